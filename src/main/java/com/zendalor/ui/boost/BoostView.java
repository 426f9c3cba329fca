/*
 * Contract through which the presenter hands the activity the app icons to show.
 */
package com.zendalor.ui.boost;

import android.graphics.drawable.Drawable;

import com.zendalor.base.mvp.BootsView;

import java.util.List;

public interface BoostView extends BootsView {

    void showIcons(List<Drawable> icons);
}
