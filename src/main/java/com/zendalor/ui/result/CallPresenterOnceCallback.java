/*
 * Permission-granted callback that toggles real-time scan through the presenter, which it reaches
 * via the popup binder chain.
 */
package com.zendalor.ui.result;

import com.zendalor.utils.Action;

class CallPresenterOnceCallback implements Action {
    final CheckAndRefreshAction outer;

    CallPresenterOnceCallback(CheckAndRefreshAction outer) {
        this.outer = outer;
    }

    @Override
    public void call() {
        outer.outer.outer.outer.activity.getPresenter().toggleEnabled();
    }
}
