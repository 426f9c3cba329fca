package com.zendalor.ui.result;

/**
 * Click action for the checkable popup item that toggles real-time scanning.
 */
class CheckAndRefreshAction implements g.f.a.a_2<g.k> {
    final PopupItemBinder outer;

    CheckAndRefreshAction(PopupItemBinder outer) {
        this.outer = outer;
    }

    @Override
    public g.k a() {
        // Toggles right away when allowed; otherwise the callback toggles once permission is granted.
        if (outer.outer.outer.activity.permissionHelper.checkOrRequest(new CallPresenterOnceCallback(this))) {
            ((ResultPresenter) outer.outer.outer.activity.q).toggleEnabled();
        }
        // The popup builder ignores the return value, so null stands in for a result.
        return null;
    }
}
