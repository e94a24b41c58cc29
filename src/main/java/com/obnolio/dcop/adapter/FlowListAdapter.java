package com.obnolio.dcop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolio.dcop.model.HomeChannel;
import com.obnolio.dcop.view.IFlowFragmentH;
import com.obnolio.framework.image.ImageLoader;

import java.util.List;

/**
 * Channel rows of the home page: a type 1 channel is one item (slot 1), a type 2 channel two
 * items side by side (slots 2 and 3). Tapping an item opens it through the fragment.
 */
public class FlowListAdapter extends BaseAdapter {
	private final Context context;
	private final List<HomeChannel> channels;
	private final IFlowFragmentH fragment;

	public FlowListAdapter(Context context, List<HomeChannel> channels, IFlowFragmentH fragment) {
		this.context = context;
		this.channels = channels;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeChannel c = channels.get(position);
		// A new row is built on every call; convertView is not reused.
		LinearLayout row = new LinearLayout(context);
		// Only type 2 uses slots 2 and 3; any other type, not just 1, shows slot 1.
		if (c.getType() == 2) {
			row.addView(item(c.getTitle2(), c.getImgUrl2(), c.getJumpUrl2(), c.getMustLogin2(), c.getLoadByBrowser2()));
			row.addView(item(c.getTitle3(), c.getImgUrl3(), c.getJumpUrl3(), c.getMustLogin3(), c.getLoadByBrowser3()));
		} else {
			row.addView(item(c.getTitle1(), c.getImgUrl1(), c.getJumpUrl1(), c.getMustLogin1(), c.getLoadByBrowser1()));
		}
		return row;
	}

	private View item(final String title, String imgUrl, final String jumpUrl, final int mustLogin, final int loadByBrowser) {
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(context);
		ImageLoader.getInstance().loadImage(image, imgUrl);
		TextView text = new TextView(context);
		text.setText(title);
		item.addView(image);
		item.addView(text);
		// Zero width with weight 1 makes two items split the row evenly, and a single item fills
		// it.
		item.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// Each item's own title, address and flags are captured for its click.
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onBannerClick(jumpUrl, mustLogin, loadByBrowser, title);
			}
		});
		return item;
	}
}
