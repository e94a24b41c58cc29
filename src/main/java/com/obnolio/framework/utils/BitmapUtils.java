package com.obnolio.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to bytes and back, for share thumbnails.
 */
public final class BitmapUtils {
	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Bitmap decodeByteArray(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
