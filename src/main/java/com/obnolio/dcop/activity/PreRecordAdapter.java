/*
 * Adapter for the month's record list, where each row is a DownloadInfo whose fields fill four
 * TextViews. Rows follow the view-holder pattern: a layout is inflated and its views looked up
 * once, and the holder stored in the view's tag is reused whenever the list recycles a row.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.dcop.util.StringUtil;

import java.util.List;

final class PreRecordAdapter extends BaseListAdapter {
	final ActivityPreRecordInMonthZ activity;
	/**
	 * The same list is handed to the superclass; getView reads rows from this field, so each
	 * element must be a DownloadInfo or the assignment from get fails.
	 */
	private List<DownloadInfo> items;
		
	public PreRecordAdapter(ActivityPreRecordInMonthZ activity, Context context,
			List items) {
		super(context, items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		DownloadInfo downloadInfo = items.get(index);
		PreRecordViewHolder viewHolder;
		if (view == null)
		{
			view = View.inflate(context, 2130903159, null);
			viewHolder = new PreRecordViewHolder(activity);
			viewHolder.nameView = (TextView) view.findViewById(2131100156);
			viewHolder.phoneView = (TextView) view.findViewById(2131099915);
			viewHolder.flowView = (TextView) view.findViewById(2131100157);
			viewHolder.timeView = (TextView) view.findViewById(2131099944);
			
			view.setTag(viewHolder);
		}
		else
			viewHolder = (PreRecordViewHolder) view.getTag();
				
		viewHolder.nameView.setText(downloadInfo.getFileUrl());
		viewHolder.timeView.setText(StringUtil.formatDateTime(downloadInfo.getFileName()));
		viewHolder.phoneView.setText(downloadInfo.getFilePath());
		// The size is shown as a signed megabyte count, so a size of 30 becomes "+30M".
		viewHolder.flowView.setText("+" + downloadInfo.getFileSize() + "M");	
		
		return view;
	}
	
}
