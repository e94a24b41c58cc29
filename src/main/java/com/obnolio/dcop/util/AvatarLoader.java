/*
 * Puts a user avatar into an ImageView: either a cached image file on external storage, clipped to
 * a circle, or the URL handed to the shared ImageLoader. The cache is used only when the device
 * phone number equals the session value "last_phonenum", storage is mounted, and the file exists
 * and is recent. Every other path first saves the URL in the session under "person_avatarurl".
 */
package com.obnolio.dcop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import com.obnolio.framework.image.ImageLoader;
import com.obnolio.framework.utils.CommonUtils;

public final class AvatarLoader {

	public AvatarLoader() {
	}

	/**
	 * Draws the source onto a new ARGB_8888 bitmap of the same size through a circular clip
	 * centred at (radius, radius), with radius half the width, so pixels outside the circle stay
	 * transparent. A 100x100 source gives a circle of radius 50 that touches all four edges.
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		int radius = bitmap.getWidth() / 2;
		Bitmap bitmapCircle = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapCircle);
		Paint paint = new Paint();
		paint.setColor(-16777216);
		paint.setAntiAlias(true);
		Path path = new Path();
		path.addCircle((float) radius, (float) radius, (float) radius,
				Path.Direction.CW);
		canvas.clipPath(path);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		return bitmapCircle;
	}

	/**
	 * The suppression covers setBackgroundDrawable and the one-argument BitmapDrawable constructor
	 * used below.
	 */
	@SuppressWarnings("deprecation")
	public static void loadAvatar(Context context, ImageView view, String avatarUrl) {
		String phoneNum = CommonUtils.getPhoneNumber(context);
		String lastPhoneNum = CommonUtils.getSessionValue(context, "last_phonenum");
		if(!StringUtil.isBlank(lastPhoneNum) && phoneNum.equals(lastPhoneNum)) {
			try {
				if(CommonUtils.isExternalStorageMounted()) {
					File bmPath = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
					// If the cache file is missing, the URL is loaded instead.
					if(bmPath.exists()) {
						// the cached avatar is only used within one hour of being written
						boolean needFger = false;
						long date = System.currentTimeMillis() - bmPath.lastModified();
						// A negative age means the file's timestamp is later than the clock, and
						// that is treated as stale too.
						if(date < 0L || date > 3600000L) {
							needFger = true;
						}

						if(!needFger) {
							// If decodeFile returns null, toCircleBitmap throws on getWidth; the
							// catch below swallows it and the view keeps its old background.
							Bitmap bmAvatar =toCircleBitmap(BitmapFactory.decodeFile(bmPath.getAbsolutePath()));
							view.setBackgroundDrawable(new BitmapDrawable(bmAvatar));
						} else {
							CommonUtils.saveSessionValue(context, "person_avatarurl", avatarUrl);
							ImageLoader.getInstance().loadBackgroundScaled(view, avatarUrl, true);
						}
					} else {
						CommonUtils.saveSessionValue(context, "person_avatarurl", avatarUrl);
						ImageLoader.getInstance().loadBackgroundScaled(view, avatarUrl, true);
					}
				} else {
					CommonUtils.saveSessionValue(context, "person_avatarurl", avatarUrl);
					ImageLoader.getInstance().loadBackgroundScaled(view, avatarUrl, true);
				}
			} catch (Exception e) {
			}
		} else {
			CommonUtils.saveSessionValue(context, "person_avatarurl", avatarUrl);
			ImageLoader.getInstance().loadBackgroundScaled(view, avatarUrl, true);
		}
	}
}
