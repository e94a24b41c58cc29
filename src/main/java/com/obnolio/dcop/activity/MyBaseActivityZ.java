package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.view.LoadingDialog;

/**
 * Base of the "Z" screens: onCreate runs the three setup steps in order (content, data,
 * listeners). The content the subclass sets sits below a title bar with a back button, the title,
 * and an optional right button or icon; each title method gives the right button the id its
 * screen compares clicks against. The screen itself is the click listener; subclasses call
 * super.onClick first. The progress methods may be called from any thread.
 */
public abstract class MyBaseActivityZ extends Activity implements View.OnClickListener {
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * The same inflater as inflater, kept under both names.
	 */
	protected LayoutInflater layoutInflater;
	protected View rootView;

	private TextView titleView;
	private Button rightButton;
	private ImageView rightIcon;
	private LoadingDialog progressDialog;

	/**
	 * Must call setContentView; the title bar exists only after that, and initData and
	 * bindListeners run after this.
	 */
	public abstract View createContentView();

	public abstract void initData();

	public abstract void bindListeners();

	/** Click on the title bar's right icon (setTitleWithIcon). */
	public void doClickRightIcon(View view) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before createContentView so subclasses can use context and inflater in it.
		context = this;
		inflater = LayoutInflater.from(this);
		layoutInflater = inflater;
		// Content first, so initData and bindListeners find the views.
		rootView = createContentView();
		initData();
		bindListeners();
	}

	@Override
	public void setContentView(View view) {
		// Wraps any content in a vertical page, with the title bar on top and the content taking
		// the rest (height 0, weight 1).
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button back = new Button(this);
		back.setId(R.id.title_back);
		back.setText("返回");
		back.setOnClickListener(this);
		titleView = new TextView(this);
		titleView.setId(R.id.title_txt);
		titleView.setGravity(Gravity.CENTER);
		// Starts from the current activity title; onTitleChanged keeps it in step afterwards.
		titleView.setText(getTitle());
		rightButton = new Button(this);
		// Hidden until a title method gives it an id and text.
		rightButton.setVisibility(View.GONE);
		rightButton.setOnClickListener(this);
		rightIcon = new ImageView(this);
		rightIcon.setVisibility(View.GONE);
		rightIcon.setOnClickListener(this);
		bar.addView(back);
		// Width 0 with weight 1 gives the title all the space between the back button and the
		// right controls.
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(rightButton);
		bar.addView(rightIcon);
		page.addView(bar);
		page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(page);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent, so the page's layout params replace those of the layout's
		// root.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen. The right button is left to the subclass's onClick, which
		// compares its id.
		if (v.getId() == R.id.title_back) {
			finish();
		} else if (v == rightIcon) {
			doClickRightIcon(v);
		}
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// Null until setContentView runs; a title set before then is picked up through getTitle().
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	/** Right button id send_record. */
	public void setTitleText(String title, String rightText) {
		setTitleAndButton(title, rightText, R.id.send_record);
	}

	/** Right button id titlebar_right_button. */
	public void setTitleWithRightButton(String title, String rightText) {
		setTitleAndButton(title, rightText, R.id.titlebar_right_button);
	}

	/** Right button id usage_flow. */
	public void setTitleAndRightText(String title, String rightText) {
		setTitleAndButton(title, rightText, R.id.usage_flow);
	}

	/** Right button id titleRightButton. */
	public void setTitleBar(String title, String rightText) {
		setTitleAndButton(title, rightText, R.id.titleRightButton);
	}

	/** Right icon; a click goes to doClickRightIcon. */
	public void setTitleWithIcon(String title, int iconResId) {
		setTitle(title);
		// rightIcon exists only after setContentView; calling this earlier throws.
		rightIcon.setImageResource(iconResId);
		rightIcon.setVisibility(View.VISIBLE);
	}

	private void setTitleAndButton(String title, String rightText, int id) {
		setTitle(title);
		// The id changes with each call, so only the last title method's id matches clicks.
		rightButton.setId(id);
		rightButton.setText(rightText);
		rightButton.setVisibility(View.VISIBLE);
	}

	public void showProgress(final String message) {
		// Posted to the UI thread so network callbacks can call it directly.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Not shown while the screen is finishing, because the window may already be
				// going.
				if (isFinishing()) {
					return;
				}
				// Created once and reused; a null message keeps the previous text.
				if (progressDialog == null) {
					progressDialog = LoadingDialog.create(MyBaseActivityZ.this);
				}
				if (message != null) {
					progressDialog.setMessage(message);
				}
				progressDialog.show();
			}
		});
	}

	public void dismissProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing when no dialog was ever shown.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}

	/**
	 * This and the methods below are aliases of showProgress and dismissProgress.
	 */
	public void showProgressDialog(String message) {
		showProgress(message);
	}

	public void showLoading(String message) {
		showProgress(message);
	}

	public void dismissProgressDialog() {
		dismissProgress();
	}

	public void dismissLoading() {
		dismissProgress();
	}

	public void dismissLoadingDialog() {
		dismissProgress();
	}

	public void hideLoading() {
		dismissProgress();
	}

	public void showMessage(String message) {
		// Unlike the progress methods, this must be called on the UI thread.
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showTip(String message) {
		showMessage(message);
	}

	public void openActivity(Class<?> cls) {
		openActivity(cls, (Bundle) null);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/** Opens cls; finishSelf closes this screen. */
	public void openActivity(Class<?> cls, boolean finishSelf) {
		openActivity(cls);
		// finish comes after startActivity, so the new screen has already been requested.
		if (finishSelf) {
			finish();
		}
	}
}
