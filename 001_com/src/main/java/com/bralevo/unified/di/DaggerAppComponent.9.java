package com.bralevo.unified.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.about.AboutFragment;
import com.bralevo.unified.about.di.AboutFragmentModule_ContributesInjector;
import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog;
import com.bralevo.unified.dialogs.ageverification.di.AgeVerificationDialogModule_ContributesInjector;
import com.bralevo.unified.login.accountcheck.AccountCheckFragment;
import com.bralevo.unified.login.di.AccountCheckFragmentModule_ContributesInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/*
 Component and subcomponent implementations that wire injection into the application,
 the age verification dialog, the account check fragment and the about fragment.
*/
@DaggerGenerated
public final class DaggerAppComponent {
  public static final class AppComponentImpl implements AppComponent {

    /**
     * initialize runs inside the constructor, so setup is finished before any inject call can
     * reach this component.
     */
    public AppComponentImpl(AppModule module, LobbyApplication application) {
      initialize(module, application);
    }

    @Override
    public void inject(LobbyApplication application) {
      injectLobbyApplication(application);
    }
  }

  /**
   * Injects the age verification dialog using bindings owned by the parent component. The
   * subcomponent itself holds no other state.
   */
  public static final class AgeVerificationDialogSubcomponentImpl
      implements AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final AgeVerificationDialogSubcomponentImpl ageVerificationDialogSubcomponentImpl = this;

    public AgeVerificationDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        AgeVerificationDialog dialog) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AgeVerificationDialog dialog) {
      injectAgeVerificationDialog(dialog);
    }

    /**
     * Returns the same instance it received, so callers may chain the call or ignore the result.
     */
    @CanIgnoreReturnValue
    public final AgeVerificationDialog injectAgeVerificationDialog(AgeVerificationDialog instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // The middle layer is fetched from the parent's provider on each injection rather than held
      // by this subcomponent. The dialog receives it through its setter, while the fragments have
      // the field assigned directly.
      instance.setMiddleLayer(appComponentImpl.provideMiddleLayerProvider.get());
      return instance;
    }
  }

  /**
   * Every create call builds a new subcomponent, and all of them share the one parent component
   * passed in here.
   */
  public static final class AgeVerificationDialogSubcomponentFactory
      implements AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public AgeVerificationDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent create(AgeVerificationDialog dialog) {
      // Rejects a null dialog with a NullPointerException before any subcomponent is built, so
      // inject never runs on a null instance.
      Preconditions.checkNotNull(dialog);
      return new AgeVerificationDialogSubcomponentImpl(appComponentImpl, dialog);
    }
  }

  public static final class AccountCheckFragmentSubcomponentImpl
      implements AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final AccountCheckFragmentSubcomponentImpl accountCheckFragmentSubcomponentImpl = this;

    public AccountCheckFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AccountCheckFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AccountCheckFragment fragment) {
      injectAccountCheckFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final AccountCheckFragment injectAccountCheckFragment(AccountCheckFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class AccountCheckFragmentSubcomponentFactory
      implements AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public AccountCheckFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent create(AccountCheckFragment fragment) {
      // Same null rule as the dialog factory: a null fragment fails here, not later during
      // injection.
      Preconditions.checkNotNull(fragment);
      return new AccountCheckFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  public static final class AboutFragmentSubcomponentImpl
      implements AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;

    public AboutFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AboutFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final AboutFragment injectAboutFragment(AboutFragment instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class AboutFragmentSubcomponentFactory
      implements AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public AboutFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent create(AboutFragment fragment) {
      // Same null rule as the other factories: a null fragment fails here, not later during
      // injection.
      Preconditions.checkNotNull(fragment);
      return new AboutFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }
}
