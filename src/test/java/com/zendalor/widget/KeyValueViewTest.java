/*
 * KeyValueView is built from a TreeMap, so its child rows follow the sorted key order. "12" sorts
 * first because the digit '1' comes before any upper-case letter in String.compareTo, and the test
 * reads the children as count, advice and threat in that order. For each row the test checks the
 * formatted text and then the spans it carries. Advice gets one red span from just after its colon
 * to the end. The threat row has no spans. The count row gets a large, green span over its number
 * only.
 */
package com.zendalor.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.zendalor.antivirus.mobile.R;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rows of a virus card: the value is the format and the key its argument. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueViewTest {

    @Test
    public void adviceIsRedAfterTheColonAndNumbersAreLargeAndGreen() {
        Context context = RuntimeEnvironment.getApplication();
        // As the result screen builds a virus app card, plus a count row.
        Map<String, String> info = new TreeMap<>();
        info.put(context.getString(R.string.advice), context.getString(R.string.uninstall_immediatly));
        info.put(context.getString(R.string.containing_virus), "%s Android.Trojan.SmsSender");
        info.put("12", "%s files");
        // The map must be filled before construction, since its rows are read from this map.
        KeyValueView view = new KeyValueView(context, info);

        assertEquals(3, view.getChildCount());
        Spanned count = (Spanned) ((TextView) view.getChildAt(0)).getText();
        Spanned advice = (Spanned) ((TextView) view.getChildAt(1)).getText();
        Spanned threat = (Spanned) ((TextView) view.getChildAt(2)).getText();
        assertEquals("Advice: uninstall this app now", advice.toString());
        assertEquals("Threat: Android.Trojan.SmsSender", threat.toString());
        assertEquals("12 files", count.toString());

        ForegroundColorSpan[] red = advice.getSpans(0, advice.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(context.getResources().getColor(R.color.red_700), red[0].getForegroundColor());
        // In "Advice: uninstall this app now" the colon is at index 6, so the red span starts at 7
        // and covers the space and the advice.
        assertEquals(advice.toString().indexOf(':') + 1, advice.getSpanStart(red[0]));
        assertEquals(advice.length(), advice.getSpanEnd(red[0]));
        // Asking for Object spans catches spans of any kind, so the threat row must be plain text.
        assertEquals(0, threat.getSpans(0, threat.length(), Object.class).length);

        RelativeSizeSpan[] large = count.getSpans(0, count.length(), RelativeSizeSpan.class);
        ForegroundColorSpan[] green = count.getSpans(0, count.length(), ForegroundColorSpan.class);
        // A delta of 0 makes this an exact float match.
        assertEquals(1.5f, large[0].getSizeChange(), 0f);
        // "12" is two characters long, so a span end of 2 means only the number is enlarged and
        // not " files".
        assertEquals(2, count.getSpanEnd(large[0]));
        assertEquals(context.getResources().getColor(R.color.result_green), green[0].getForegroundColor());
        assertEquals(2, count.getSpanEnd(green[0]));
    }
}
