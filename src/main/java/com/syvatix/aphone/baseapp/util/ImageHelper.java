package com.syvatix.aphone.baseapp.util;

import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.syvatix.aphone.baseapp.common.constant.General;

/**
 * 图片处理: load, turn and save pictures, and the picture server's size suffix.
 */
public class ImageHelper {

	/**
	 * The version of a picture on the picture server (the part after "!") for a display width:
	 * "m" for wide screens, "s" for middle ones, "ss" for small.
	 */
	public static String getYPyunScale(int width) {
		// 640 and up gives "m", 320 to 639 "s", below 320 "ss"; 480 gives "s".
		if (width >= 640) {
			return "m";
		}
		return width >= 320 ? "s" : "ss";
	}

	/**
	 * The picture at path, decoded at a power-of-two fraction of its size that keeps it within
	 * General.IMAGE_WIDTH by General.IMAGE_HEIGHT; null if it can't be read.
	 */
	public static Bitmap getImageByPath(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the size into outWidth and outHeight; no pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Halves both sides until both fit. An unreadable file leaves the sizes at -1, so sample
		// stays 1 and the second decode returns null.
		while (options.outWidth / sample > General.IMAGE_WIDTH || options.outHeight / sample > General.IMAGE_HEIGHT) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The bitmap turned clockwise by degrees. */
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The source bitmap is left as it is; the caller frees it if it is no longer shown.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Saves the bitmap as a JPEG file at path; false if it can't be written. */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// Quality 90 of 100; a failed compress gives false.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// out is null when the file couldn't be opened. A failed close is only logged and
			// doesn't change the result.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
