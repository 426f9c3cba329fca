/*
 * Presenter for the ignore-list screen; it adds nothing of its own.
 */
package com.zendalor.ui.ignore_list;

import app.mvp.Presenter;

public class IgnoreListPresenter extends Presenter<IgnoreListView> {

}
