package com.obnolio.dcop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.TextDetailInfo;
import com.obnolio.framework.image.ImageLoader;

import java.util.List;

/**
 * Endless banner gallery: positions wrap around the banner list. A banner whose image address is
 * "R.drawable.home_default_ads" shows that drawable.
 */
@SuppressWarnings("rawtypes")
public class GalleryAdapter extends BaseAdapter {
	/**
	 * Static, so every adapter shares one list, and creating a new adapter replaces it for all
	 * galleries.
	 */
	public static List items;
	private final Context context;

	public GalleryAdapter(Context context, List<TextDetailInfo> items) {
		this.context = context;
		GalleryAdapter.items = items;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE rows make the gallery scroll endlessly; an empty list gives 0 rows, so
		// the modulo in getItem never divides by zero.
		return items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 banners, position 7 maps to banner 1.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		String url = ((TextDetailInfo) getItem(position)).getImgUrl();
		// The literal string is compared; no resource is looked up by name.
		if ("R.drawable.home_default_ads".equals(url)) {
			view.setImageResource(R.drawable.home_default_ads);
		} else {
			ImageLoader.getInstance().loadImage(view, url);
		}
		return view;
	}
}
