/*
 * Routes the toolbar's navigation click to onBackPressed, which also stops the scan service and
 * the event queue.
 */
package com.zendalor.ui.scan;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
	final ScanActivity activity;

	NavigationClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
