/*
 * View contract for the progress screen: the inherited result-flow callback plus opening the main
 * screen.
 */
package com.zendalor.ui.ok;

import com.zendalor.base.mvp.BootsView;

public interface OkView extends BootsView {
    void openMain();
}
