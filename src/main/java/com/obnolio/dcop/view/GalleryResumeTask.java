/*
 * One-shot timer task that clears the fragment's auto-scroll flag, reached through the gallery,
 * and then cancels itself. On its next pass, AutoScrollThread sees the cleared flag and wakes the
 * scroll task.
 */
package com.obnolio.dcop.view;

import java.util.TimerTask;

final class GalleryResumeTask extends TimerTask {
  final MyGallery gallery;
  
    GalleryResumeTask(MyGallery myGallery) {
    gallery = myGallery;
  }
  
    @Override
    public final void run() {
    gallery.flowFragment.autoScroll = false;
    cancel();
  }
}
