/*
 * Routes an action string: "main" opens the main screen, and anything else, null included, starts
 * the result flow; with no view attached it does nothing.
 */
package com.zendalor.ui.ok;

import app.mvp.Presenter;

public class OkPresenter extends Presenter<OkView> {
    public void handleAction(String action) {
        if (isViewAttached()) {
            if ("main".equals(action)) {
                getView().openMain();
            } else {
                getView().onBootsStarted();
            }
        }
    }

}
