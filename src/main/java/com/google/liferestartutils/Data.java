package com.google.liferestartutils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Data {

	/**
	 * Reads an asset as a format string and fills its slots in order: package name, app name,
	 * email. Lines are joined without newlines. A literal percent sign must be written "%%", or
	 * format throws. On a read error the text read so far is formatted.
	 */
	public static String getPrivacyText(final Context context, final String fileName, final String packageName, final String appName, final String emailAddress) {

		final StringBuilder _privacy = new StringBuilder();

		try {

			final InputStream instream = context.getAssets().open(fileName);
			final InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
			final BufferedReader buffreader = new BufferedReader(inputreader);
			String line = "";

			// 分行读取
			while ((line = buffreader.readLine()) != null) {
				_privacy.append(line);
			}

			buffreader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return String.format(_privacy.toString(), packageName, appName, emailAddress);
	}
}
