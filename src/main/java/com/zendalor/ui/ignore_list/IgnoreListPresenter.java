package com.zendalor.ui.ignore_list;

import lib.mvp.core.base.BasePresenter;

/**
 * Presenter with no behaviour; the activity does its own loading.
 */
public class IgnoreListPresenter extends BasePresenter<IgnoreListView> {

}
