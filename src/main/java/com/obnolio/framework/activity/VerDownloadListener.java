/*
 * Receives the outcome of the APK download started by VerDownloadActivity. A failure shows a
 * network error toast, and a success starts installing from the APK directory. In both cases a
 * mandatory update broadcasts the exit-app action before the dialog closes.
 */
package com.obnolio.framework.activity;

import android.content.Intent;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.framework.update2.DownloadListener;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;

final class VerDownloadListener implements DownloadListener {

    final VerDownloadActivity activity;
    
    VerDownloadListener(VerDownloadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFailure() {
        Toast.makeText(activity, R.string.tips_error_network, Toast.LENGTH_LONG).show();
        // A mandatory update that cannot be downloaded ends the app through the exit broadcast,
        // without leaving it on the dialog.
        if (activity.isMandatory.equals("1")) {
            Intent intent = new Intent("com.obnolio.framework.ACTION_EXIT_APP");
            activity.sendBroadcast(intent);
        }
        activity.finish();
    }

    @Override
    public final void onSuccess() {
        CommonUtils.installApk(activity, FileUtils.apksDir);
        
        if (activity.isMandatory.equals("1")) {
            Intent intent = new Intent("com.obnolio.framework.ACTION_EXIT_APP");
            activity.sendBroadcast(intent);
        }
        
        activity.finish();
    }
}
