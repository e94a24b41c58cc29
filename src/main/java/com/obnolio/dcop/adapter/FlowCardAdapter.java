package com.obnolio.dcop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolio.dcop.model.Bounds;

import java.util.List;

/**
 * Flow-begging cards: each card shows its label in the colour (left, top, right as red, green,
 * blue) on the drawable in bottom.
 */
public class FlowCardAdapter extends BaseListAdapter {
	public FlowCardAdapter(Context context, List<Bounds> cards) {
		super(context, cards);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		Bounds card = (Bounds) list.get(position);
		view.setPadding(30, 30, 30, 30);
		view.setText(card.label);
		// Each of left, top and right must be in 0..255; 255, 0, 0 gives red.
		view.setTextColor(Color.rgb(card.left, card.top, card.right));
		// bottom must be a drawable resource id.
		view.setBackgroundResource(card.bottom);
		return view;
	}
}
