/*
 * Puts the given label, either a package name or a bracketed stage name, into the app name view.
 */
package com.zendalor.ui.scan;

class SetAppNameRunnable implements Runnable {
	final ScanActivity activity;
	final String text;

	SetAppNameRunnable(ScanActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.appNameView.setText(text);
	}
}
