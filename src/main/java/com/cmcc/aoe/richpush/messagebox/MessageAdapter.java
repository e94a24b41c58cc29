/*
 * Supplies message box rows from the same list the activity fills. Each row shows the message
 * title and an icon chosen by message type. Rows are reused: a new row's views are looked up once
 * and kept in a ViewHolder stored as the row's tag, and recycled rows read them back from the tag.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.aoe.richpush.RichPushData;
import com.cmcc.aoe.util.ResourceUtil;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {
    protected Context          context;

    protected ArrayList      items;

    protected LayoutInflater   inflater;
    protected int layoutId;

    /**
     * Resources are looked up through the application context. The row layout id is resolved once
     * here rather than per row. The list is kept by reference.
     */
    public MessageAdapter(Context context, ArrayList items) {
        this.context = context
                .getApplicationContext();
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.layoutId = ResourceUtil.getLayoutId(this.context,
                "aoemsgbox_item");
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position is used as the row id; ItemClickListener uses that id as an index into the
     * messages list.
     */
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Title and icon are set on every call, so a recycled row never shows an earlier message. A
     * null item leaves convertView as it was passed in.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        RichPushData messageItem = (RichPushData) this.items.get(position);

        if (messageItem != null) {
            ViewHolder holder;

            if (convertView == null) {
                // Inflated without a parent.
                convertView = this.inflater.inflate(this.layoutId, null);

                holder = new ViewHolder(this);
                holder.titleView = (TextView) convertView
                        .findViewById(ResourceUtil.getViewId(this.context,
                                "txtAOEMessageTitle"));
                holder.iconView = (ImageView) convertView
                        .findViewById(ResourceUtil.getViewId(this.context,
                                "imgAOEMessageIcon"));
                // Stores the holder, so a recycled row skips the findViewById calls.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleView.setText(messageItem.title);

            // Types 0, 1 and 2 get the text, image and video icons. Any other value, for example 3
            // or -1, gets the advanced icon.
            int type = messageItem.type;
            if (type == 0) {
                holder.iconView.setImageResource(ResourceUtil
                        .getDrawableId(this.context, "messagebox_text_icon"));
            } else if (type == 1) {
                holder.iconView.setImageResource(ResourceUtil
                        .getDrawableId(this.context, "messagebox_image_icon"));
            }  else if (type == 2) {
                holder.iconView.setImageResource(ResourceUtil
                        .getDrawableId(this.context, "messagebox_video_icon"));
            } else {
                holder.iconView.setImageResource(ResourceUtil
                        .getDrawableId(this.context, "messagebox_advanced_icon"));
            }
        }

        return convertView;
    }
}
