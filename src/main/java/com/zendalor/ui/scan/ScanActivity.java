/*
 * Hosts the scan screen: it finds the arc and stage views, registers a receiver for the scan
 * service's broadcasts and starts the quick scan through its presenter. The presenter and listener
 * call the ScanView methods from background threads, so each UI change is wrapped in a small
 * runnable posted with runOnUiThread. When the report arrives, the activity stores it in
 * reportBundle and opens OkActivity. Errors stop the service and open ResultActivity with an
 * action string. Back navigation and destruction stop the event queue and unregister the receiver.
 */
package com.zendalor.ui.scan;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.caltevo.arc_progress.ArcProgress;
import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.base.mvp.BaseActivity;
import com.zendalor.model.ReportModel;
import com.zendalor.ui.ok.OkActivity;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.widget.ScanItems;

import java.util.List;

public class ScanActivity extends BaseActivity<ScanView, ScanPresenter> implements ScanView {
	ArcProgress arcProgress;
	ScanItems scanItems;
	TextView appNameView;
	/**
	 * Filled by ShowReportRunnable under extra_scan_report and handed to OkActivity in
	 * onBootsStarted.
	 */
	Bundle reportBundle = new Bundle();

	/**
	 * Created with the activity, so it exists before onCreate registers it.
	 */
	public BroadcastReceiver scanReceiver = new ScanStatusReceiver(this);

	private void registerScanReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_scanning_progress");
		intentFilter.addAction("virus_result");
		intentFilter.addAction("init_success");
		intentFilter.addAction("init_error");
		intentFilter.addAction("scan_start");
		intentFilter.addAction("scan_error");
		intentFilter.addAction("no_internet_error");
		try {
			// Not exported, so only the app's own broadcasts reach the receiver; a registration
			// failure is printed, not thrown.
			ContextCompat.registerReceiver(this, scanReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unregisterScanReceiver() {
		try {
			// Both onBackPressed and onDestroy call this, so a second unregister throws, and the
			// exception is caught and printed here.
			unregisterReceiver(scanReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ScanPresenter createPresenter() {
		return new ScanPresenter(App.getComponent().getDao());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.ac_scan;
	}

	@Override
	public void showScanReport(List<ReportModel> reportModels) {
		runOnUiThread(new ShowReportRunnable(this, reportModels));
	}

	@Override
	public void onBootsStarted() {
		App.getComponent().getTracker().logEvent("on_scan_result");
		// Sets the stage widget to -1, outside the 0 to 2 values the screen otherwise uses.
		scanItems.setProgress(-1);
		// Fades the arc out over 100 ms and keeps it hidden while OkActivity opens.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(100);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setFillEnabled(true);
		arcProgress.startAnimation(alphaAnimation);
		launchWithTransitionAndAction(OkActivity.class, getAnimView(), "action_form_scan_result", reportBundle);
	}

	@Override
	public void onScanRecovered() {
		getPresenter().stopScanService();
		// Called by the presenter on init_error: it stops the running scan first, then asks the
		// service for a recovery quick scan.
		getPresenter().startRecoveryScan();
	}

	@Override
	public void setCurrentAppName(String currentScannedApp) {
		runOnUiThread(new SetAppNameRunnable(this, currentScannedApp));
	}

	@Override
	public void incrementProgress() {
		runOnUiThread(new IncrementProgressRunnable(this));
	}

	@Override
	public void setItemsScanningStage(int anInt) {
		// The int argument is ignored; the runnable fixes the stage at 1.
		runOnUiThread(new ScanItemsScanningRunnable(this));
	}

	@Override
	public void setScanProgress(float min) {
		runOnUiThread(new MinProgressRunnable(this, min));
	}

	@Override
	public void setItemsCheckingStage(int anInt) {
		// The int argument is ignored; the runnable fixes the stage at 2.
		runOnUiThread(new ScanItemsCheckingRunnable(this));
	}

	@Override
	public void showUnexpectedError() {
		getPresenter().stopScanService();
		launchWithAction(ResultActivity.class, "unexpected_error", null);
	}

	@Override
	public void showNoInternetError() {
		getPresenter().stopScanService();
		launchWithAction(ResultActivity.class, "no_internet_connection", null);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.scanning));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		appNameView = findViewById(R.id.tvAppName);
		arcProgress = findViewById(R.id.scan_progress);
		arcProgress.setMax(100.0f);
		scanItems = findViewById(R.id.scan_items);
		scanItems.setProgress(0);
		registerScanReceiver();
		// Queues ticks from the current arc value up to 50 units above it, so on a max of 100 the
		// ticks fill at most half the arc before real progress takes over.
		getPresenter().startQuickScan(arcProgress.getProgress(), arcProgress.getProgress() + 50);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		unregisterScanReceiver();
		// Stops the scan service as well, unlike onDestroy, which leaves it running.
		if (getPresenter() != null) {
			getPresenter().stopEventBus();
			getPresenter().stopScanService();
		}
	}

	@Override
	protected void onDestroy() {
		if (getPresenter() != null) {
			// Stops the shared event queue, but the scan service keeps running.
			getPresenter().stopEventBus();
		}
		unregisterScanReceiver();
		super.onDestroy();
	}
}
