/*
 * View contract for the ignore-list screen; it declares no methods.
 */
package com.zendalor.ui.ignore_list;

import app.mvp.PresenterView;

public interface IgnoreListView extends PresenterView {

}
