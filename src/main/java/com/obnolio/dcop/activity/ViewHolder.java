/*
 * Row holder for RecommendAdapter that caches a row's icon and label views. The byte-taking
 * constructor only forwards to the private one.
 */
package com.obnolio.dcop.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    public ImageView icon;
    public TextView label;
    final RecommendAdapter adapter;

    private ViewHolder(RecommendAdapter b) {
        this.adapter = b;
    }

    ViewHolder(RecommendAdapter owner, byte b) {
        this(owner);
    }
}
