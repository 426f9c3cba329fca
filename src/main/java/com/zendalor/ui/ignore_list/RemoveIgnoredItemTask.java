/*
 * Deletes one ignored package by name on a background thread, then calls loadItems so the list is
 * read again and shows the deletion.
 */
package com.zendalor.ui.ignore_list;

import com.zendalor.persistence.RoomDb;

class RemoveIgnoredItemTask implements Runnable {

    final IgnoreListListener listener;
    final String item;

    RemoveIgnoredItemTask(final IgnoreListListener listener,
                          final String item) {

        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {

        RoomDb.getInstance(listener.activity).getVirusDao().deleteVirus(item);
        // This must come after the delete, or the reload could still return the removed row.
        listener.activity.loadItems();
    }
}
