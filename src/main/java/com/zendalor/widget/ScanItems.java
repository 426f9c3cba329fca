/*
 * A row of three scan steps, each inflated from one item layout with a name and an icon, that can
 * show an icon, a spinner or a text label. setProgress marks which step is running, and
 * setTextVisible switches one step to its text label.
 */
package com.zendalor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendalor.antivirus.mobile.R;

public class ScanItems extends LinearLayout {
    /**
     * Every array is indexed like itemNames and itemIcons, and initItems loops over
     * itemViews.length, so all of them must keep that length.
     */
    View[] itemViews = new View[3];

    TextView[] textViews = new TextView[3];
    TextView[] nameViews = new TextView[3];

    ProgressBar[] progressBars = new ProgressBar[3];
    ImageView[] imageViews = new ImageView[3];

    /**
     * These Integer ids are unboxed for setText(int), so each is treated as a string resource id.
     */
    Integer[] itemNames = new Integer[]{R.string.files, R.string.scan_virus, R.string.scan_risk};
    int[] itemIcons = new int[]{R.drawable.ic_check_files, R.drawable.ic_virus, R.drawable.ic_risk2};

    public ScanItems(Context context) {
        this(context, null);
    }

    public ScanItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems();
    }

    private void initItems() {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i] = LayoutInflater.from(getContext()).inflate(R.layout.item_scan_anim, null, false);
            // Weight 1 gives each step an equal share of the row's spare width.
            itemViews[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
            textViews[i] = itemViews[i].findViewById(R.id.tvScan);
            imageViews[i] = itemViews[i].findViewById(R.id.ivScan);
            imageViews[i].setImageResource(itemIcons[i]);
            progressBars[i] = itemViews[i].findViewById(R.id.progress1);
            nameViews[i] = itemViews[i].findViewById(R.id.tvItemName);
            nameViews[i].setText(itemNames[i]);
            addView(itemViews[i]);
        }
    }

    private void setImageVisible(int viewNum) {
        textViews[viewNum].setVisibility(GONE);
        imageViews[viewNum].setVisibility(VISIBLE);
        progressBars[viewNum].setVisibility(GONE);
    }

    private void setProgressVisible(int viewNum) {
        textViews[viewNum].setVisibility(GONE);
        imageViews[viewNum].setVisibility(GONE);
        progressBars[viewNum].setVisibility(VISIBLE);
    }

    /**
     * For progress 1, step 1 shows its spinner and steps 0 and 2 their icons. Values of 3 or more
     * change nothing, and negative values show icons on every step.
     */
    public void setProgress(int progress) {
        if (progress < itemViews.length) {
            for (int i = 0; i < itemViews.length; i++) {
                if (i == progress) setProgressVisible(i);
                else setImageVisible(i);
            }
        }
    }

    /**
     * Position must be 0 to 2, and nothing here sets that label's text.
     */
    public void setTextVisible(int position) {
        textViews[position].setVisibility(VISIBLE);
        imageViews[position].setVisibility(GONE);
        progressBars[position].setVisibility(GONE);
    }
}
