package app.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that creates its presenter in onCreate, attaches itself as the view and detaches in
 * onDestroy; the presenter stays set after detaching.
 */
public abstract class PresenterActivity<V extends PresenterView, P extends Presenter<V>> extends AppCompatActivity
        implements PresenterView {

    private P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; each onCreate makes a new presenter, so a recreated
        // activity does not reuse the old one.
        presenter = createPresenter();
        // The cast is unchecked; a subclass must itself implement V.
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
