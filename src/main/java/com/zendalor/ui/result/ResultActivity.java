/*
 * Result screen that stacks cards in a vertical container, choosing what to show from the intent
 * action. onCreate may show a loaded interstitial ad, registers a package-removed receiver and
 * sets up the toolbar. It then runs the action mapped to the intent action; these actions fill the
 * report lists and call the presenter, which calls back the show methods below to add cards. Card
 * buttons slide their card out, and dismissing the last card opens OkActivity with action "main",
 * which returns to the main screen. Several show methods post their work to the UI thread so other
 * threads can call them.
 */
package com.zendalor.ui.result;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.base.mvp.BaseActivity;
import com.zendalor.model.ReportModel;
import com.zendalor.persistence.ResultItem;
import com.zendalor.persistence.VirusItem;
import com.zendalor.services.MonitorShieldService;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.ok.OkActivity;
import com.zendalor.utils.Action;
import com.zendalor.utils.AppLabelHelper;
import com.zendalor.utils.PermissionHelper;
import com.zendalor.utils.ProtectionStatus;
import com.zendalor.utils.ViewAnimations;
import com.zendalor.widget.ReportListBuilder;
import com.zendalor.widget.ResultCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultActivity extends BaseActivity<ResultView, ResultPresenter> implements ResultView {

    TextView title1;
    TextView title2;
    private AppBarLayout appBar;
    private View shadowView;

    /**
     * Filled by the report actions before the presenter asks for showScanReport or showJunkReport,
     * which skip empty lists.
     */
    ArrayList<ReportModel> scanReports = new ArrayList<>();
    ArrayList<ReportModel> junkReports = new ArrayList<>();
    /**
     * Found in onCreate before setupResultActions runs, because the actions and show methods add
     * cards to it.
     */
    LinearLayout resultsContainer;
    ProtectionStatus protectionStatus = new ProtectionStatus();
    /**
     * Null until PopupMenuTask builds the menu after setToggle.
     */
    MaterialPopupMenu popupMenu;

    @Override
    public ResultPresenter createPresenter() {
        return App.getComponent().getResultViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ac_result;
    }
    /**
     * Created in onCreate. Card click listeners ask it for storage permission and act at once only
     * when it returns true.
     */
    PermissionHelper permissionHelper;


    /**
     * Posts the title redraw to the UI thread, so any thread may call it; refreshViews runs the
     * same work directly.
     */
    public void updateStatus() {
        runOnUiThread(new StatusUpdateRunnable(this));
    }

    /**
     * Redraws the titles from the protection status at once; call it on the UI thread.
     */
    void refreshViews() {
        new StatusUpdateRunnable(this).run();
    }

    /**
     * Built in onCreate before any card is added; every card added here uses this one instance.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    private LinearLayout.LayoutParams createItemLayoutParams() {
        int margin = AppLabelHelper.dpToPx(this, 12);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);

        return layoutParams;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; on an uninstall it finds and removes
     * that package's card.
     */
    private BroadcastReceiver packageReceiver = new ResultPackageRemovedReceiver(this);

    /**
     * Shared by ResultItemClickListener, which runs them at once or passes them to the permission
     * helper.
     */
    Action scanAction = new OpenScanAction(this);
    Action cleanAction = new OpenCleanerAction(this);

    /**
     * Maps intent actions to their setup actions and runs the one matching this intent; a null or
     * unknown action runs none. The extra args are read once and shared by both report actions.
     */
    private void setupResultActions() {
        Bundle extra = getExtraArgs();
        Map<String, Action> actionMap = new HashMap<>();
        actionMap.put("action_form_scan_result", new ScanReportAction(this, extra));
        actionMap.put("action_form_clean_result", new JunkReportAction(this, extra));
        actionMap.put("action_form_boost_result", new BoostResultAction(this));
        actionMap.put("action_already_boosted", new AlreadyBoostedAction(this));
        actionMap.put("no_internet_connection", new NoInternetAction(this));
        actionMap.put("unexpected_error", new UnexpectedErrorAction(this));
        // For example, action_form_clean_result runs JunkReportAction, which copies the junk list
        // and asks the presenter for the clean result.
        if (getIntent().getAction() != null && actionMap.get(getIntent().getAction()) != null)
            actionMap.get(getIntent().getAction()).call();
    }

    private ImageView settingsButton;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.main_toolbar);

        settingsButton = toolbar.findViewById(R.id.ivSettings);
        settingsButton.setOnClickListener(new ShowPopupClickListener(this));

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        title1 = findViewById(R.id.tvTitle1);
        title2 = findViewById(R.id.tvTitle2);
        // Called last, after the title views are found, so the posted redraw has views to write
        // to.
        updateStatus();
    }

    /**
     * When the card is the container's only child, this opens OkActivity with action "main"
     * instead of removing it. Otherwise it slides the card out and removes it when the animation
     * ends. The count still includes cards whose slide-out has not finished.
     */
    void finishOrRemoveView(View view) {
        if (resultsContainer.getChildCount() == 1) {
            Intent i = new Intent(this, OkActivity.class);
            i.setAction("main");
            startActivity(i);
        } else {
            ViewAnimations.slideOutView(view, new RemoveViewAfterAnimation(this, view));
        }
    }

    /**
     * Either title is skipped while null, so calls made before setupToolbar change nothing.
     */
    void setTitles(String title1String, String title2String, int visibility1, int visibility2) {
        if (title1 != null) {
            title1.setVisibility(visibility1);
            title1.setText(title1String);
        }
        if (title2 != null) {
            title2.setVisibility(visibility2);
            title2.setText(title2String);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        // Only the scan, clean and boost results show the shared interstitial ad, and only once it
        // has loaded.
        if ("action_form_scan_result".equals(action) || "action_form_clean_result".equals(action)
                || "action_form_boost_result".equals(action)) {
            InterstitialAd interstitialAd = MainActivity.interstitialAd;
            if (interstitialAd != null && interstitialAd.isLoaded())
                MainActivity.interstitialAd.show();
        }

        permissionHelper = new PermissionHelper(this);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");

        registerReceiver(packageReceiver, packageFilter);
        // Needed before setupResultActions, whose actions and presenter callbacks add cards with
        // these params.
        itemLayoutParams = createItemLayoutParams();
        setupToolbar();
        appBar = findViewById(R.id.appbar);

        shadowView = findViewById(R.id.shadowTop);
        shadowView.setVisibility(View.VISIBLE);

        resultsContainer = findViewById(R.id.llResultItems);
        // The container and layout params are ready by now; these calls and the presenter calls
        // after them can add cards through the show methods.
        setupResultActions();
        getPresenter().checkStatus();
        getPresenter().refreshToggle();
        getPresenter().maybeShowRating();
    }

    @Override
    protected void onDestroy() {
        // If real-time scanning is off in settings while the monitor service still runs, a stop
        // broadcast goes out on leaving.
        if (!App.getComponent().getSettings().isRealTimeScanEnabled()
                && AppLabelHelper.isServiceRunning(App.getComponent().getContext(), MonitorShieldService.class)) {
            MonitorShieldService.sendStopBroadcast(App.getComponent().getContext());
        }
        // Balances the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to the helper that made the storage request.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showUnexpectedError() {
        // Appended as the last card, with a rescan button; this runs on the caller's thread, so
        // call it on the UI thread.
        ResultCard.Builder builder = new ResultCard.Builder();
        builder.setContext(this);
        builder.setLogoRes(R.drawable.ic_unexpected_error);
        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_red);
        builder.setTitle(getString(R.string.cloudscan_unexpected_error_desc));
        builder.setExplanationView(createSpacer(12));
        builder.setActionRes(R.string.rescan, new UnexpectedErrorDismissListener(this));

        FrameLayout item = builder.build();

        item.setLayoutParams(itemLayoutParams);

        resultsContainer.addView(item);
    }

    @Override
    public void showMemoryOptimized() {
        ResultCard.Builder builder = new ResultCard.Builder();
        builder.setContext(this);
        builder.setLogoRes(R.drawable.ic_boost_ok);
        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_green);
        builder.setTitle(getString(R.string.memory_just_optimized));
        builder.setExplanationView(createSpacer(12));
        builder.setActionRes(R.string.common_ok, new MemoryOptimizedDismissListener(this));

        FrameLayout item = builder.build();
        item.setLayoutParams(itemLayoutParams);

        resultsContainer.addView(item);
    }

    @Override
    public void setToggle(boolean on) {
        // Each call builds a new popup menu on the UI thread; the on flag is not read.
        runOnUiThread(new PopupMenuTask(this));
    }

    @Override
    public void showJunkReport() {
        // An empty list adds no card, for example when the clean bundle held no junk report.
        if (!junkReports.isEmpty()) {
            ResultCard.Builder builder = new ResultCard.Builder();
            builder.setContext(this);
            builder.setLogoRes(R.drawable.ic_result);
            builder.setBackgroundRes(R.drawable.bg_bordered_transparent_green);
            builder.setTitle(getString(R.string.files_scan_result));
            builder.setExtraViews(
                    createSpacer(12),
                    new ReportListBuilder(this, junkReports).build(),
                    createSpacer(12));

            builder.setActionRes(R.string.common_ok, new RemoveViewClickListener(this));

            FrameLayout item = builder.build();
            item.setLayoutParams(itemLayoutParams);
            // Index 0 places the report above any cards added earlier.
            resultsContainer.addView(item, 0);
        }
    }

    @Override
    public void showVirusCards(List<VirusItem> virusItems) {
        runOnUiThread(new CardsBuilderRunnable(this, virusItems));
    }

    @Override
    public void showAppCards(List<ResultItem> items) {
        runOnUiThread(new ResultItemsTask(this, items));
    }

    /**
     * Each call returns a new full-width blank view dpSize dp tall, since a view can have only one
     * parent.
     */
    public View createSpacer(int dpSize) {
        View spacer = new View(this);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, AppLabelHelper.dpToPx(this, dpSize)));
        return spacer;
    }

    /**
     * A failure to show the menu is printed and ignored.
     */
    public void showPopup(View view) {
        if (popupMenu != null) {
            try {
                popupMenu.show(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showWarning() {
        runOnUiThread(new ProtectionCardTask(this));
    }

    @Override
    public void openStorePage() {
        try {
            // Tries the store app first and falls back to the web page when no activity handles
            // that URI; any other failure is printed and ignored.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zendalor.antivirus.mobile")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zendalor.antivirus.mobile")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCloudError() {
        ResultCard.Builder builder = new ResultCard.Builder();
        builder.setContext(this);
        builder.setLogoRes(R.drawable.ic_no_internet);
        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_red);
        builder.setTitle(getString(R.string.cloudscan_failed_desc));
        builder.setExplanationView(createSpacer(12));
        builder.setActionRes(R.string.rescan, new CloudErrorDismissListener(this));

        FrameLayout item = builder.build();
        item.setLayoutParams(itemLayoutParams);

        resultsContainer.addView(item);
    }

    @Override
    public void showAlreadyOptimal() {
        ResultCard.Builder builder = new ResultCard.Builder();
        builder.setContext(this);
        builder.setLogoRes(R.drawable.ic_boost_ok);
        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_green);
        builder.setTitle(getString(R.string.memory_already_in_optimal_state));
        builder.setExplanationView(createSpacer(12));
        builder.setActionRes(R.string.common_ok, new AlreadyOptimalDismissListener(this));

        FrameLayout item = builder.build();
        item.setLayoutParams(itemLayoutParams);

        resultsContainer.addView(item);
    }

    @Override
    public void showStatus(final ProtectionStatus.ThreatLevel status) {
        runOnUiThread(new UpdateStatusRunnable(this, status));
    }

    public void setProtectionStatusLater(final ProtectionStatus.ThreatLevel status) {
        runOnUiThread(new UpdateStatusSafeRunnable(this, status));
    }

    @Override
    public void showScanReport() {
        if (!scanReports.isEmpty()) {
            // The report builder is kept in a field; the card goes on top with 6 dp spacers.
            reportAdapter = new ReportListBuilder(this, scanReports);

            ResultCard.Builder builder = new ResultCard.Builder();
            builder.setContext(this);
            builder.setLogoRes(R.drawable.ic_shield_protected);
            builder.setBackgroundRes(R.drawable.bg_bordered_transparent_green);
            builder.setTitle(getString(R.string.system_scan_result));
            builder.setExtraViews(
                    createSpacer(6),
                    reportAdapter.build(),
                    createSpacer(6));
            builder.setActionRes(R.string.common_ok, new ScanReportDismissListener(this));

            FrameLayout item = builder.build();
            item.setLayoutParams(itemLayoutParams);

            resultsContainer.addView(item, 0);
        }
    }

    private ReportListBuilder reportAdapter;

    @Override
    public void showRatePrompt() {
        // Inflated with no parent; the rating listener is given the built card so it can act on
        // it.
        final ViewGroup starsView = (ViewGroup) LayoutInflater.from(ResultActivity.this).inflate(R.layout.stars, null);
        final RatingBar rbStars = starsView.findViewById(R.id.ratingBar);

        ResultCard.Builder builder = new ResultCard.Builder();
        builder.setContext(this);
        builder.setLogoRes(R.drawable.ic_shooting_stars);
        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_blue);
        builder.setInfoRes(R.string.like_this_app);
        builder.setExtraViews(createSpacer(6), starsView, createSpacer(6));

        CardView result = builder.build();
        rbStars.setOnRatingBarChangeListener(new RatingChangeListener(this, result));

        result.setLayoutParams(itemLayoutParams);
        // Index 0 puts the rating card above every other card.
        resultsContainer.addView(result, 0);
    }
}
