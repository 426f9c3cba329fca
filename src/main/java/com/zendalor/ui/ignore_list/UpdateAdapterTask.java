/*
 * Replaces the adapter's items with a freshly loaded list; LoadIgnoreListTask posts it through
 * runOnUiThread.
 */
package com.zendalor.ui.ignore_list;

import java.util.List;

class UpdateAdapterTask implements Runnable {

    final LoadIgnoreListTask loadTask;
    final List items;

    UpdateAdapterTask(final LoadIgnoreListTask loadTask,
                      final List items) {

        this.loadTask = loadTask;
        this.items = items;
    }

    @Override
    public void run() {

        // The path goes through the load task back to its activity's adapter field.
        loadTask.activity.adapter.setItems(items);
    }
}
