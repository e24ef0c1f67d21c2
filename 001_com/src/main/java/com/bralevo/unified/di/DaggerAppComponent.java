package com.bralevo.unified.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjector;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjectorSearchWithPreview;
import com.bralevo.unified.login.di.WebLoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.weblogin.WebLoginFragment;
import com.bralevo.unified.promotions.PromotionsFragment;
import com.bralevo.unified.promotions.di.PromotionsFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;
import com.bralevo.unified.promotions.tabs.di.PromotionTabsFragmentModule_ContributesInjector;
import com.bralevo.unified.readytoplay.ReadyToPlayFragment;
import com.bralevo.unified.readytoplay.di.ReadyToPlayFragmentModule_ContributesInjector;
import com.bralevo.unified.settings.SettingsFragment;
import com.bralevo.unified.settings.di.SettingsFragmentModule_ContributesInjector;
import com.bralevo.unified.splashscreen.SplashScreenActivity;
import com.bralevo.unified.splashscreen.di.SplashScreenActivityModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.SportsbookWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment;
import com.bralevo.unified.submenu.SubmenuActivity;
import com.bralevo.unified.submenu.SubmenuFragment;
import com.bralevo.unified.submenu.di.SubmenuActivityModule_ContributesInjector;
import com.bralevo.unified.submenu.di.SubmenuFragmentModule_ContributesInjector;
import com.bralevo.unified.update.UpdateActivity;
import com.bralevo.unified.update.di.UpdateActivityModule_ContributesInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the application graph and one nested factory and subcomponent pair per injected screen.
 * Each subcomponent keeps a reference to the shared AppComponentImpl, so all screens draw their
 * bindings from the same parent graph.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Both application and appModule must be set before build(). A setter may be called again, and
   * the last non-null value wins.
   */
  public static final class Builder implements AppComponent.Builder {
    public LobbyApplication application;

    public AppModule appModule;

    public Builder() {
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a required value was never set,
      // so a half-filled builder fails here rather than later inside the graph.
      Preconditions.checkBuilderRequirement(application, LobbyApplication.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // AppComponentImpl takes the module first and the application second, the reverse of the
      // checks above.
      return new AppComponentImpl(appModule, application);
    }

    /**
     * A null module is rejected at once with NullPointerException, so build() can only fail for a
     * missing call, never for a null passed in.
     */
    public Builder appModule(AppModule appModule) {
      // Returns this so the calls can be chained before build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same rule as appModule: a null application throws here and the field keeps its previous
     * value.
     */
    public Builder application(LobbyApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Each call returns a fresh Builder with nothing set, so state is never shared between two
   * builds.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every factory below follows this shape: it holds the parent graph and builds a new
   * subcomponent on each create call. Nothing is cached, so two calls for the same screen give two
   * subcomponents.
   */
  public static final class WebLoginFragmentSubcomponentFactory implements WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public WebLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent create(WebLoginFragment instance) {
      // A null screen throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new WebLoginFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class UpdateActivitySubcomponentFactory implements UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public UpdateActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent create(UpdateActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class SubmenuFragmentSubcomponentFactory implements SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SubmenuFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent create(SubmenuFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SubmenuFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class SubmenuActivitySubcomponentFactory implements SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SubmenuActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent create(SubmenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SubmenuActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class SportsbookWrapperFragmentSubcomponentFactory implements SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SportsbookWrapperFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent create(SportsbookWrapperFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SportsbookWrapperFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class SplashScreenActivitySubcomponentFactory implements SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SplashScreenActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent create(SplashScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashScreenActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class SettingsFragmentSubcomponentFactory implements SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent create(SettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class SearchWithGamesPreviewFragmentSubcomponentFactory implements SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SearchWithGamesPreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent create(
        SearchWithGamesPreviewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchWithGamesPreviewFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class SearchFragmentSubcomponentFactory implements SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class ReadyToPlayFragmentSubcomponentFactory implements ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ReadyToPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent create(ReadyToPlayFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReadyToPlayFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class PromotionsFragmentSubcomponentFactory implements PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public PromotionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent create(PromotionsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PromotionsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The subcomponent does not keep the fragment it was created for. inject() works on whatever
   * fragment it is handed.
   */
  public static final class WebLoginFragmentSubcomponentImpl implements WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    /**
     * A self reference kept alongside the parent graph. Nothing in this class reads it.
     */
    public final WebLoginFragmentSubcomponentImpl webLoginFragmentSubcomponentImpl = this;

    /**
     * The instance argument only satisfies the factory signature and is dropped after
     * construction.
     */
    public WebLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WebLoginFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WebLoginFragment fragment) {
      injectWebLoginFragment(fragment);
    }

    /**
     * Returns the same object it was given so callers can chain. Ignoring the result is fine
     * because the fields are set in place.
     */
    @CanIgnoreReturnValue
    public final WebLoginFragment injectWebLoginFragment(WebLoginFragment instance) {
      // The dispatching injector is fetched anew on every injection rather than stored in the
      // subcomponent.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // The fields are assigned directly, so they must stay non-private and keep these names, or
      // this class stops compiling.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * Same layout as the other subcomponents, with the self reference declared before the parent
   * graph.
   */
  public static final class UpdateActivitySubcomponentImpl implements UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent {
    public final UpdateActivitySubcomponentImpl updateActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public UpdateActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        UpdateActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * The body is empty, so this path sets no member on the activity, including no injector and no
     * middle layer.
     */
    @Override
    public void inject(UpdateActivity activity) {
    }
  }

  public static final class SubmenuFragmentSubcomponentImpl implements SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final SubmenuFragmentSubcomponentImpl submenuFragmentSubcomponentImpl = this;

    public SubmenuFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SubmenuFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SubmenuFragment fragment) {
      injectSubmenuFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final SubmenuFragment injectSubmenuFragment(SubmenuFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class SubmenuActivitySubcomponentImpl implements SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent {
    public final SubmenuActivitySubcomponentImpl submenuActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public SubmenuActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SubmenuActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * Unlike the fragments, this activity receives only the middle layer, and in a field named
     * middleLayer rather than middle.
     */
    @Override
    public void inject(SubmenuActivity activity) {
      injectSubmenuActivity(activity);
    }

    @CanIgnoreReturnValue
    public final SubmenuActivity injectSubmenuActivity(SubmenuActivity instance) {
      // No androidInjector is set here. Code in SubmenuActivity that relies on one cannot get it
      // through this injection.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * Same two assignments as the other fragment subcomponents: the dispatching injector first, then
   * the middle layer.
   */
  public static final class SportsbookWrapperFragmentSubcomponentImpl implements SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final SportsbookWrapperFragmentSubcomponentImpl sportsbookWrapperFragmentSubcomponentImpl = this;

    public SportsbookWrapperFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SportsbookWrapperFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SportsbookWrapperFragment fragment) {
      injectSportsbookWrapperFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final SportsbookWrapperFragment injectSportsbookWrapperFragment(SportsbookWrapperFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * The splash activity is injected like the fragments, with both androidInjector and middle,
   * unlike SubmenuActivity.
   */
  public static final class SplashScreenActivitySubcomponentImpl implements SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent {
    public final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public SplashScreenActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SplashScreenActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    @CanIgnoreReturnValue
    public final SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class SettingsFragmentSubcomponentImpl implements SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    public SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SettingsFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * The preview search screen has its own subcomponent even though its fields match
   * SearchFragment, so each type is injected independently.
   */
  public static final class SearchWithGamesPreviewFragmentSubcomponentImpl implements SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final SearchWithGamesPreviewFragmentSubcomponentImpl searchWithGamesPreviewFragmentSubcomponentImpl = this;

    public SearchWithGamesPreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SearchWithGamesPreviewFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SearchWithGamesPreviewFragment fragment) {
      injectSearchWithGamesPreviewFragment(fragment);
    }

    /**
     * The parameter type is the preview fragment class itself, so a plain SearchFragment cannot be
     * passed here.
     */
    @CanIgnoreReturnValue
    public final SearchWithGamesPreviewFragment injectSearchWithGamesPreviewFragment(
        SearchWithGamesPreviewFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class SearchFragmentSubcomponentImpl implements SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;

    public SearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SearchFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final SearchFragment injectSearchFragment(SearchFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ReadyToPlayFragmentSubcomponentImpl implements ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final ReadyToPlayFragmentSubcomponentImpl readyToPlayFragmentSubcomponentImpl = this;

    public ReadyToPlayFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ReadyToPlayFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ReadyToPlayFragment fragment) {
      injectReadyToPlayFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final ReadyToPlayFragment injectReadyToPlayFragment(ReadyToPlayFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class PromotionsFragmentSubcomponentImpl implements PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final PromotionsFragmentSubcomponentImpl promotionsFragmentSubcomponentImpl = this;

    public PromotionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        PromotionsFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(PromotionsFragment fragment) {
      injectPromotionsFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final PromotionsFragment injectPromotionsFragment(PromotionsFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * This subcomponent follows the same pattern, but no factory for it is declared in this class,
   * so only code holding an AppComponentImpl can build one.
   */
  public static final class PromotionTabsFragmentSubcomponentImpl implements PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final PromotionTabsFragmentSubcomponentImpl promotionTabsFragmentSubcomponentImpl = this;

    public PromotionTabsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        PromotionTabsFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(PromotionTabsFragment fragment) {
      injectPromotionTabsFragment(fragment);
    }

    /**
     * Assigns the same two fields as PromotionsFragment. A change to one screen's fields has to be
     * matched in its own inject method.
     */
    @CanIgnoreReturnValue
    public final PromotionTabsFragment injectPromotionTabsFragment(PromotionTabsFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

}
