/*
 * Runs the boost screen. onCreate records the last boost time, starts the ripple through the
 * background executor and asks BoostPresenter to scan installed apps. Presenter callbacks can
 * arrive off the UI thread, so both view methods reroute through runOnUiThread. They either fill
 * and open the circle menu, whose listener later clicks its FAB and starts the boost, or they jump
 * straight to the result screen.
 */
package com.zendalor.ui.boost;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.caltevo.circlemenu.CircleMenuView;
import com.skyfishjy.library.RippleBackground;
import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.base.mvp.BaseActivity;

import java.util.List;

public class BoostActivity extends BaseActivity<BoostView, BoostPresenter> implements BoostView {
    RippleBackground rippleView;
    TextView percentText;
    CircleMenuView circleMenu;
    /**
     * Created while the activity is constructed on the main thread, so posted tasks such as
     * BoostMenuOpenTask and FabClickTask run on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    public BoostPresenter createPresenter() {
        return new BoostPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ac_boost;
    }

    @Override
    public void onBootsStarted() {
        runOnUiThread(new OpenResultTask(this));
    }

    @Override
    public void showIcons(List<Drawable> icons) {
        runOnUiThread(new ShowIconsTask(this, icons));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stamped on every screen creation, before the scan has produced anything.
        App.getComponent().getSettings().setLastBoostTime(System.currentTimeMillis());

        rippleView = findViewById(R.id.ripple);
        // Runs on the background executor, but the ripple itself starts back on the UI thread
        // through RippleStartTask.
        App.getExecutors().background().execute(new RippleAnimTask(this));
        percentText = findViewById(R.id.tvPercent);

        circleMenu = findViewById(R.id.circle_menu);
        // circleMenu must be assigned before startScan, because ShowIconsTask reads
        // activity.circleMenu as soon as icons arrive.
        circleMenu.setEventListener(new CircleMenuListener(this));
        getPresenter().startScan();
    }

}
