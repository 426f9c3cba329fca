/*
 * Shows a progress bar that fills after a short delay and, once the bar reports its end, routes on
 * the intent action. onCreate sets an OkProgressEndAction as the bar's end action, then posts an
 * OkProgressStartTask 300 ms later to set the progress to 100. The end action hands the action to
 * OkPresenter, which calls back either openMain or onBootsStarted.
 */
package com.zendalor.ui.ok;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.base.mvp.BaseActivity;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.widget.NProgress;

/**
 * Shows a progress bar and, once it completes, opens either the main
 * screen or the result screen depending on the intent action.
 */

public class OkActivity extends BaseActivity<OkView, OkPresenter> implements OkView {
    @Override
    public OkPresenter createPresenter() {
        return App.getComponent().getOkViewModel();
    }

    NProgress progressBar;
    private boolean presenterReady;

    @Override
    protected int getLayoutResId() {
        return R.layout.ac_ok;
    }

    @Override
    public void onBootsStarted() {
        // Forwards this screen's intent action and its "extra" bundle unchanged, so ResultActivity
        // picks its result action from them.
        launchWithAction(ResultActivity.class,
                getIntent().getAction(), getIntent().getBundleExtra("extra"));
    }


    @Override
    public void openMain() {
        Intent i = new Intent(this, MainActivity.class);

        // With CLEAR_TOP, if a main screen is already in the task, the activities above it, this
        // one included, are cleared.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSharedElementDuration(300 + 20);

        progressBar = findViewById(R.id.pnOk);

        String action = getIntent().getAction();
        if (!presenterReady) {
            // The end action has to be in place before the posted task fills the bar.
            progressBar.setProgressEndAction(new OkProgressEndAction(this, action));
        } else {
            getPresenter().handleAction(action);
        }

        // Fill the progress bar after a short delay
        new Handler().postDelayed(new OkProgressStartTask(this), 300);
    }

}
