/*
 * Reconciles the stored virus list with a finished scan on a background thread, then builds the
 * report for the view. First it deletes each non-ignored stored entry that no scanned app accounts
 * for. Next it inserts an entry for each app with a risk level of 8 or more. Finally it marks the
 * scanApps step done and, if a view is attached, refills the presenter's report list and sends it.
 */
package com.zendalor.ui.scan;

import android.text.TextUtils;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ReportModel;
import com.zendalor.persistence.VirusItem;
import com.zendalor.wrapper.model.AppInfoParcel;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class ScanAppsRunnable implements Runnable {
	final ScanPresenter presenter;
	final List apps;

	ScanAppsRunnable(ScanPresenter presenter, List apps) {
		this.presenter = presenter;
		this.apps = apps;
	}

	@Override
	public void run() {
		try {
			// Drop stored viruses that no longer match any scanned app or existing file
			for (VirusItem virusItem : presenter.appStore.getNonIgnoredViruses()) {
				boolean isPresent = false;
				Iterator it = apps.iterator();
				while (it.hasNext()) {
					AppInfoParcel appInfo = (AppInfoParcel) it.next();
					// Any one app with an empty package name, or a stored file entry whose path
					// still exists, counts as a match, so one blank package name keeps every
					// stored entry.
					if (appInfo.getPackageName().equals(virusItem.getPackageName())
							|| TextUtils.isEmpty(appInfo.getPackageName())
							|| (virusItem.isFile() && new File(virusItem.packageName).exists())) {
						isPresent = true;
					}
				}

				if (!isPresent) {
					presenter.appStore.deleteVirus(virusItem.getPackageName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (apps != null) {
			for (AppInfoParcel app : (List<AppInfoParcel>)apps) {
				if (app.getRiskLevel() >= 8) {
					App.getComponent().getTracker().logEvent("on_m_detected");
					if (!TextUtils.isEmpty(app.getPackageName())) {
						// Looks up the package's ignored flag so that re-inserting a detection
						// keeps that setting.
						boolean isIgnored = presenter.appStore.isIgnored(app.getPackageName());
						presenter.appStore.insertVirus(new VirusItem(app.getPackageName(), app.getName(), isIgnored, true, false));
					}
				}
			}
		}

		App.getComponent().getSettings().markDone("scanApps");
		if (presenter.isViewAttached()) {
			presenter.reportModels.clear();
			// Counts every app in the list, including pending apps the listener appended; the
			// second line is a fresh count of non-ignored stored viruses.
			presenter.reportModels.add(new ReportModel(R.drawable.ic_apps_all1, apps.size(), R.string.result_apps_checked));
			presenter.reportModels.add(new ReportModel(R.drawable.ic_virus3, presenter.appStore.getNonIgnoredViruses().size(), R.string.result_viruses_detected));
			presenter.getView().showScanReport(presenter.reportModels);
		}
	}
}
