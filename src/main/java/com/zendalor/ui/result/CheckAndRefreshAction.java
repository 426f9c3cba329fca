package com.zendalor.ui.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action for the checkable popup item that toggles real-time scanning.
 */
class CheckAndRefreshAction implements Function0<Unit> {
    final PopupItemBinder outer;

    CheckAndRefreshAction(PopupItemBinder outer) {
        this.outer = outer;
    }

    @Override
    public Unit invoke() {
        // Toggles right away when allowed; otherwise the callback toggles once permission is granted.
        if (outer.outer.outer.activity.permissionHelper.requestStoragePermission(new CallPresenterOnceCallback(this))) {
            outer.outer.outer.activity.getPresenter().toggleEnabled();
        }
        // The popup builder ignores the return value, so null stands in for a result.
        return null;
    }
}
