/*
 * Forwards any rating change to the presenter, which may open the store page and marks the app
 * rated. It then finishes the activity or removes the rating card.
 */
package com.zendalor.ui.result;

import android.widget.RatingBar;

import androidx.cardview.widget.CardView;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ResultActivity activity;
    final CardView cardView;

    RatingChangeListener(ResultActivity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.getPresenter().onRatingSet(rating);
        activity.finishOrRemoveView(cardView);
    }
}
