/*
 * Turns a list of virus records into red result cards and inserts them into the activity's results
 * container. Records marked ignored are skipped. A file record gets a card with a remove action.
 * Any other record is treated as an installed package and gets an uninstall action plus an options
 * menu. Each added card also registers an IN_DANGER level through setProtectionStatusLater, and
 * after the whole list the activity refreshes its views.
 */
package com.zendalor.ui.result;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.persistence.VirusItem;
import com.zendalor.utils.PackageHelper;
import com.zendalor.utils.ProtectionStatus;
import com.zendalor.widget.KeyValueView;
import com.zendalor.widget.ResultCard.Builder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

class CardsBuilderRunnable implements Runnable {
    final ResultActivity activity;
    /**
     * Expected to hold VirusItem records; the loop casts it without a check.
     */
    final List list;

    CardsBuilderRunnable(ResultActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        for (VirusItem card : (List<VirusItem>) list) {
            // Each card is built inside its own try, so a failure on one record is only logged and
            // the remaining records are still processed.
            try {
                if (!card.isIgnored()) {
                    ProtectionStatus.ThreatLevel levelToFinish;
                    if (card.isFile()) {
                        // TreeMap keeps the rows sorted by their label text, so the row order
                        // shown follows the localized strings, not insertion order.
                        Map<String, String> info = new TreeMap();
                        info.put(this.activity.getString(R.string.advice), this.activity.getString(R.string.remove_immediatly));
                        info.put(this.activity.getString(R.string.containing_virus), "%s " + card.virusName);
                        Builder builder = new Builder();
                        builder.setContext(this.activity);
                        builder.setLogoRes(R.drawable.ic_virus3);
                        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_red);
                        builder.setInfo(this.activity.getString(R.string.malware));
                        // Falls back to an empty title when the path is null or empty.
                        builder.setTitle(!TextUtils.isEmpty(card.getFilePath()) ? card.getFilePath() : "");
                        builder.setExtraViews(new View[]{this.activity.createSpacer(12), new KeyValueView(this.activity, info), this.activity.createSpacer(12)});
                        builder.setAction(this.activity.getString(R.string.action_remove), new DeleteFileClickListener(this, card));
                        FrameLayout virusCard = builder.build();
                        // File cards are tagged with their path; package cards below are tagged
                        // with their package name instead.
                        virusCard.setTag(card.getFilePath());
                        virusCard.setLayoutParams(this.activity.itemLayoutParams);
                        // Index 0 puts each new card on top, so cards appear in reverse list
                        // order: for records A then B, B ends up above A.
                        this.activity.resultsContainer.addView(virusCard, 0);
                        levelToFinish = ProtectionStatus.ThreatLevel.IN_DANGER;
                        this.activity.setProtectionStatusLater(levelToFinish);
                    } else {
                        // Defaults used when the package can't be resolved: the generic virus
                        // icon, the malware label as title and the current time as the date.
                        Drawable icon = this.activity.getResources().getDrawable(R.drawable.ic_virus3);
                        String title = this.activity.getResources().getString(R.string.malware);
                        long date = System.currentTimeMillis();
                        String virusName = this.activity.getResources().getString(R.string.malware);
                        PackageInfo pkgInfo = PackageHelper.getInstance().getPackageInfo(card.packageName);
                        ApplicationInfo appInfo = PackageHelper.getInstance().getAppInfo(this.activity.getApplicationContext(), card.packageName);
                        // virusName is assigned before pkgInfo is read, so a null pkgInfo throws
                        // here with the record's virus name already kept and the date left at the
                        // current time.
                        try {
                            virusName = card.virusName;
                            date = pkgInfo.lastUpdateTime;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Icon and label come from the installed app only when package info was
                        // found; a failure here goes to the outer catch and this card is skipped.
                        if (pkgInfo != null) {
                            icon = this.activity.getApplication().getPackageManager().getApplicationIcon(appInfo);
                            title = this.activity.getApplication().getPackageManager().getApplicationLabel(appInfo).toString();
                        }

                        // Year, month, day: the fourteenth of March in year 2024 prints as 2024-03-14.
                        String dateString = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(date));
                        Map<String, String> info = new TreeMap();
                        info.put(this.activity.getString(R.string.advice), this.activity.getString(R.string.uninstall_immediatly));
                        info.put(this.activity.getString(R.string.containing_virus), "%s " + virusName);
                        info.put(this.activity.getString(R.string.install_date), "%s " + dateString);
                        Builder builder = new Builder();
                        builder.setContext(this.activity);
                        builder.setLogo(icon);
                        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_red);
                        builder.setInfo(this.activity.getString(R.string.malware));
                        // An empty app label falls back to the virus name.
                        builder.setTitle(!TextUtils.isEmpty(title) ? title : virusName);
                        builder.setExtraViews(new View[]{this.activity.createSpacer(12), new KeyValueView(this.activity, info), this.activity.createSpacer(12)});
                        builder.setAction(this.activity.getString(R.string.action_uninstall), new UninstallClickListener(this, card));
                        // Only package cards get the options menu, whose click marks the record
                        // ignored and slides the card out.
                        builder.setOptions(R.drawable.menu_vertical, R.menu.popup_menu, new RemoveCardClickListener(this, card));
                        FrameLayout virusCard = builder.build();

                        try {
                            virusCard.setTag(card.packageName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        virusCard.setLayoutParams(this.activity.itemLayoutParams);
                        this.activity.resultsContainer.addView(virusCard, 0);
                        levelToFinish = ProtectionStatus.ThreatLevel.IN_DANGER;
                        this.activity.setProtectionStatusLater(levelToFinish);
                    }
                }
            } catch (Exception e) {
                Timber.d("@@@ exception when parsing virus card");
            }
        }

        // Runs once after all records, even when every record was skipped or failed.
        this.activity.refreshViews();
    }
}
