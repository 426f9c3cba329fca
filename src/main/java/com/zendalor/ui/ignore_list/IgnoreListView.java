package com.zendalor.ui.ignore_list;

import lib.mvp.core.base.MvpView;

/**
 * Marker view interface with no methods of its own.
 */
public interface IgnoreListView extends MvpView {

}
