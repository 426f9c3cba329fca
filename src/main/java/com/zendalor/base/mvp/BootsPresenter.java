/*
 * Marks the "boots" task as completed in settings and then tells the attached view; with no view
 * attached, nothing is recorded or called.
 */
package com.zendalor.base.mvp;

import app.mvp.Presenter;

import com.zendalor.App;

public abstract class BootsPresenter<T extends BootsView> extends Presenter<T>
{
    public void startBoots()
    {
        if (isViewAttached())
        {
            App.getComponent().getSettings().markDone("boots");
            getView().onBootsStarted();
        }
    }
}
