package com.obnolio.dcop.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.aoe.push.AOEService;
import com.cmcc.aoe.server.PushServerStandIn;
import com.cmcc.aoe.server.ReportServerStandIn;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.app.AppEntry;
import com.obnolio.framework.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as Android would, with Robolectric as the host. It creates the
 * Application, launches the launcher activity from the launcher intent, lets the main looper and
 * the app's threads run, and for each screen that comes up writes a PNG to target/screens/ and
 * prints its visible texts. Not part of the test run: the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStart.Entry.class)
public class AppStart {
	/**
	 * The real AppEntry. Robolectric creates the manifest's receivers between attach and onCreate
	 * (a device creates them when a broadcast comes), and AoiReceiver reads AppEntry.getContext()
	 * as it is made: the context is set on attach as well. Before AppEntry.onCreate joins push, the
	 * push and report stand-ins start and the push service is made and bound, as the push test does.
	 */
	public static class Entry extends AppEntry {
		@Override
		public void onCreate() {
			try {
				PushServerStandIn push = new PushServerStandIn();
				ReportServerStandIn report = new ReportServerStandIn();
				System.setProperty("aoe.server", push.address());
				System.setProperty("aoe.logurl", report.address());
				System.setProperty("trace.server.url", "http://" + report.address() + "/FUSIONProbeService/accept");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			Bundle bundle = new Bundle();
			bundle.putBoolean("StartServiceOnly", true);
			AOEService service = Robolectric.buildService(AOEService.class,
					new Intent(this, AOEService.class).putExtra("bundle", bundle)).create().startCommand(0, 1).get();
			shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, AOEService.class),
					service.onBind(null));
			super.onCreate();
		}

		@Override
		protected void attachBaseContext(Context base) {
			super.attachBaseContext(base);
			AppEntry.context = this;
		}
	}

	private static final long RUN_MILLIS = Long.getLong("start.millis", 8000);
	private final File screens = new File("target/screens");
	private int shown;

	@Test
	public void start() throws Exception {
		screens.mkdirs();
		BackendServer.use();
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("[start] application " + app.getClass().getName());
		String phone = System.getProperty("start.login", "13800000001");
		if (!phone.isEmpty()) {
			// a returning user: the login the app stored at its last run (the stand-in's account)
			CommonUtils.setPhoneNumber(app, phone);
			CommonUtils.setPassword(app, System.getProperty("start.password", "123456"));
			CommonUtils.markLoggedIn(app);
			System.out.println("[start] stored login " + phone);
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity current = open(launch, true), home = null;
		long end = System.currentTimeMillis() + RUN_MILLIS;
		while (current != null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null) next = shadowOf(current).getNextStartedActivity();
			if (next != null) {
				if (findTabs(current.getWindow().getDecorView()) != null) home = current;
				show(current);
				current = open(next, false);
			} else if (current.isFinishing()) {
				show(current);
				System.out.println("[start] " + current.getClass().getSimpleName() + " finished");
				current = null;
			}
		}
		if (current != null) show(current);
		if (home == null) home = current;
		RadioGroup tabs = home == null ? null : findTabs(home.getWindow().getDecorView());
		for (int i = 1; tabs != null && i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).performClick();
			long until = System.currentTimeMillis() + 1500;
			while (System.currentTimeMillis() < until) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			show(home);
		}
	}

	private static RadioGroup findTabs(View view) {
		if (view instanceof RadioGroup) return (RadioGroup) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RadioGroup found = findTabs(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** builds the activity; the first screen is also drawn right after onCreate (the splash) */
	private Activity open(Intent intent, boolean first) throws Exception {
		String name = intent.getComponent().getClassName();
		try {
			Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
			System.out.println("[start] open " + name);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
			if (first) show(controller.get());
			return controller.start().postCreate(null).resume().visible().get();
		} catch (ClassNotFoundException e) {
			System.out.println("[start] " + name + " is not in the build yet (README: kept out)");
			return null;
		}
	}

	private void show(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(screens, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		System.out.println("[screen] " + activity.getClass().getSimpleName() + " -> " + png + "\n  " + String.join("\n  ", texts));
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) texts.add(text.toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
		}
	}
}
