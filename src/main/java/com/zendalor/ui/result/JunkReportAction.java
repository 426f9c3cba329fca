/*
 * Handles the clean-result action. It shows a "done" first title with the second title hidden, and
 * replaces the activity's junk list with the bundle's report list. It then asks the presenter for
 * the clean result.
 */
package com.zendalor.ui.result;

import android.os.Bundle;
import android.view.View;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ReportModel;
import com.zendalor.utils.Action;

import java.util.ArrayList;

class JunkReportAction implements Action {
    final ResultActivity activity;
    final Bundle bundle;

    JunkReportAction(ResultActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void call() {
        activity.setTitles(activity.getString(R.string.done), "", View.VISIBLE, View.INVISIBLE);

        if (bundle != null) {
            final ArrayList<ReportModel> items = bundle.getParcelableArrayList("extra_junk_report");
            // Clearing first means a missing or empty list leaves no stale entries. A null bundle
            // skips both the copy and the presenter call.
            activity.junkReports.clear();
            if (items != null && !items.isEmpty())
                activity.junkReports.addAll(items);
            activity.getPresenter().showCleanResult();
        }
    }
}
