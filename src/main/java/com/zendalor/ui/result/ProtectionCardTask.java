/*
 * Adds a real-time protection card to the results container; showWarning posts it to the UI
 * thread. The card lists the two explanation rows between 12 dp spacers. Its button goes to
 * EnableProtectionClickListener, which turns scanning on and removes the card at once when storage
 * permission is already held, or hands that same work to the permission helper otherwise.
 */
package com.zendalor.ui.result;

import android.widget.FrameLayout;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.widget.ExplanationListBuilder;
import com.zendalor.widget.ResultCard;

class ProtectionCardTask implements Runnable {
    final ResultActivity activity;

    ProtectionCardTask(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExplanationList explanationList = new ExplanationList();

        ResultCard.Builder builder = new ResultCard.Builder();
        builder.setContext(activity);
        builder.setLogoRes(R.drawable.ic_defender);
        builder.setBackgroundRes(R.drawable.bg_bordered_transparent_blue);

        builder.setTitle(activity.getString(R.string.real_time_protection));
        builder.setExtraViews(activity.createSpacer(12),
                new ExplanationListBuilder(activity, explanationList).build(),
                activity.createSpacer(12));
        builder.setActionRes(R.string.enable_now,
                new EnableProtectionClickListener(this));

        FrameLayout item = builder.build();
        item.setLayoutParams(activity.itemLayoutParams);
        // Appended after any cards already in the container, with the shared item layout params.
        activity.resultsContainer.addView(item);
    }
}
