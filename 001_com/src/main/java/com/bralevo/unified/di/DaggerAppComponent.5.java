package com.bralevo.unified.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.unified.UnifiedLobby;
import com.bralevo.unified.about.di.AboutFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.BingoDetailsFragment;
import com.bralevo.unified.bingo.BingoLobbyFragment;
import com.bralevo.unified.bingo.di.BingoDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.di.BingoLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.category.di.CategoryFragmentModule_ContributesInjector;
import com.bralevo.unified.chat.di.ChatActivityModule_ContributesInjector;
import com.bralevo.unified.chat.di.ChatFragmentModule_ContributesInjector;
import com.bralevo.unified.debug.di.DebugWindowModule_ContributesInjector;
import com.bralevo.unified.debug.di.NativeValidationToolFragmentModule_ContributesInjector;
import com.bralevo.unified.deeplink.di.DeepLinkActivityModule_ContributesInjector;
import com.bralevo.unified.dialogs.ageverification.di.AgeVerificationDialogModule_ContributesInjector;
import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog;
import com.bralevo.unified.dialogs.balancepopup.di.BalancePopupDialogModule_ContributesInjector;
import com.bralevo.unified.externalpage.di.ExternalPageActivityModule_ContributesInjector;
import com.bralevo.unified.externalpage.di.ExternalPageFragmentModule_ContributesInjector;
import com.bralevo.unified.favorites.di.FavoritesFragmentModule_ContributesInjector;
import com.bralevo.unified.gameadvisor.id.GameAdvisorActivityModule_ContributesInjector;
import com.bralevo.unified.gameadvisor.id.GameAdvisorFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.di.GameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.gamedetails.di.GameDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.newgamedetails.di.NewGameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.auto.di.GameManagementAutoFragmentModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.manual.di.GameManagementManualFragmentModule_ContributesInjector;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjector;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjectorSearchWithPreview;
import com.bralevo.unified.ingamelobby.di.InGameLobbyActivityModule_ContributesInjector;
import com.bralevo.unified.ingamelobby.di.InGameLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.language.di.LanguageSelectorActivityModule_ContributesInjector;
import com.bralevo.unified.language.di.LanguageSelectorFragmentModule_ContributesInjector;
import com.bralevo.unified.login.autologin.AutoLoginFragment;
import com.bralevo.unified.login.di.AccountCheckFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.AutoLoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ChangePasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ForgotPasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.LoginActivityModule_ContributesInjector;
import com.bralevo.unified.login.di.LoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.WebLoginFragmentModule_ContributesInjector;
import com.bralevo.unified.main.di.MainScreenFragmentModule_ContributesInjector;
import com.bralevo.unified.main.withtabs.di.MainScreenWithTabsFragmentModule_ContributesInjector;
import com.bralevo.unified.maintenance.di.MaintenanceActivityModule_ContributesInjector;
import com.bralevo.unified.moreapp.di.MoreAppsFragmentModule_ContributesInjector;
import com.bralevo.unified.multiple.di.MultipleGamesActivityModule_ContributesInjector;
import com.bralevo.unified.mygames.di.MyGamesFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.details.di.MoreInfoFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.di.PromotionsFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.tabs.di.PromotionTabsFragmentModule_ContributesInjector;
import com.bralevo.unified.readytoplay.di.ReadyToPlayFragmentModule_ContributesInjector;
import com.bralevo.unified.settings.di.SettingsFragmentModule_ContributesInjector;
import com.bralevo.unified.splashscreen.certification_screen.di.CertificationActivityModule_ContributesInjector;
import com.bralevo.unified.splashscreen.configschooser.di.ConfigsChooserActivityModule_ContributesInjector;
import com.bralevo.unified.splashscreen.di.SplashScreenActivityModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.KambiSportsWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.SportsbookWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.submenu.di.SubmenuActivityModule_ContributesInjector;
import com.bralevo.unified.submenu.di.SubmenuFragmentModule_ContributesInjector;
import com.bralevo.unified.update.di.UpdateActivityModule_ContributesInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Raw and unchecked warnings are suppressed because the injector maps mix wildcard factory types
 * that the compiler cannot check.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // This factory builds a new subcomponent for each BingoDetailsFragment. It shares the single
  // AppComponentImpl it was constructed with, so every subcomponent it creates reads the same
  // providers.
  public static final class BingoDetailsFragmentSubcomponentFactory implements BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent create(
        BingoDetailsFragment fragment) {
      // A null fragment fails here with NullPointerException, before any subcomponent is built, so
      // a subcomponent is never created without a target.
      Preconditions.checkNotNull(fragment);
      return new BingoDetailsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    /**
     * The app component is stored once and never replaced. A null here would fail only later, when
     * create or inject first dereferences it.
     */
    public BingoDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // This is the root component. It owns the application-wide providers and the per-screen
  // subcomponent factories that every subcomponent reads through its appComponentImpl field.
  public static final class AppComponentImpl implements AppComponent {
    /**
     * This is a self-reference under a uniform name, so nested code can reach the root component
     * the same way from any level.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * These Provider fields are public and not final. They stay null until assigned, and every
     * inject method that reads one depends on that having happened first.
     */
    public Provider<Application> provideContextProvider;

    public Provider<MiddleLayer> provideMiddleLayerProvider;

    public Provider<UnifiedLobby> provideUnifiedLobbyProvider;

    /**
     * Each field holds the factory for one screen type's subcomponent. Injection of that screen
     * goes through its factory, so a screen whose field is unset cannot be injected.
     */
    public Provider<LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

    public Provider<SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

    public Provider<ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory> externalPageActivitySubcomponentFactoryProvider;

    public Provider<ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory> configsChooserActivitySubcomponentFactoryProvider;

    public Provider<CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory> certificationActivitySubcomponentFactoryProvider;

    public Provider<LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory> languageSelectorActivitySubcomponentFactoryProvider;

    public Provider<UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory> updateActivitySubcomponentFactoryProvider;

    public Provider<DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory> deepLinkActivitySubcomponentFactoryProvider;

    public Provider<MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory> maintenanceActivitySubcomponentFactoryProvider;

    public Provider<ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

    public Provider<InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.Factory> inGameLobbyActivitySubcomponentFactoryProvider;

    public Provider<SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent.Factory> submenuActivitySubcomponentFactoryProvider;

    public Provider<MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    public Provider<GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory> gameDetailsActivitySubcomponentFactoryProvider;

    public Provider<GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory> gameAdvisorActivitySubcomponentFactoryProvider;

    public Provider<MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory> multipleGamesActivitySubcomponentFactoryProvider;

    public Provider<NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent.Factory> newGameDetailsActivitySubcomponentFactoryProvider;

    public Provider<AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    public Provider<LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    public Provider<AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory> autoLoginFragmentSubcomponentFactoryProvider;

    public Provider<WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory> webLoginFragmentSubcomponentFactoryProvider;

    public Provider<AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory> accountCheckFragmentSubcomponentFactoryProvider;

    public Provider<ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory> forgotPasswordFragmentSubcomponentFactoryProvider;

    public Provider<ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

    public Provider<MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory> mainScreenFragmentSubcomponentFactoryProvider;

    public Provider<MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory> mainScreenWithTabsFragmentSubcomponentFactoryProvider;

    public Provider<SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    public Provider<SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory> searchWithGamesPreviewFragmentSubcomponentFactoryProvider;

    public Provider<ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

    public Provider<PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory> promotionsFragmentSubcomponentFactoryProvider;

    public Provider<MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent.Factory> moreInfoFragmentSubcomponentFactoryProvider;

    public Provider<PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory> promotionTabsFragmentSubcomponentFactoryProvider;

    public Provider<BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory> bingoLobbyFragmentSubcomponentFactoryProvider;

    public Provider<InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent.Factory> inGameLobbyFragmentSubcomponentFactoryProvider;

    public Provider<MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory> myGamesFragmentSubcomponentFactoryProvider;

    public Provider<SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory> submenuFragmentSubcomponentFactoryProvider;

    public Provider<LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory> languageSelectorFragmentSubcomponentFactoryProvider;

    public Provider<ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory> readyToPlayFragmentSubcomponentFactoryProvider;

    public Provider<CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory> categoryFragmentSubcomponentFactoryProvider;

    public Provider<SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    public Provider<ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory> externalPageFragmentSubcomponentFactoryProvider;

    public Provider<SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory> sportsbookWrapperFragmentSubcomponentFactoryProvider;

    public Provider<FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

    public Provider<KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory> kambiSportsWrapperFragmentSubcomponentFactoryProvider;

    public Provider<GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory> gameAdvisorFragmentSubcomponentFactoryProvider;

    public Provider<GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory> gameDetailsFragmentSubcomponentFactoryProvider;

    public Provider<MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory> moreAppsFragmentSubcomponentFactoryProvider;

    public Provider<GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory> gameManagementManualFragmentSubcomponentFactoryProvider;

    public Provider<GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory> gameManagementAutoFragmentSubcomponentFactoryProvider;

    public Provider<DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory> debugWindowSubcomponentFactoryProvider;

    public Provider<NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory> nativeValidationToolFragmentSubcomponentFactoryProvider;

    public Provider<BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory> balancePopupDialogSubcomponentFactoryProvider;

    public Provider<BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory> bingoDetailsFragmentSubcomponentFactoryProvider;

    public Provider<AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory> ageVerificationDialogSubcomponentFactoryProvider;

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new DispatchingAndroidInjector is built on every call, so each injected instance gets
      // its own dispatcher rather than a shared one. The second map is always empty, so lookups
      // keyed by class-name strings never match; only the class-keyed map from the first argument
      // can resolve an injector.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
  }

  // This subcomponent only injects members into an existing BingoDetailsFragment. It creates no
  // fragment, and all values come from the root component.
  public static final class BingoDetailsFragmentSubcomponentImpl implements BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent {
    public final BingoDetailsFragmentSubcomponentImpl bingoDetailsFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    /**
     * The fragment parameter is accepted but not stored, so the subcomponent holds only the app
     * component and keeps no reference to the fragment it was created for.
     */
    public BingoDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BingoDetailsFragment bingoDetailsFragmentParam) {

      this.appComponentImpl = appComponentImpl;
    }

    /**
     * This is the interface entry point. It returns nothing, unlike the member-injection method it
     * delegates to.
     */
    @Override
    public void inject(BingoDetailsFragment fragment) {
      injectBingoDetailsFragment(fragment);
    }

    /**
     * This returns the same instance it was given, so callers can chain the call or discard the
     * result.
     */
    @CanIgnoreReturnValue
    public final BingoDetailsFragment injectBingoDetailsFragment(BingoDetailsFragment instance) {
      // These assignments write the fields directly, so androidInjector and middle on the target
      // class must stay reachable from this package. Making them private, or moving the class so
      // they are no longer accessible, stops this from compiling.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // provideMiddleLayerProvider is a mutable field that starts as null. It must be assigned
      // before any inject call, otherwise this line throws NullPointerException. Each call asks
      // the provider again, and whether that gives the same MiddleLayer depends on how the
      // provider is bound.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // This follows the same pattern as the other factories. Each create call yields a fresh
  // subcomponent, and a null fragment is rejected before construction.
  public static final class BingoLobbyFragmentSubcomponentFactory implements BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent create(
        BingoLobbyFragment fragment) {
      // A null fragment throws NullPointerException here, so the subcomponent never sees a null
      // target.
      Preconditions.checkNotNull(fragment);
      return new BingoLobbyFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public BingoLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // This factory serves BalancePopupDialog. It keeps only the root component, so each dialog gets
  // its own subcomponent backed by shared providers.
  public static final class BalancePopupDialogSubcomponentFactory implements BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent create(
        BalancePopupDialog dialog) {
      // A null dialog is rejected here before any subcomponent exists.
      Preconditions.checkNotNull(dialog);
      return new BalancePopupDialogSubcomponentImpl(appComponentImpl, dialog);
    }

    public BalancePopupDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // This subcomponent performs member injection only. Its constructor drops the dialog argument,
  // so nothing here keeps the dialog alive.
  public static final class BalancePopupDialogSubcomponentImpl implements BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent {
    public final BalancePopupDialogSubcomponentImpl balancePopupDialogSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public BalancePopupDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        BalancePopupDialog balancePopupDialogParam) {

      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(BalancePopupDialog fragment) {
      injectBalancePopupDialog(fragment);
    }

    /**
     * The same instance is returned for chaining, and the inject override ignores it.
     */
    @CanIgnoreReturnValue
    public final BalancePopupDialog injectBalancePopupDialog(BalancePopupDialog instance) {
      // A new dispatcher is assigned per dialog. The dialog's androidInjector and middle fields
      // must stay reachable from this package for these assignments to compile.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // This fails with NullPointerException if the MiddleLayer provider has not been assigned on
      // the root component before the dialog is injected.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // This factory serves AutoLoginFragment in the same way: one subcomponent per create call, all
  // sharing the root component.
  public static final class AutoLoginFragmentSubcomponentFactory implements AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent create(
        AutoLoginFragment fragment) {
      // A null fragment throws here, before construction.
      Preconditions.checkNotNull(fragment);
      return new AutoLoginFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public AutoLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class AutoLoginFragmentSubcomponentImpl implements AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent {
    public final AutoLoginFragmentSubcomponentImpl autoLoginFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    /**
     * The fragment argument is not kept. Only the root component reference survives construction.
     */
    public AutoLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AutoLoginFragment autoLoginFragmentParam) {

      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AutoLoginFragment fragment) {
      injectAutoLoginFragment(fragment);
    }

    /**
     * This returns its argument unchanged, so the result may be ignored.
     */
    @CanIgnoreReturnValue
    public final AutoLoginFragment injectAutoLoginFragment(AutoLoginFragment instance) {
      // Assignment order does not matter here, because neither value depends on the other. Both
      // fields are written directly and must remain accessible from this package.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // The root component's MiddleLayer provider must already be set when an AutoLoginFragment is
      // injected, or this line throws NullPointerException.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }
}
