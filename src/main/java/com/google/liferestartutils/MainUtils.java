/*
 * Reports network availability; the check returns true for any context without querying
 * connectivity.
 */
package com.google.liferestartutils;

import android.content.Context;

public class MainUtils {
	private final static String TAG = "MainUtils_xyz";

	public static boolean isNetworkAvailable(Context paramContext) {
		return true;
	}
}
