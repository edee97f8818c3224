/*
 * Writes a message to the Android log at a level chosen by its short or long name, with a prefix
 * that lengthens with severity; info gets none.
 */
package com.dorsario.princess1.util;

import android.util.Log;

/**
 * 封装调试类
 * 
 */
public class LogUtil {

	/**
	 * Level matching is case-sensitive, so "D" or "Debug" matches nothing; a null or unknown level
	 * logs nothing.
	 */
	public static void LOG(String level,String tag, String msg) {
		if ("d".equals(level) || "debug".equals(level)) {
			Log.d(tag, ">>>" + msg);
		} else if ("i".equals(level) || "info".equals(level)) {
			Log.i(tag, msg);
		} else if ("w".equals(level) || "warn".equals(level)) {
			Log.w(tag, ">>>>>>" + msg);
		} else if ("e".equals(level) || "error".equals(level)) {
			Log.e(tag, "======" + msg);
		}
	}

}
