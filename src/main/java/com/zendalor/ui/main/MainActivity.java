/*
 * Main screen. At start it checks whether the terms were accepted; if they were, it sets up the ad
 * SDK, the storage permission helper, the scan button and a boom menu of tool buttons. The
 * presenter drives it through MainView, and its show and loadInterstitial calls arrive from
 * executor threads, so each one posts a small task with runOnUiThread. Scan, boost and cleaner
 * launches go through Action objects and helper classes that read and write the package-private
 * fields below directly.
 */
package com.zendalor.ui.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.os.TraceCompat;

import com.google.android.gms.ads.InterstitialAd;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceAlignmentEnum;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.base.mvp.BaseActivity;
import com.zendalor.model.AdPersonalization;
import com.zendalor.services.MonitorShieldService;
import com.zendalor.ui.boost.BoostActivity;
import com.zendalor.ui.result.ResultActivity;
import com.zendalor.ui.start.StartActivity;
import com.zendalor.utils.Action;
import com.zendalor.utils.AppLabelHelper;
import com.zendalor.utils.PermissionHelper;
import com.zendalor.widget.NProgress;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView {

    /**
     * Set by StartScanAction and cleared in onResume. StartButtonClickListener checks it so
     * repeated taps do not start a second scan while the scan screen opens.
     */
    boolean isLaunching = false;

    BoomMenuButton boomMenuButton;
    Button startButton;
    NProgress progressView;
    /**
     * The boom button last tapped, written by BoomMenuClickListener and used as the transition
     * source for boost and cleaner.
     */
    BoomButton selectedButton;
    PermissionHelper permissionHelper;

    /**
     * The same Action objects are handed to the permission helper, so they can be called once the
     * permission is settled.
     */
    Action scanAction = new StartScanAction(this);
    private Action cleanAction = new StartCleanerAction(this);


    /**
     * Static so the interstitial survives activity recreation; created once on first
     * loadInterstitial.
     */
    public static InterstitialAd interstitialAd ;

    /**
     * Marks the ad SDK start-up as a trace section.
     */
    private final StartupTracker startupTracker = new StartupTracker();

    /**
     * begin and end must be called in pairs on the same thread, since endSection closes the
     * section that was opened last.
     */
    static class StartupTracker {

        void begin() {
            TraceCompat.beginSection("initMoPub");
        }

        void end() {
            TraceCompat.endSection();
        }
    }

    /**
     * The presenter comes from the app component rather than being built here.
     */
    @Override
    public MainPresenter createPresenter() {
        return App.getComponent().getMainViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ac_main;
    }

    @Override
    public void loadInterstitial(final AdPersonalization status) {

        // Called from LoadStatusTask's background thread; the ad work has to run on the UI thread.
        runOnUiThread(new LoadInterstitialAdTask(this, status));
    }

    @Override
    public void onStartupChecked(boolean termsAccepted) {

        // When the terms are not accepted, nothing below is set up, including permissionHelper,
        // progressView and startButton.
        if (!termsAccepted) {
            startActivity(new Intent(this, StartActivity.class));
        } else {

            startupTracker.begin();
            initMoPub();
            startupTracker.end();

            permissionHelper = new PermissionHelper(this);

            // Sets up the interstitial and counts this launch as one use.
            getPresenter().loadStatus();
            getPresenter().incrementUseCount();

            // progressView must be found before refreshCounts, whose posted show tasks call
            // updateProgress on it.
            progressView = findViewById(R.id.pn);

            getPresenter().scanStorage();
            getPresenter().refreshCounts();

            // startButton must exist before any posted show task sets its text.
            startButton = findViewById(R.id.btnStart);
            startButton.setOnClickListener(new StartButtonClickListener(this));

            boomMenuButton = findViewById(R.id.bmb);
            boomMenuButton.setButtonEnum(ButtonEnum.SimpleCircle);
            boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_2_1);
            boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.Horizontal);
            boomMenuButton.setButtonPlaceAlignmentEnum(ButtonPlaceAlignmentEnum.Bottom);
            // Sizes are given in dp and converted to pixels for this screen, for example 60 dp at
            // density 2.0 gives 120 px.
            boomMenuButton.setButtonBottomMargin(AppLabelHelper.dpToPx(this, 60));
            boomMenuButton.setAutoHide(false);

            // Button index i is the index onToolSelected later switches on: 0 gets the rocket icon
            // and opens boost, 1 opens the cleaner.
            for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().pieceNumber(); i++) {
                boomMenuButton.addBuilder(new SimpleCircleButton.Builder()
                        .listener(new BoomMenuClickListener(this))
                        .normalImageRes(i == 0 ? R.drawable.ic_rocket : R.drawable.ic_broom1)
                        .imagePadding(new Rect(AppLabelHelper.dpToPx(this, 12), AppLabelHelper.dpToPx(this, 12),
                                AppLabelHelper.dpToPx(this, 12), AppLabelHelper.dpToPx(this, 12)))
                        .normalColor(getResources().getColor(R.color.blue_ripple))
                        .highlightedDrawable(AppLabelHelper.createColorDrawable(getResources()
                                .getColor(R.color.blue_ripple)))
                        .pieceColorRes(R.color.blue_ripple)
                );
            }

        }
    }

    @Override
    public void onToolSelected(final int index) {

        switch (index) {
            // Worked example: a boost 30 minutes ago gives a difference of 30, which is not over
            // 50, so ResultActivity opens with action_already_boosted. A stored -1 takes the boost
            // path whatever the difference is.
            case 0:

                // Boost again only if the last boost is older than 50 minutes or never happened
                if ((TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
                        - TimeUnit.MILLISECONDS.toMinutes(getPresenter().getLastBoostTime())) > 50
                        || getPresenter().getLastBoostTime() == -1) {
                    launchWithTransition(BoostActivity.class, selectedButton);
                } else {
                    launchWithAction(ResultActivity.class, "action_already_boosted", null);
                }

                break;
            case 1:

                // The cleaner starts right away only when requestStoragePermission returns true.
                if (permissionHelper.requestStoragePermission(cleanAction)) {
                    cleanAction.call();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showVirusesDetected(int count) {

        runOnUiThread(new ShowVirusesDetectedTask(this, count));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Either StartActivity opens or the full screen setup runs, through onStartupChecked.
        getPresenter().checkFirstLaunch();

        App.getComponent().getTracker().logEvent("main_activity");

        // Only launches whose intent action is action_notification log the extra event.
        if ("action_notification".equals(getIntent().getAction())) {
            App.getComponent().getTracker().logEvent("on_notification_click");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sends the stop broadcast only when real-time scanning is off and the monitor service is
        // still running, so an enabled shield keeps running after this screen closes.
        if (!App.getComponent().getSettings().isRealTimeScanEnabled() &&
                AppLabelHelper.isServiceRunning(App.getComponent().getContext(), MonitorShieldService.class)) {

            MonitorShieldService.sendStopBroadcast(getApplicationContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // permissionHelper is only set on the terms-accepted path of onStartupChecked.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to this screen re-enables the start button's scan launch.
        isLaunching = false;
    }

    @Override
    public void showOptimized() {

        runOnUiThread(new ShowOptimizedTask(this));
    }

    @Override
    public void showUnsafe() {

        runOnUiThread(new ShowUnsafeTask(this));
    }

    /**
     * Texts longer than 15 characters are flagged as long; for example a 16-character string
     * passes true.
     */
    void updateProgress(int res, int color) {

        boolean longMessage = getResources().getString(res).length() > 15;

        progressView.setMessageRes(res, color, longMessage);
    }

    void updateProgress(String msg, int color) {

        boolean longMessage = msg.length() > 15;

        progressView.setMessage(msg, color, longMessage);
    }

    /**
     * The MoPub SDK is configured with the interstitial unit id and no completion listener.
     */
    private void initMoPub() {

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(
                getString(R.string.mopub_interstitial_unit_id)
        ).build();

        MoPub.initializeSdk(this, sdkConfiguration, null);
    }
}
