/*
 * Posted from showAppCards; builds one card per suggestion item and appends each to the results
 * container in list order. Each card takes its icon, info, title and action text from its item.
 * Each button goes to a ResultItemClickListener that holds that item. An empty list adds nothing.
 */
package com.zendalor.ui.result;

import android.widget.FrameLayout;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.persistence.ResultItem;
import com.zendalor.widget.ResultCard;

import java.util.List;

class ResultItemsTask implements Runnable {
    final ResultActivity activity;
    /**
     * Raw list; each element is cast to ResultItem, so any other element type throws
     * ClassCastException in run.
     */
    final List items;

    ResultItemsTask(ResultActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        for (Object object : items) {
            ResultItem appItem = (ResultItem) object;

            ResultCard.Builder builder = new ResultCard.Builder();
            builder.setContext(activity);
            builder.setLogoRes(appItem.iconRes);
            builder.setBackgroundRes(R.drawable.bg_bordered_transparent_blue);
            builder.setInfoRes(appItem.infoRes);
            builder.setTitleRes(appItem.titleRes);
            builder.setExplanationView(activity.createSpacer(12));
            builder.setActionRes(appItem.actionRes, new ResultItemClickListener(this, appItem));

            FrameLayout item = builder.build();

            item.setLayoutParams(activity.itemLayoutParams);
            activity.resultsContainer.addView(item);
        }
    }

}
