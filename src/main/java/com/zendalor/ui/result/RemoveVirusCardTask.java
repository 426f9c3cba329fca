/*
 * Runs on a background executor after an uninstall: it asks the presenter to drop the package's
 * virus card, then posts the view's slide-out to the UI thread.
 */
package com.zendalor.ui.result;

import android.view.View;

class RemoveVirusCardTask implements Runnable {
    final ResultPackageRemovedReceiver parent;
    final String packageName;
    final View view;

    RemoveVirusCardTask(ResultPackageRemovedReceiver parent, String packageName, View view) {
        this.parent = parent;
        this.packageName = packageName;
        this.view = view;
    }

    @Override
    public void run() {
        // A presenter failure is printed and swallowed, so the card is still animated away.
        try {
            parent.activity.getPresenter().removeVirusCard(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.activity.runOnUiThread(new AnimateRemoveTask(this));
    }
}
