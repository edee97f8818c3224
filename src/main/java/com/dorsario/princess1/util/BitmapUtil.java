package com.dorsario.princess1.util;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

/**
 * 图片工具类
 */
public class BitmapUtil {

	/**
	 * Natural {width, height} of an image resource, read from its bounds without decoding the
	 * pixels and without density scaling.
	 */
	public static int[] ComputeWH(Resources res, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		BitmapFactory.decodeResource(res, resId, options);
		return new int[] { options.outWidth, options.outHeight };
	}
}
