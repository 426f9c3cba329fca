/*
 * Builds a result card from a layout resource, filling in only the parts that were supplied: logo,
 * background, title, info, explanation and extra views, an action link and an options button with
 * a popup menu. The Builder collects these parts, and each Builder.build call makes a new
 * ResultCard that inflates a fresh card. Clicks go through CardClickListener and
 * OptionsClickListener, which read the package-visible context, listener and menu fields. Both
 * pass the whole card view on.
 */
package com.zendalor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zendalor.antivirus.mobile.R;

public class ResultCard {

    /**
     * Package-visible because OptionsClickListener anchors its popup menu with this context.
     */
    Context context;
    private Drawable logo;
    private Drawable background;
    private String title;
    private View explanationView;
    private View[] extraViews;
    /**
     * Read by CardClickListener when the action text is tapped.
     */
    View.OnClickListener actionListener;
    private String actionText;
    /**
     * Menu resource inflated into the options popup on each tap; it is 0 when the Builder never
     * set options.
     */
    int menuRes;
    private Drawable optionsIcon;
    private String info;
    /**
     * Called for whichever popup item is chosen, with the card as argument.
     */
    View.OnClickListener optionsListener;

    public ResultCard(Context context, Drawable logo, Drawable background, String title, String info,
                      View explanationView, View[] extraViews, String actionText,
                      View.OnClickListener actionListener, int menu, Drawable optionsIcon,
                      View.OnClickListener optionsListener) {
        this.context = context;
        this.logo = logo;
        this.background = background;
        this.title = title;
        this.info = info;
        this.explanationView = explanationView;
        this.extraViews = extraViews;
        this.actionListener = actionListener;
        this.actionText = actionText;
        this.menuRes = menu;
        this.optionsIcon = optionsIcon;
        this.optionsListener = optionsListener;
    }

    public CardView build() {
        // Parts left null keep what the layout itself defines, including its own image, background
        // and visibility.
        CardView cardView = (CardView) LayoutInflater.from(this.context).inflate(R.layout.cv_result, null, false);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.logo != null) {
            ImageView imageView = cardView.findViewById(R.id.ivCardLogo);
            imageView.setImageDrawable(this.logo);
        }
        if (this.background != null) {
            LinearLayout layout = cardView.findViewById(R.id.llRoot);
            layout.setBackground(this.background);
        }
        if (this.explanationView != null) {
            // The explanation view and the extra views share one container; the explanation view
            // is added first, then the extras in array order.
            ViewGroup parent = cardView.findViewById(R.id.explanation_view_container);
            parent.setVisibility(View.VISIBLE);
            parent.setLayoutParams(params);
            parent.addView(this.explanationView);
        }
        if (this.title != null) {
            TextView tvTitle = cardView.findViewById(R.id.tvTitle);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(this.title);
        }
        if (this.info != null) {
            TextView tvInfo = cardView.findViewById(R.id.tvInfo);
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(this.info);
        }
        if (this.extraViews != null) {
            ViewGroup parent = cardView.findViewById(R.id.explanation_view_container);
            parent.setVisibility(View.VISIBLE);
            parent.setLayoutParams(params);
            for (View view : extraViews) {
                parent.addView(view);
            }
        }
        // There are three cases. Text and listener together wire the action, and a null listener
        // hides it. A listener without text leaves the action view as the layout defines it, with
        // no click handler.
        if (this.actionText != null && this.actionListener != null) {
            TextView tvAction = cardView.findViewById(R.id.tvAction);
            tvAction.setText(this.actionText);
            tvAction.setOnClickListener(new CardClickListener(this, cardView));
        } else if (this.actionListener == null) {
            TextView tvAction = cardView.findViewById(R.id.tvAction);
            tvAction.setVisibility(View.GONE);
        }
        // The options button appears only when both an icon and a listener were given; a menu
        // resource alone does nothing.
        if (this.optionsIcon != null && this.optionsListener != null) {
            ImageView options = cardView.findViewById(R.id.ivOptions);
            options.setImageDrawable(this.optionsIcon);
            options.setVisibility(View.VISIBLE);
            options.setOnClickListener(new OptionsClickListener(this, options, cardView));
        }
        // The card fills its parent's width and wraps its content height when placed in a
        // LinearLayout.
        cardView.setLayoutParams(params);
        return cardView;
    }


    /**
     * Collects card parts in any order, except that setContext must come first. Every setter
     * taking a resource id, including setOptions, resolves it through the context immediately.
     */
    public static class Builder {
        private Context context;
        private Drawable logo;
        private Drawable background;
        private String title;
        private View explanationView;
        private View[] extraViews;
        private View.OnClickListener actionListener;
        private String actionText;
        private int menuRes;
        private Drawable optionsIcon;
        private View.OnClickListener optionsListener;
        private String info;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLogo(Drawable logo) {
            this.logo = logo;
            return this;
        }

        public Builder setLogoRes(int logoRes) {
            return this.setLogo(this.context.getResources().getDrawable(logoRes));
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.background = this.context.getResources().getDrawable(backgroundRes);
            return this;
        }

        public Builder setTitle(String s) {
            this.title = s;
            return this;
        }

        public Builder setTitleRes(int title) {
            return this.setTitle(this.context.getResources().getString(title));
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setInfoRes(int info) {
            return this.setInfo(this.context.getResources().getString(info));
        }

        public Builder setAction(String s, View.OnClickListener onClickListener) {
            this.actionListener = onClickListener;
            this.actionText = s;
            return this;
        }

        public Builder setActionRes(int action, View.OnClickListener onClickListener) {
            return this.setAction(this.context.getResources().getString(action), onClickListener);
        }

        /**
         * The icon is loaded now, while menuRes is only stored and is inflated when the options
         * button is tapped.
         */
        public Builder setOptions(int iconRes, int menuRes, View.OnClickListener onClickListener) {
            this.optionsListener = onClickListener;
            this.menuRes = menuRes;
            this.optionsIcon = this.context.getResources().getDrawable(iconRes);
            return this;
        }

        /**
         * Replaces any earlier extras. Called with no arguments, it stores an empty array, which
         * makes the container visible with nothing added.
         */
        public Builder setExtraViews(View... views) {
            this.extraViews = views;
            return this;
        }

        public Builder setExplanationView(View view) {
            this.explanationView = view;
            return this;
        }

        /**
         * Reads the current settings at call time, so later setter calls affect only cards built
         * after them.
         */
        public CardView build() {
            return (new ResultCard(this.context, this.logo, this.background, this.title, this.info,
                    this.explanationView, this.extraViews, this.actionText,
                    this.actionListener, this.menuRes, this.optionsIcon,
                    this.optionsListener)).build();
        }

    }
}
