/*
 * Base screen for the presenter-based activities. onCreate inflates the layout from
 * getLayoutResId, looks up an optional animation view and keeps any "extra_args" bundle from the
 * launching intent. The launch helpers start other activities, with an optional shared-element
 * transition, action and bundle. Back goes through navigateUp, which returns to a declared parent
 * with a fade or otherwise finishes.
 */
package com.zendalor.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.NavUtils;
import androidx.core.view.ViewCompat;

import app.mvp.Presenter;
import app.mvp.PresenterActivity;
import app.mvp.PresenterView;

import com.zendalor.antivirus.mobile.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity<T extends PresenterView, V extends Presenter<T>> extends PresenterActivity<T, V>
{
    /**
     * Bundle stored under "extra_args", the key launchWithAction writes; null when the intent
     * carries none.
     */
    private Bundle extraArgs;

    /**
     * View with id v_anim from the subclass layout, or null if that layout has none.
     */
    private View animView;


    private Transition createSharedTransition(long duration)
    {
        Transition transition = new ChangeBounds();
        transition.setDuration(duration);
        return transition;
    }

    /**
     * getParentActivityIntent returns null when no parent activity is declared, so the up path
     * runs only when a parent exists.
     */
    public void navigateUp()
    {
        Intent upIntent = getParentActivityIntent();
        if (upIntent != null)
        {
            NavUtils.navigateUpFromSameTask(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        else
        {
            finish();
        }
    }

    public View getAnimView()
    {
        return animView;
    }

    protected abstract int getLayoutResId();


    public Bundle getExtraArgs()
    {
        return extraArgs;
    }

    /**
     * Shared-element window transitions exist only from Lollipop on; on older versions this call
     * does nothing.
     */
    protected void setSharedElementDuration(long duration)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setSharedElementEnterTransition(createSharedTransition(duration));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Calligraphy wraps the base context so views inflated by this activity get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed()
    {
        navigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or animView would always be null.
        setContentView(getLayoutResId());

        animView = findViewById(R.id.v_anim);

        // Passing 0, 0 cancels the default window animation for this activity's entry.
        overridePendingTransition(0, 0);

        extraArgs = getIntent().getBundleExtra("extra_args");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    public void launch(Class clazz)
    {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void launchWithTransition(Class clazz, View sharedView)
    {
        Intent intent = new Intent(this, clazz);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeBasic();
        try
        {
            // If this call throws, the catch keeps the basic options, so the activity still
            // starts, only without the shared-element transition.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, ViewCompat.getTransitionName(sharedView));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        startActivity(intent, options.toBundle());
    }

    public void launchWithTransitionAndAction(Class clazz, View sharedView, String action, Bundle extra)
    {
        Intent intent = new Intent(this, clazz);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, ViewCompat.getTransitionName(sharedView));
        intent.setAction(action);
        // The bundle goes under "extra" here, while getExtraArgs in a BaseActivity target reads
        // only "extra_args".
        intent.putExtra("extra", extra);
        startActivity(intent, options.toBundle());
    }

    public void launchWithAction(Class clazz, String action, Bundle extra)
    {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra_args", extra);
        intent.setAction(action);
        startActivity(intent);
    }
}
