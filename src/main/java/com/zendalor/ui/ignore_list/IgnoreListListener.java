/*
 * Receives remove requests from the list adapter and runs each deletion as a RemoveIgnoredItemTask
 * on the background executor, keeping the activity so the task can reach the database and reload.
 */
package com.zendalor.ui.ignore_list;

import com.zendalor.App;
import com.zendalor.adapter.PackageListAdapter;

class IgnoreListListener implements PackageListAdapter.OnPackageRemoveListener {

    final IgnoreListActivity activity;

    IgnoreListListener(final IgnoreListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRemoveRequested(String packageName) {

        App.getExecutors().background().execute(new RemoveIgnoredItemTask(this, packageName));
    }
}
