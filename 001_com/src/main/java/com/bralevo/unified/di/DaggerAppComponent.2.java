package com.bralevo.unified.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.debug.NativeValidationToolFragment;
import com.bralevo.unified.debug.di.NativeValidationToolFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsActivity;
import com.bralevo.unified.gamedetails.newgamedetails.di.NewGameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.login.LoginActivity;
import com.bralevo.unified.login.di.LoginActivityModule_ContributesInjector;
import com.bralevo.unified.login.di.LoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.nativelogin.LoginFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.main.di.MainScreenFragmentModule_ContributesInjector;
import com.bralevo.unified.main.withtabs.MainScreenWithTabsFragment;
import com.bralevo.unified.main.withtabs.di.MainScreenWithTabsFragmentModule_ContributesInjector;
import com.bralevo.unified.maintenance.MaintenanceActivity;
import com.bralevo.unified.maintenance.di.MaintenanceActivityModule_ContributesInjector;
import com.bralevo.unified.moreapp.MoreAppsFragment;
import com.bralevo.unified.moreapp.di.MoreAppsFragmentModule_ContributesInjector;
import com.bralevo.unified.multiple.MultipleGamesActivity;
import com.bralevo.unified.multiple.di.MultipleGamesActivityModule_ContributesInjector;
import com.bralevo.unified.mygames.MyGamesFragment;
import com.bralevo.unified.mygames.di.MyGamesFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.details.MoreInfoFragment;
import com.bralevo.unified.promotions.details.di.MoreInfoFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;
import com.bralevo.unified.promotions.tabs.di.PromotionTabsFragmentModule_ContributesInjector;
import dagger.internal.DaggerGenerated;

/**
 * Each screen class here gets a pair: a factory that checks its argument and creates a
 * subcomponent, and a subcomponent whose inject call sets that screen's fields. Both hold only the
 * shared AppComponentImpl, so everything a screen receives comes from the app-wide providers.
 * Nothing per screen is built or kept here.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Every create call builds a new subcomponent, so no subcomponent is reused or cached between
   * fragment instances.
   */
  public static final class PromotionTabsFragmentSubcomponentFactory
      implements PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent create(PromotionTabsFragment instance) {
      // A null instance fails fast here with a NullPointerException, before any subcomponent
      // exists. The value is only checked; the subcomponent constructor does not keep it.
      checkNotNull(instance);
      return new PromotionTabsFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    public PromotionTabsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class NewGameDetailsActivitySubcomponentImpl
      implements NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final NewGameDetailsActivitySubcomponentImpl newGameDetailsActivitySubcomponentImpl = this;

    /**
     * The activity passed in is accepted but not stored. The object to fill in arrives again as
     * the argument to inject.
     */
    public NewGameDetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        NewGameDetailsActivity newGameDetailsActivity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(NewGameDetailsActivity instance) {
      // The returned instance is ignored here; the helper returns it only so other callers can
      // chain.
      injectNewGameDetailsActivity(instance);
    }

    @CanIgnoreReturnValue
    public final NewGameDetailsActivity injectNewGameDetailsActivity(NewGameDetailsActivity instance) {
      // Each injection asks the provider again, so whether two screens share one middle layer
      // depends on how that provider is scoped, not on this class.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class NewGameDetailsActivitySubcomponentFactory
      implements NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public NewGameDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent create(NewGameDetailsActivity instance) {
      checkNotNull(instance);
      return new NewGameDetailsActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This follows the same shape as the other fragment subcomponents: a dispatching injector from
   * the app component first, then the middle layer.
   */
  public static final class NativeValidationToolFragmentSubcomponentImpl
      implements NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final NativeValidationToolFragmentSubcomponentImpl nativeValidationToolFragmentSubcomponentImpl = this;

    public NativeValidationToolFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        NativeValidationToolFragment nativeValidationToolFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(NativeValidationToolFragment instance) {
      injectNativeValidationToolFragment(instance);
    }

    @CanIgnoreReturnValue
    public final NativeValidationToolFragment injectNativeValidationToolFragment(
        NativeValidationToolFragment instance) {
      // Fragments get two fields, and this one is set first. If the provider call on the next line
      // throws, androidInjector is already assigned and middle keeps its previous value.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // Fragments name this field middle, while activities use middleLayer. The value comes from
      // the same provider either way.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class NativeValidationToolFragmentSubcomponentFactory
      implements NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public NativeValidationToolFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent create(NativeValidationToolFragment instance) {
      checkNotNull(instance);
      return new NativeValidationToolFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * MyGamesFragment gets the same two fields as every other fragment in this component, in the
   * same order.
   */
  public static final class MyGamesFragmentSubcomponentImpl
      implements MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MyGamesFragmentSubcomponentImpl myGamesFragmentSubcomponentImpl = this;

    public MyGamesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MyGamesFragment myGamesFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MyGamesFragment instance) {
      injectMyGamesFragment(instance);
    }

    @CanIgnoreReturnValue
    public final MyGamesFragment injectMyGamesFragment(MyGamesFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class MyGamesFragmentSubcomponentFactory
      implements MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MyGamesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent create(MyGamesFragment instance) {
      checkNotNull(instance);
      return new MyGamesFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This subcomponent sets no fields. It ignores both its constructor argument and the instance
   * passed to inject.
   */
  public static final class MultipleGamesActivitySubcomponentImpl
      implements MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MultipleGamesActivitySubcomponentImpl multipleGamesActivitySubcomponentImpl = this;

    public MultipleGamesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MultipleGamesActivity multipleGamesActivity) {
      this.appComponentImpl = appComponentImpl;
    }

    // Nothing to inject into this activity.
    @Override
    public void inject(MultipleGamesActivity instance) {}
  }

  public static final class MultipleGamesActivitySubcomponentFactory
      implements MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MultipleGamesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent create(MultipleGamesActivity instance) {
      // The null check still applies even though the subcomponent never reads the activity it is
      // given.
      checkNotNull(instance);
      return new MultipleGamesActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class MoreInfoFragmentSubcomponentImpl
      implements MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MoreInfoFragmentSubcomponentImpl moreInfoFragmentSubcomponentImpl = this;

    public MoreInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MoreInfoFragment moreInfoFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MoreInfoFragment instance) {
      injectMoreInfoFragment(instance);
    }

    @CanIgnoreReturnValue
    public final MoreInfoFragment injectMoreInfoFragment(MoreInfoFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class MoreInfoFragmentSubcomponentFactory
      implements MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MoreInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent create(MoreInfoFragment instance) {
      checkNotNull(instance);
      return new MoreInfoFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class MoreAppsFragmentSubcomponentImpl
      implements MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MoreAppsFragmentSubcomponentImpl moreAppsFragmentSubcomponentImpl = this;

    public MoreAppsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MoreAppsFragment moreAppsFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MoreAppsFragment instance) {
      injectMoreAppsFragment(instance);
    }

    @CanIgnoreReturnValue
    public final MoreAppsFragment injectMoreAppsFragment(MoreAppsFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class MoreAppsFragmentSubcomponentFactory
      implements MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MoreAppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent create(MoreAppsFragment instance) {
      checkNotNull(instance);
      return new MoreAppsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Activities receive only the middle layer, with no androidInjector, unlike the fragments in
   * this component.
   */
  public static final class MaintenanceActivitySubcomponentImpl
      implements MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MaintenanceActivitySubcomponentImpl maintenanceActivitySubcomponentImpl = this;

    public MaintenanceActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MaintenanceActivity maintenanceActivity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MaintenanceActivity instance) {
      injectMaintenanceActivity(instance);
    }

    @CanIgnoreReturnValue
    public final MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity instance) {
      // Only this one field is set. Any other field on MaintenanceActivity is left exactly as it
      // was before inject.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class MaintenanceActivitySubcomponentFactory
      implements MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MaintenanceActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent create(MaintenanceActivity instance) {
      checkNotNull(instance);
      return new MaintenanceActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class MainScreenWithTabsFragmentSubcomponentImpl
      implements MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MainScreenWithTabsFragmentSubcomponentImpl mainScreenWithTabsFragmentSubcomponentImpl = this;

    public MainScreenWithTabsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainScreenWithTabsFragment mainScreenWithTabsFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MainScreenWithTabsFragment instance) {
      injectMainScreenWithTabsFragment(instance);
    }

    @CanIgnoreReturnValue
    public final MainScreenWithTabsFragment injectMainScreenWithTabsFragment(
        MainScreenWithTabsFragment instance) {
      // The injector is fetched from the app component on every injection, so each fragment
      // instance gets its own assignment rather than a value shared through this subcomponent.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class MainScreenWithTabsFragmentSubcomponentFactory
      implements MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MainScreenWithTabsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent create(MainScreenWithTabsFragment instance) {
      checkNotNull(instance);
      return new MainScreenWithTabsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class MainScreenFragmentSubcomponentImpl
      implements MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MainScreenFragmentSubcomponentImpl mainScreenFragmentSubcomponentImpl = this;

    public MainScreenFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainScreenFragment mainScreenFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MainScreenFragment instance) {
      injectMainScreenFragment(instance);
    }

    @CanIgnoreReturnValue
    public final MainScreenFragment injectMainScreenFragment(MainScreenFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class MainScreenFragmentSubcomponentFactory
      implements MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MainScreenFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent create(MainScreenFragment instance) {
      checkNotNull(instance);
      return new MainScreenFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * MainActivityModule_ContributesInjector has no import, so the name resolves within
   * com.bralevo.unified.di alongside this class.
   */
  public static final class MainActivitySubcomponentImpl
      implements MainActivityModule_ContributesInjector.MainActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    public MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity mainActivity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    @CanIgnoreReturnValue
    public final MainActivity injectMainActivity(MainActivity instance) {
      // As with the other activities, this is the only field injected. A provider failure leaves
      // middleLayer unassigned and propagates out of inject.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class MainActivitySubcomponentFactory
      implements MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainActivityModule_ContributesInjector.MainActivitySubcomponent create(MainActivity instance) {
      // A null activity is rejected before a subcomponent is created, so the subcomponent
      // constructor is never reached with null from this path.
      checkNotNull(instance);
      return new MainActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class LoginFragmentSubcomponentImpl
      implements LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final LoginFragmentSubcomponentImpl loginFragmentSubcomponentImpl = this;

    public LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoginFragment loginFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoginFragment instance) {
      injectLoginFragment(instance);
    }

    @CanIgnoreReturnValue
    public final LoginFragment injectLoginFragment(LoginFragment instance) {
      // The login fragment gets the same injector and middle layer as the main screen fragments.
      // Nothing login-specific is supplied from here.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class LoginFragmentSubcomponentFactory
      implements LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent create(LoginFragment instance) {
      checkNotNull(instance);
      return new LoginFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  public static final class LoginActivitySubcomponentImpl
      implements LoginActivityModule_ContributesInjector.LoginActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;

    public LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl, LoginActivity loginActivity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }

    @CanIgnoreReturnValue
    public final LoginActivity injectLoginActivity(LoginActivity instance) {
      // LoginActivity and LoginFragment are separate entries with separate factories. Injecting
      // one does not inject the other.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class LoginActivitySubcomponentFactory
      implements LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginActivityModule_ContributesInjector.LoginActivitySubcomponent create(LoginActivity instance) {
      checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }
}
