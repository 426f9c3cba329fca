/*
 * Reads the ignored entries from the Room database off the UI thread, then hands the result to the
 * UI thread through UpdateAdapterTask, which sets the activity's adapter items.
 */
package com.zendalor.ui.ignore_list;

import com.zendalor.persistence.RoomDb;
import com.zendalor.persistence.VirusItem;

import java.util.ArrayList;
import java.util.List;

class LoadIgnoreListTask implements Runnable {

    final IgnoreListActivity activity;

    LoadIgnoreListTask(final IgnoreListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        List<VirusItem> items = RoomDb.getInstance(activity)
                .getVirusDao()
                .getIgnoredViruses();

        List<VirusItem> models = new ArrayList<>();

        // Each item gets asModel() called on it, and the same object is then added to the new
        // list, in database order.
        for (VirusItem item : items) {
            item.asModel();
            models.add(item);
        }

        // The adapter may only be touched on the UI thread, so the update is posted there.
        activity.runOnUiThread(new UpdateAdapterTask(this, models));
    }
}
