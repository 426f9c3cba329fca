/*
 * Turns a list of explanation items into a vertical stack of rows, each showing an icon and a
 * name. The constructor copies the items, and build creates a fresh container and fills it. Rows
 * exist only after build, and each call returns a new view.
 */
package com.zendalor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ExplanationModel;
import com.zendalor.utils.AppLabelHelper;

import java.util.ArrayList;

public class ExplanationListBuilder {

    private ArrayList<ExplanationModel> items = new ArrayList<>();
    private Context context;
    private LinearLayout container;

    /**
     * The list is copied, so adding to or removing from the caller's list afterwards does not
     * change the rows.
     */
    public ExplanationListBuilder(Context context, ArrayList<ExplanationModel> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    private void populateItems() {
        this.container.removeAllViews();
        for (int i = 0; i < this.items.size(); i++) {
            final ExplanationModel item = this.items.get(i);
            LinearLayout itemRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_explanation, null, false);
            // Each row is fixed at 42dp tall and fills the width, and its icon gets 4dp padding on
            // every side.
            itemRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLabelHelper.dpToPx(this.context, 42)));
            ImageView itemImage = itemRow.findViewById(R.id.ivItemImage);
            itemImage.setImageDrawable(context.getResources().getDrawable(item.iconRes));
            int pad = AppLabelHelper.dpToPx(this.context, 4);
            itemImage.setPadding(pad, pad, pad, pad);
            TextView itemName = itemRow.findViewById(R.id.tvItemName);
            itemName.setText(item.name);
            this.container.addView(itemRow);
        }
    }

    public View build() {
        // A new container on each call leaves views built earlier untouched; an empty list yields
        // an empty container.
        this.container = new LinearLayout(this.context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.container.setLayoutParams(containerParams);
        this.container.setOrientation(LinearLayout.VERTICAL);
        populateItems();
        return this.container;
    }


}
