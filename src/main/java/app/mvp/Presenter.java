package app.mvp;

import java.lang.ref.WeakReference;

/**
 * Base presenter; the view is held weakly so background work cannot keep a closed screen alive.
 */
public class Presenter<V extends PresenterView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            // Cleared before dropping so any copy of the reference held elsewhere stops returning
            // the view.
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Null when no view is attached.
     */
    public V getView() {
        // Also null when the view was garbage-collected while still attached.
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
