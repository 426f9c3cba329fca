/*
 * Background step that marks the card's virus record ignored, matched by file path. It then posts
 * the slide-out animation to the activity's UI thread.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.persistence.RoomDb;

class RemoveRecordRunnable implements Runnable {
    final RemoveCardClickListener outer;
    final View view;

    RemoveRecordRunnable(RemoveCardClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        RoomDb.getInstance(outer.outer.activity).getVirusDao().setIgnored(true, outer.card.getFilePath());
        outer.outer.activity.runOnUiThread(new AnimateRemoveRunnable(this));
    }
}
