/*
 * Wires the app's object graph in Dagger's generated style. The Builder requires an AppModule and
 * creates default modules for the rest. initialize wraps the context, scanner, settings, analytics
 * and tracker providers in DoubleCheck, so each is built once on first use and reused. The DAO,
 * presenters and event dispatcher have no cached provider, so every getter call asks its module
 * again.
 */
package com.zendalor.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalor.queue.DelayedDispatcher;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.utils.AnalyticsTracker;
import com.zendalor.persistence.VirusDao;
import com.zendalor.scan.ScannerBase;
import com.zendalor.ui.main.MainPresenter;
import com.zendalor.ui.ok.OkPresenter;
import com.zendalor.ui.result.ResultPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<ScannerBase> scannerProvider;

  private Provider<SettingsPreferences> settingsProvider;

  private AppModule appModule;

  private DatabaseModule databaseModule;

  private ViewModelModule viewModelModule;

  private Provider<FirebaseAnalytics> analyticsProvider;

  private Provider<AnalyticsTracker> trackerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Context is set up first because the scanner, settings and Firebase providers below take this
    // provider as input; DoubleCheck calls the wrapped factory at most once and returns that same
    // object afterwards.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.scannerProvider =
        DoubleCheck.provider(ScannerFactory.create(builder.scannerModule, contextProvider));
    this.settingsProvider =
        DoubleCheck.provider(SettingsPreferencesFactory.create(builder.appModule, contextProvider));
    this.appModule = builder.appModule;
    this.databaseModule = builder.databaseModule;
    this.viewModelModule = builder.viewModelModule;
    this.analyticsProvider =
        DoubleCheck.provider(FirebaseAnalyticsFactory.create(builder.analyticsModule, contextProvider));
    // Built from the cached Firebase provider, so the tracker and direct users share one
    // FirebaseAnalytics instance.
    this.trackerProvider =
        DoubleCheck.provider(TrackerFactory.create(builder.analyticsModule, analyticsProvider));
  }

  @Override
  public ResultPresenter getResultViewModel() {
    // Builds a new presenter on each call, with a DAO from getDao and the shared settings object.
    return ResultViewModelFactory.proxyProvideResultViewModel(viewModelModule, getDao(), settingsProvider.get());
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public SettingsPreferences getSettings() {
    return settingsProvider.get();
  }

  @Override
  public AnalyticsTracker getTracker() {
    return trackerProvider.get();
  }

  @Override
  public VirusDao getDao() {
    // Not cached: each call goes to DatabaseModule, which asks RoomDb.getInstance for the DAO.
    return DaoFactory.proxyProvideDao(databaseModule, contextProvider.get());
  }

  @Override
  public OkPresenter getOkViewModel() {
    return OkViewModelFactory.proxyProvideOkViewModel(viewModelModule);
  }

  @Override
  public DelayedDispatcher getEventQueue() {
    // Goes straight to the module, so each call creates another dispatcher with its own running
    // thread.
    return EventQueueFactory.provideEventQueue(appModule);
  }

  @Override
  public ScannerBase getScanner() {
    return scannerProvider.get();
  }

  @Override
  public MainPresenter getMainViewModel() {
    return MainViewModelFactory.proxyProvideMainViewModel(viewModelModule, getDao(), settingsProvider.get());
  }

  public static final class Builder {
    private AppModule appModule;

    private ScannerModule scannerModule;

    private DatabaseModule databaseModule;

    private ViewModelModule viewModelModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public AppComponent build() {
      // Only the AppModule must be supplied, since it carries the Context; any other module still
      // null here gets a default instance.
      if (scannerModule == null) {
        this.scannerModule = new ScannerModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // A null module fails at once with a NullPointerException rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
