/*
 * Compound input row with a title, an editable field, a value label and several icons. Its
 * behaviour comes from listener objects that setupListeners attaches, each given this view. The
 * two-argument XML constructor and both mode constructors call setupListeners; the Context-only
 * and three-argument XML constructors only inflate the children. Most public methods are thin
 * getters and setters on the inflated children.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.util.StringUtil;

public class InputSelectHintViewZ extends RelativeLayout {
	private TextView titleView;
	/**
	 * Package-visible, like valueView, mode and the three callbacks. Classes in the same package,
	 * including the listener classes built with this view, can read them directly.
	 */
	EditText inputView;
	private ImageView clearIcon;
	private ImageView iconView;
	private ImageView deleteIcon;
	TextView valueView;

	PositionCallback selectListener;
	FocusCallback clearListener;
	TextChangeCallback callback;
	
	/**
	 * Set by the two mode constructors. resetMode puts it back to 0, the default.
	 */
	int mode;
	/**
	 * Only the value "number" switches the field to numeric input in setupListeners. Any other
	 * value, including null, keeps the layout's input type.
	 */
	private String inputType;
	
	public final int getMode() {
		return mode;
	}

	public final void resetMode() {
		this.mode = 0;
	}
	
	public InputSelectHintViewZ(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public InputSelectHintViewZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.input_select_item);
		// A missing icon falls back to a default drawable and a blank hint to a built-in default
		// text. clearVisible defaults to true.
		Drawable iconDrawable = a.getDrawable(3);
		boolean clearVisible = a.getBoolean(2, true);
		String hint = a.getString(1);
		String title = a.getString(0);
		inputType = a.getString(4);

		iconView.setImageDrawable(iconDrawable == null ? context.getResources()
				.getDrawable(R.drawable.default_icon) : iconDrawable);
		titleView.setText(title);
		inputView.setHint(StringUtil.isNotBlank(hint) ? hint : "请输入或选择手机号");

		// This attribute toggles clearIcon, whereas showClear and hideClear toggle the separate
		// deleteIcon.
		clearIcon.setVisibility(clearVisible ? View.VISIBLE : View.GONE);

		setupListeners();
	}

	public InputSelectHintViewZ(Context context) {
		super(context);
		initViews(context);
	}

	public InputSelectHintViewZ(Context context, int mode) {
		super(context);
		this.mode = mode;
		// The two-argument mode form always uses numeric input.
		this.inputType = "number";
		initViews(context);
		setupListeners();
	}
	
	public InputSelectHintViewZ(Context context, int mode, String inputType) {
		super(context);
		this.mode = mode;
		this.inputType = inputType;
		initViews(context);
		setupListeners();
	}
	
	private void initViews(Context context) {
		View view = View.inflate(context, R.layout.input_select_item_z, this);

		titleView = (TextView) view.findViewById(2131099779);
		inputView = (EditText) view.findViewById(2131100225);
		clearIcon = (ImageView) view.findViewById(2131100227);
		iconView = (ImageView) view.findViewById(2131100229);
		deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
		valueView = (TextView) view.findViewById(R.id.desc_value);
	}

	private void setupListeners() {
		// Must run after initViews because it attaches to the inflated children. Running it twice
		// would add a second text watcher.
		inputView.addTextChangedListener(new HintTextWatcher(this));
		inputView.setOnFocusChangeListener(new HintFocusListener(this));

		iconView.setOnClickListener(new HintClickListener(this));

		if(StringUtil.isNotBlank(inputType) && "number".equals(inputType)){
			inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		deleteIcon.setOnClickListener(new HintClearClickListener(this));

	}
	
	public final void setCallback(TextChangeCallback callback) {
		this.callback = callback;
	}

	public final void setClearListener(FocusCallback listener) {
		this.clearListener = listener;
	}

	public final void setSelectListener(PositionCallback listener) {
		this.selectListener = listener;
	}

	public final void showClear() {
		deleteIcon.setVisibility(View.VISIBLE);
	}

	public final void hideClear() {
		deleteIcon.setVisibility(View.GONE);
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final void setInputText(String str) {
		inputView.setText(str);
	}

	public final String getInputText() {
		return inputView.getText().toString().trim();
	}

	public final String getValueText() {
		return valueView.getText().toString().trim();
	}

	public final void setValueText(String str) {
		valueView.setText(str);
	}

	/**
	 * Returning false means this layout never intercepts, so every touch is dispatched to its
	 * children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}


}
