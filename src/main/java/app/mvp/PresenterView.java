package app.mvp;

/**
 * Marker for views a presenter drives.
 */
public interface PresenterView {
}
