package com.obnolio.dcop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar: letters drawn top to bottom; touching one reports it to the listener. While it
 * is touched, the list's scrolling does not move the highlight (isIndexVisible is false).
 */
public class RightCharacterListViewZ extends View {
	private String[] letters = new String[0];
	private StringCallback listener;
	private int selectedIndex = -1;
	private boolean touching;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RightCharacterListViewZ(Context context) {
		super(context);
	}

	public RightCharacterListViewZ(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RightCharacterListViewZ(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLetters(String[] letters) {
		this.letters = letters;
		invalidate();
	}

	public void setOnLetterSelectListener(StringCallback listener) {
		this.listener = listener;
	}

	public boolean isIndexVisible() {
		// False while a finger is down, so list scrolling does not move the highlight during a
		// touch.
		return getVisibility() == VISIBLE && !touching;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0) return;
		// Each letter gets an equal slice of the height: 26 letters in 520px give 20px cells and
		// 14px text.
		float cell = (float) getHeight() / letters.length;
		paint.setTextSize(cell * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == selectedIndex ? Color.BLUE : Color.GRAY);
			// The baseline sits at 0.8 of the cell so each glyph stays inside its slice.
			canvas.drawText(letters[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Any action except up or cancel counts as touching, including down and move.
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		// The touch is consumed even when there is nothing to pick.
		if (letters.length == 0 || getHeight() == 0) return true;
		// Same slicing as onDraw: y 250 in 520px with 26 letters gives index 12. The int cast
		// truncates toward zero, so a y just above the top still maps to 0.
		int index = (int) (event.getY() / getHeight() * letters.length);
		// Reports only when the letter changes, so holding on one letter calls the listener once.
		if (touching && index >= 0 && index < letters.length && index != selectedIndex) {
			setSelectedIndex(index);
			if (listener != null) listener.onStringResult(letters[index]);
		}
		return true;
	}
}
