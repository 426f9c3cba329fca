package com.zendalor.ui.ok;

public class OkPresenter extends b.d.a.a.b_2<OkView> {
    /**
     * Only the exact action "main" opens the main screen; any other value, null included, opens
     * the result screen.
     */
    public void handleAction(String action) {
        if (b()) {
            if ("main".equals(action)) {
                a().openMain();
            } else {
                a().onBootsStarted();
            }
        }
    }

}
