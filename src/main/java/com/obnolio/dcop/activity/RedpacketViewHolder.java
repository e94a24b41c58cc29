/*
 * Caches the four views of one red-packet row, so RedpacketListAdapter looks them up by id only
 * when a row is first inflated.
 */
package com.obnolio.dcop.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class RedpacketViewHolder
{
    final RedpacketListAdapter adapter;

    RedpacketViewHolder(RedpacketListAdapter redpacketlistadapter)
    {
        adapter = redpacketlistadapter;
    }

    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView amountView;
}
