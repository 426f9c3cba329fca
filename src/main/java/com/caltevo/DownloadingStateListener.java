/*
 * When the attached animator finishes, switches the view to the DOWNLOADING state and invalidates
 * it so the new state gets drawn.
 */
package com.caltevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DownloadingStateListener extends AnimatorListenerAdapter {
  final ProgressView view;

  DownloadingStateListener(ProgressView view) {
    this.view = view;
  }

  @Override public void onAnimationEnd(Animator animation) {
    view.downloadState = ProgressView.DownloadState.DOWNLOADING;
    view.invalidate();
  }
}
