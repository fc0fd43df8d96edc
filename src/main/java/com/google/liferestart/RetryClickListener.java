package com.google.liferestart;

import android.content.DialogInterface;

/**
 * Dialog button handler that retries by running check_network, which reloads the game.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
	final ProtocalActivity activity;

	RetryClickListener(final ProtocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.check_network();

	}
}
