/*
 * Progress overlay that inflates a spinner, a message label and a completion view, then reacts to
 * progress values through a Handler. setProgress only posts the value. The handler acts on 0 and
 * 100 and, when the completion animation ends, runs the end action stored here.
 */
package com.zendalor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltevo.ProgressDrawable;
import com.caltevo.ProgressView;
import com.zendalor.antivirus.mobile.R;

public class NProgress extends FrameLayout {

    /**
     * Created together with the view, so messages are handled on the looper of the thread that
     * built it, and setProgress can post from other threads.
     */
    private Handler handler = new ProgressHandler(this);
    Runnable progressEndAction;
    ViewGroup container;
    ProgressBar progressBar;
    ProgressView progressView;
    TextView messageView;

    public NProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout; initViews reads from container, so it depends
        // on this inflation.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.v_progress, this, true);
        initViews();
    }

    public NProgress(Context context) {
        super(context);
    }

    public void initViews() {
        progressBar = container.findViewById(R.id.progress_bar);
        ProgressDrawable progressDrawable = new ProgressDrawable();
        progressBar.setIndeterminateDrawable(progressDrawable);
        progressBar.setAlpha(0.95f);
        messageView = container.findViewById(R.id.tvProgress);
        progressView = container.findViewById(R.id.progress_view);
    }

    public void setProgress(int progress) {
        Message message = Message.obtain();
        message.obj = progress;
        handler.sendMessage(message);
    }

    public void setMessageRes(int messageRes, int colorRes, boolean top) {
        setMessage(getContext().getResources().getString(messageRes), colorRes, top);
    }

    public void setMessage(String message, int colorRes, boolean top) {
        // Bottom text (top false) is 22sp and top text 17sp; colorRes is a color resource id, not
        // a color value.
        if (!top) messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        else messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        messageView.setTextColor(getContext().getResources().getColor(colorRes));
        messageView.setText(message);
    }

    public void setProgressEndAction(Runnable progressEndAction) {
        this.progressEndAction = progressEndAction;
    }


}
