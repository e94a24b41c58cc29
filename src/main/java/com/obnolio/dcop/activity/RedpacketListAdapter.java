/*
 * Binds MemberInfo entries to rows of the red-packet owner list and reuses row views through a
 * RedpacketViewHolder stored as the view tag. items is the same list object passed in, so entries
 * appended to it by the activity appear after notifyDataSetChanged.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.MemberInfo;
import com.obnolio.framework.image.ImageLoader;

import java.util.List;

final class RedpacketListAdapter extends BaseListAdapter
{
    final ActivityRedpacketOwnerZ activity;

    public RedpacketListAdapter(ActivityRedpacketOwnerZ activityredpacketowner, Context context, List list)
    {
        super(context, list);
        activity = activityredpacketowner;
        items = list;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MemberInfo member = (MemberInfo)items.get(i);
        RedpacketViewHolder myviewholder;
        // A row is inflated only when no recycled view is given; its four child views are looked
        // up once and cached in the holder.
        if(view == null)
        {
            myviewholder = new RedpacketViewHolder(this);
            view = View.inflate(context, 0x7f030094, null);
            myviewholder.avatarView = (ImageView)view.findViewById(0x7f060265);
            myviewholder.nameView = (TextView)view.findViewById(0x7f060266);
            myviewholder.timeView = (TextView)view.findViewById(0x7f060267);
            myviewholder.amountView = (TextView)view.findViewById(0x7f060268);
            view.setTag(myviewholder);
        } else
        {
            myviewholder = (RedpacketViewHolder)view.getTag();
        }
        // Each model getter feeds one view. getName goes to the avatar image loader, getPhone to
        // nameView, getAddress to timeView, and getUserId plus an M suffix to amountView, so a
        // user id of 50 shows as 50M.
        ImageLoader.getInstance().loadBackgroundScaled(myviewholder.avatarView, member.getName(), true);
        myviewholder.nameView.setText(member.getPhone());
        myviewholder.timeView.setText(member.getAddress());
        myviewholder.amountView.setText((new StringBuilder()).append(member.getUserId()).append("M").toString());
        return view;
    }

    private List items;
}
