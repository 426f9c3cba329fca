/*
 * Turns report entries into a vertical list of rows, each with a category icon and a formatted
 * count line whose count is enlarged and colored by category. The constructor copies the entries,
 * and build makes a new container and fills it, so rows exist only after build.
 */
package com.zendalor.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ReportModel;
import com.zendalor.utils.AppLabelHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportListBuilder {

    /**
     * Maps a category icon to the color used for its count; a category missing here leaves its
     * count without color.
     */
    private static HashMap<Integer, Integer> colorByIcon = new HashMap<>();

    static {
        colorByIcon.put(R.drawable.ic_apps_all1, R.color.colorCommon);
        colorByIcon.put(R.drawable.ic_risk_mark, R.color.orange);
        colorByIcon.put(R.drawable.ic_virus3, R.color.red_700);
        colorByIcon.put(R.drawable.ic_files, R.color.colorCommon);
        colorByIcon.put(R.drawable.ic_broom_orange, R.color.orange);
    }

    private ArrayList<ReportModel> reports = new ArrayList<>();
    private Context context;
    private LinearLayout container;

    /**
     * Because of the copy, later adds or removes on the caller's list do not change the rows.
     */
    public ReportListBuilder(Context context, ArrayList<ReportModel> reports) {
        this.context = context;
        this.reports.clear();
        this.reports.addAll(reports);
    }

    private void populateReports() {
        this.container.removeAllViews();
        for (int i = 0; i < this.reports.size(); i++) {
            final ReportModel item = this.reports.get(i);
            LinearLayout itemRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_app_report, null, false);
            itemRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLabelHelper.dpToPx(this.context, 42)));
            ImageView itemImage = itemRow.findViewById(R.id.ivItemImage);
            // The category serves both as the icon drawable and as the key into colorByIcon.
            itemImage.setImageDrawable(context.getResources().getDrawable(item.category));
            int pad = AppLabelHelper.dpToPx(this.context, 4);
            itemImage.setPadding(pad, pad, pad, pad);
            TextView itemName = itemRow.findViewById(R.id.tvItemName);
            // The severity is a string resource used as the format pattern, with the count as its
            // argument.
            String text = String.format(context.getResources().getString(item.severity), item.formattedCount);
            SpannableString span = new SpannableString(text);
            try {
                // Styles the first place the count appears: in "Found 5 threats", a count "5"
                // gives index 6 and length 1, styling characters 6 to 7.
                int index = text.indexOf(item.formattedCount);
                int len = String.valueOf(item.formattedCount).length();
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                span.setSpan(sizeSpan, index, len + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // An unknown category makes the color lookup fail after the size span is set, so
                // the count is enlarged but not colored. A count not found in the text fails
                // before any span is set, leaving the line plain.
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorByIcon.get(item.category))),
                        index, len + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemName.setText(span);
            this.container.addView(itemRow);
        }
    }

    public View build() {
        this.container = new LinearLayout(this.context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.container.setLayoutParams(containerParams);
        this.container.setOrientation(LinearLayout.VERTICAL);
        populateReports();
        return this.container;
    }


}
