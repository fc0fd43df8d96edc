/*
 * Builds and immediately shows a non-cancelable AlertDialog whose buttons map in order to
 * positive, negative and neutral, with at most three used. listeners must be at least as long as
 * buttons. Any exception while building or showing, such as a null buttons array, makes the method
 * return null.
 */
package com.google.liferestartutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ViewUtils {
	public static AlertDialog get_show_dialog(Context context,
			String title, String content, String[] buttons,
			DialogInterface.OnClickListener[] listeners) {

		try {
			AlertDialog.Builder dlg = new AlertDialog.Builder(context);

			if (title != null) {
				dlg.setTitle(title);
			}
			
			dlg.setMessage(content);
			dlg.setCancelable(false);
			
			if(buttons.length > 0) {
				dlg.setPositiveButton(buttons[0],listeners[0]);
			}
			if(buttons.length > 1) {
				dlg.setNegativeButton(buttons[1],listeners[1]);
			}
			if(buttons.length > 2) {
				dlg.setNeutralButton(buttons[2],listeners[2]);
			}

			final AlertDialog alert = dlg.create();

			alert.show();

			return alert;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
