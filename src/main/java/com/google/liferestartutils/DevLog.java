package com.google.liferestartutils;

import android.util.Log;

/**
 * Writes every message under the single tag "DevLog": e at error level, i at info.
 */
public class DevLog {

	private static String Tag = "DevLog";

	public static void e(String msg) {
		Log.e(Tag, msg);
	}

	public static void i(String msg) {
		Log.i(Tag, msg);
	}
}
