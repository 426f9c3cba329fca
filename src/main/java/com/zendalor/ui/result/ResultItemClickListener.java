/*
 * Click handler for an app suggestion card, which picks its path from the item's target activity.
 * Cleaner and scan targets need storage permission: the shared action runs at once when
 * requestStoragePermission returns true, and otherwise has already been handed to the helper. Any
 * other target is launched directly and the result screen finishes.
 */
package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.persistence.ResultItem;
import com.zendalor.ui.cleaner.CleanerActivity;
import com.zendalor.ui.scan.ScanActivity;

class ResultItemClickListener implements View.OnClickListener {
    final ResultItemsTask parent;
    final ResultItem item;

    ResultItemClickListener(ResultItemsTask parent, ResultItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Compared by simple class name, so a class with the same simple name in any package takes
        // this path.
        if (CleanerActivity.class.getSimpleName().equals(item.activityClass.getSimpleName())) {
            if (parent.activity.permissionHelper.requestStoragePermission(parent.activity.cleanAction)) {
                parent.activity.cleanAction.call();
            }
        } else if (ScanActivity.class.getSimpleName().equals(item.activityClass.getSimpleName())) {
            if (parent.activity.permissionHelper.requestStoragePermission(parent.activity.scanAction)) {
                parent.activity.scanAction.call();
            }
        } else {
            parent.activity.launch(item.activityClass);
            parent.activity.finish();
        }
    }
}
