// Stand-in for BoomMenu's com.nightonke.boommenu.BoomMenuButton (library not on Maven Central):
// a round button with one dot per boom button; a tap shows the boom buttons in a row over the
// screen, and a tap on one of them tells its builder's OnBMClickListener.
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceAlignmentEnum;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu button: shows its boom buttons in a row at the bottom of the screen when tapped.
 */
public class BoomMenuButton extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SimpleCircleButton.Builder> builders = new ArrayList<>();
    private final List<BoomButton> boomButtons = new ArrayList<>();
    private ButtonEnum buttonEnum = ButtonEnum.SimpleCircle;
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_2_1;
    /**
     * Stored but never read: the buttons always go in one row at the bottom, while BoomMenu places
     * them by these settings.
     */
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.Horizontal;
    private ButtonPlaceAlignmentEnum buttonPlaceAlignmentEnum = ButtonPlaceAlignmentEnum.Bottom;
    private int buttonBottomMargin;
    private boolean autoHide = true;
    /** Full-screen layer holding the row of boom buttons while they show. */
    private FrameLayout overlay;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setOnClickListener(v -> boom());
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        invalidate();
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void setButtonPlaceAlignmentEnum(ButtonPlaceAlignmentEnum buttonPlaceAlignmentEnum) {
        this.buttonPlaceAlignmentEnum = buttonPlaceAlignmentEnum;
    }

    public void setButtonBottomMargin(int buttonBottomMargin) {
        this.buttonBottomMargin = buttonBottomMargin;
    }

    /**
     * Whether the boom buttons hide again after one of them is tapped.
     */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * Adds one boom button, made from the builder; its index is the number of buttons before it.
     */
    public void addBuilder(SimpleCircleButton.Builder builder) {
        final int index = boomButtons.size();
        BoomButton button = builder.build(getContext());
        button.setOnClickListener(v -> onBoomButtonClick(index));
        builders.add(builder);
        boomButtons.add(button);
        invalidate();
    }

    public BoomButton getBoomButton(int index) {
        return boomButtons.get(index);
    }

    /**
     * Shows the boom buttons in a row over the activity's content; a tap beside them hides them.
     */
    void boom() {
        if (overlay != null) return;
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        overlay = new FrameLayout(getContext());
        overlay.setBackgroundColor(0x66000000);
        overlay.setOnClickListener(v -> hideButtons());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = Math.round(80 * getResources().getDisplayMetrics().density);
        int gap = size / 5;
        for (BoomButton button : boomButtons) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(gap, 0, gap, 0);
            row.addView(button, params);
        }
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        rowParams.bottomMargin = buttonBottomMargin;
        overlay.addView(row, rowParams);
        content.addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void hideButtons() {
        if (overlay == null) return;
        for (BoomButton button : boomButtons) ((ViewGroup) button.getParent()).removeView(button);
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }

    void onBoomButtonClick(int index) {
        if (autoHide) hideButtons();
        if (builders.get(index).getListener() != null) {
            builders.get(index).getListener().onBoomButtonClick(index);
        }
    }

    /**
     * A white circle with one dot per piece, each in its builder's piece colour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        int pieces = piecePlaceEnum.pieceNumber();
        float dot = radius / 6f;
        for (int i = 0; i < pieces; i++) {
            int colorRes = i < builders.size() ? builders.get(i).getPieceColorRes() : 0;
            paint.setColor(colorRes != 0 ? getResources().getColor(colorRes) : Color.GRAY);
            float x = cx + (i - (pieces - 1) / 2f) * dot * 3f;
            canvas.drawCircle(x, cy, dot, paint);
        }
    }
}
