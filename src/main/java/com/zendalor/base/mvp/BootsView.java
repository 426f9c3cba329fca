/*
 * View callback that BootsPresenter.startBoots invokes after the boots task is marked done.
 */
package com.zendalor.base.mvp;

import app.mvp.PresenterView;

public interface BootsView extends PresenterView
{
    void onBootsStarted();
}
