/*
 * Hosts the cleaner screen. onCreate starts the ripple, shows 0% and starts CleanerPresenter's
 * clean; onDestroy cancels it. Presenter callbacks come from worker and handler threads. Progress,
 * file-name and finish updates are therefore posted to the UI thread as small tasks. saveReport
 * writes straight into resultBundle, which CleanFinishTask later passes to OkActivity.
 */
package com.zendalor.ui.cleaner;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.caltevo.ScaleImage;
import com.skyfishjy.library.RippleBackground;
import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ReportModel;
import com.zendalor.base.mvp.BaseActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CleanerActivity extends BaseActivity<CleanerView, CleanerPresenter> implements CleanerView {
    RippleBackground rippleView;
    ScaleImage sdCardIcon;
    TextView fileNameText;
    TextView percentText;
    /**
     * Filled by saveReport under the "extra_junk_report" key and sent as OkActivity's extras.
     */
    Bundle resultBundle = new Bundle();

    @Override
    protected int getLayoutResId() {
        return R.layout.ac_cleaner;
    }

    @Override
    public CleanerPresenter createPresenter() {
        return new CleanerPresenter(App.getComponent().getDao());
    }

    @Override
    public void onBootsStarted() {
        runOnUiThread(new CleanFinishTask(this));
    }


    @Override
    public void showProgress(float progress) {
        // Called from the handler thread, the worker executor and the event-queue listener; each
        // value becomes its own UI task.
        runOnUiThread(new ProgressTextTask(this, progress));
    }


    @Override
    public void saveReport(ArrayList<ReportModel> reports) {
        // Runs on the calling thread without posting, which works because ReportTask calls it just
        // before onBootsStarted.
        resultBundle.putParcelableArrayList("extra_junk_report", reports);
    }
    @Override
    public  void showFileName(String fileName){
        runOnUiThread(new FileNameTask(this,fileName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rippleView = findViewById(R.id.ripple);
        rippleView.startRippleAnimation();

        fileNameText = findViewById(R.id.tv_name);

        percentText = findViewById(R.id.tv_percent);
        // Shows "0%" at once, before the presenter's first update at 1%.
        percentText.setText(NumberFormat.getPercentInstance().format(0.0));

        sdCardIcon = findViewById(R.id.si_microsd);
        // The application context is passed so the long-running scan holds no reference to this
        // activity through it.
        getPresenter().startClean(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getPresenter may return null here, so cancelScan is guarded.
        if (getPresenter() != null) getPresenter().cancelScan();
    }

}
