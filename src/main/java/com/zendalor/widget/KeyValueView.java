/*
 * Shows each map entry as one single-line, ellipsized row, building the text by formatting the
 * value with the key as its argument. If the key contains the advice string, the text after the
 * first colon is colored red. If the key is purely numeric, its leading characters are enlarged
 * and colored green.
 */
package com.zendalor.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalor.antivirus.mobile.R;

import java.util.Map;
import java.util.TreeMap;

public class KeyValueView extends LinearLayout {

    private Map<String, String> entries = new TreeMap<>();

    /**
     * The given map replaces the default TreeMap, so rows follow the caller's map iteration order.
     */
    public KeyValueView(Context context, Map<String, String> entries) {
        super(context);
        this.entries = entries;
        populateRows();
    }

    private Spannable buildLine(Map.Entry<String, String> entry) {
        // The value acts as the format pattern: for key "12" and value "%s apps" the line is "12
        // apps".
        String text = String.format(entry.getValue(), entry.getKey());
        SpannableString span = new SpannableString(text);
        try {
            if (!TextUtils.isEmpty(text) && entry.getKey().contains(getContext().getString(R.string.advice))) {
                // With no colon, indexOf gives -1 and the span starts at 0, coloring the whole
                // line.
                span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red_700)),
                        text.indexOf(":") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!TextUtils.isEmpty(text) && isNumeric(entry.getKey())) {
                // Assumes the key is printed at the start of the line: for "12 apps", characters 0
                // to 2 are styled.
                span.setSpan(new RelativeSizeSpan(1.5f), 0, entry.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(
                        getContext().getResources().getColor(R.color.result_green)),
                        0, entry.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return span;
    }

    private void populateRows() {
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);

        for (Map.Entry<String, String> entry : entries.entrySet()) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(getResources().getColor(R.color.main_text_light));
            textView.setSingleLine();
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(buildLine(entry));
            this.addView(textView);
        }
    }

    /**
     * Accepts whatever Integer.parseInt accepts, so "-5" counts as numeric but "3.5", blanks and
     * values past the int range do not.
     */
    private boolean isNumeric(String text) {
        try {
            Integer.parseInt(text);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

}
