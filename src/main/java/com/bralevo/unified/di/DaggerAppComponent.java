/*
 * Wires dependency injection for the lobby app: the Builder checks that an AppModule and a
 * LobbyApplication were given and creates one AppComponentImpl, whose initialize step sets one
 * factory provider per injectable screen class plus memoized providers for the lobby and the
 * middle layer. When an Android class is injected, the DispatchingAndroidInjector built from the
 * class-keyed map picks that class's factory provider, the factory wraps the instance in a new
 * subcomponent, and the subcomponent's inject method assigns the instance's fields. Every
 * subcomponent reads from the one AppComponentImpl it was given, so all screens injected through
 * one component get the same MiddleLayer. Building the component runs initialize in its
 * constructor, which must happen before any inject call because the providers read during
 * injection are assigned only there.
 */
package com.bralevo.unified.di;

import android.app.Application;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.UnifiedLobby;
import com.bralevo.unified.about.AboutFragment;
import com.bralevo.unified.about.di.AboutFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.BingoDetailsFragment;
import com.bralevo.unified.bingo.BingoLobbyFragment;
import com.bralevo.unified.bingo.di.BingoDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.di.BingoLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.category.CategoryFragment;
import com.bralevo.unified.category.di.CategoryFragmentModule_ContributesInjector;
import com.bralevo.unified.chat.ChatActivity;
import com.bralevo.unified.chat.ChatFragment;
import com.bralevo.unified.chat.di.ChatActivityModule_ContributesInjector;
import com.bralevo.unified.chat.di.ChatFragmentModule_ContributesInjector;
import com.bralevo.unified.debug.DebugWindow;
import com.bralevo.unified.debug.NativeValidationToolFragment;
import com.bralevo.unified.debug.di.DebugWindowModule_ContributesInjector;
import com.bralevo.unified.debug.di.NativeValidationToolFragmentModule_ContributesInjector;
import com.bralevo.unified.deeplink.DeepLinkActivity;
import com.bralevo.unified.deeplink.di.DeepLinkActivityModule_ContributesInjector;
import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog;
import com.bralevo.unified.dialogs.ageverification.di.AgeVerificationDialogModule_ContributesInjector;
import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog;
import com.bralevo.unified.dialogs.balancepopup.di.BalancePopupDialogModule_ContributesInjector;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.externalpage.di.ExternalPageActivityModule_ContributesInjector;
import com.bralevo.unified.externalpage.di.ExternalPageFragmentModule_ContributesInjector;
import com.bralevo.unified.favorites.FavoritesFragment;
import com.bralevo.unified.favorites.di.FavoritesFragmentModule_ContributesInjector;
import com.bralevo.unified.gameadvisor.GameAdvisorActivity;
import com.bralevo.unified.gameadvisor.GameAdvisorFragment;
import com.bralevo.unified.gameadvisor.id.GameAdvisorActivityModule_ContributesInjector;
import com.bralevo.unified.gameadvisor.id.GameAdvisorFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.gamedetails.GameDetailsFragment;
import com.bralevo.unified.gamedetails.di.GameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.gamedetails.di.GameDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsActivity;
import com.bralevo.unified.gamedetails.newgamedetails.di.NewGameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment;
import com.bralevo.unified.gamemanagement.auto.di.GameManagementAutoFragmentModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;
import com.bralevo.unified.gamemanagement.manual.di.GameManagementManualFragmentModule_ContributesInjector;
import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjector;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjectorSearchWithPreview;
import com.bralevo.unified.ingamelobby.InGameLobbyActivity;
import com.bralevo.unified.ingamelobby.InGameLobbyFragment;
import com.bralevo.unified.ingamelobby.di.InGameLobbyActivityModule_ContributesInjector;
import com.bralevo.unified.ingamelobby.di.InGameLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.language.LanguageSelectorActivity;
import com.bralevo.unified.language.LanguageSelectorFragment;
import com.bralevo.unified.language.di.LanguageSelectorActivityModule_ContributesInjector;
import com.bralevo.unified.language.di.LanguageSelectorFragmentModule_ContributesInjector;
import com.bralevo.unified.login.LoginActivity;
import com.bralevo.unified.login.accountcheck.AccountCheckFragment;
import com.bralevo.unified.login.autologin.AutoLoginFragment;
import com.bralevo.unified.login.changepassword.ChangePasswordFragment;
import com.bralevo.unified.login.di.AccountCheckFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.AutoLoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ChangePasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ForgotPasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.LoginActivityModule_ContributesInjector;
import com.bralevo.unified.login.di.LoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.WebLoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;
import com.bralevo.unified.login.nativelogin.LoginFragment;
import com.bralevo.unified.login.weblogin.WebLoginFragment;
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
import com.bralevo.unified.promotions.PromotionsFragment;
import com.bralevo.unified.promotions.details.MoreInfoFragment;
import com.bralevo.unified.promotions.details.di.MoreInfoFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.di.PromotionsFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;
import com.bralevo.unified.promotions.tabs.di.PromotionTabsFragmentModule_ContributesInjector;
import com.bralevo.unified.readytoplay.ReadyToPlayFragment;
import com.bralevo.unified.readytoplay.di.ReadyToPlayFragmentModule_ContributesInjector;
import com.bralevo.unified.settings.SettingsFragment;
import com.bralevo.unified.settings.di.SettingsFragmentModule_ContributesInjector;
import com.bralevo.unified.splashscreen.SplashScreenActivity;
import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity;
import com.bralevo.unified.splashscreen.certification_screen.di.CertificationActivityModule_ContributesInjector;
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity;
import com.bralevo.unified.splashscreen.configschooser.di.ConfigsChooserActivityModule_ContributesInjector;
import com.bralevo.unified.splashscreen.di.SplashScreenActivityModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.KambiSportsWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.SportsbookWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment;
import com.bralevo.unified.submenu.SubmenuActivity;
import com.bralevo.unified.submenu.SubmenuFragment;
import com.bralevo.unified.submenu.di.SubmenuActivityModule_ContributesInjector;
import com.bralevo.unified.submenu.di.SubmenuFragmentModule_ContributesInjector;
import com.bralevo.unified.update.UpdateActivity;
import com.bralevo.unified.update.di.UpdateActivityModule_ContributesInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Holds the application graph and one nested factory and subcomponent pair per injected screen.
 * Each subcomponent keeps a reference to the shared AppComponentImpl, so all screens draw their
 * bindings from the same parent graph.
 *
 * Raw and unchecked warnings are suppressed because the injector maps mix wildcard factory types
 * that the compiler cannot check.
 *
 * Each screen class here gets a pair: a factory that checks its argument and creates a
 * subcomponent, and a subcomponent whose inject call sets that screen's fields. Both hold only the
 * shared AppComponentImpl, so everything a screen receives comes from the app-wide providers.
 * Nothing per screen is built or kept here.
 *
 * Holds the per-screen injector types. Every nested factory and subcomponent keeps one
 * AppComponentImpl and reads all its bindings from it, so screens injected here share whatever
 * instances that component's providers return.
 *
 * Dagger component entry point for the lobby application. The nested implementation holds one
 * provider per injectable screen plus the application-wide singletons, and every screen's graph
 * hangs off this single instance.
 *
 * Outer holder for the generated component. All injection wiring is in the nested
 * AppComponentImpl.
 *
 * Component and subcomponent implementations that wire injection into the application,
 * the age verification dialog, the account check fragment and the about fragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {

  // Collects the two inputs the graph needs before AppComponentImpl can run initialize; the
  // setters can be called in any order, and a later call to the same setter replaces the earlier
  // value.
  public static final class Builder implements AppComponent.Builder {
    /**
     * Assigned through application(), which rejects null; build() refuses to go on while this is
     * still null.
     */
    public LobbyApplication application;

    /**
     * Assigned through appModule(); initialize hands this module to the generated context, lobby
     * and middle-layer factories, so it decides how those app-wide objects are made.
     */
    public AppModule appModule;

    public Builder() {
    }

    /**
     * Checks both inputs first and only then constructs the component, whose constructor runs
     * initialize before returning, so the returned object is ready for inject calls.
     */
    @Override
    public AppComponent build() {
      // Example: builder().appModule(m).build() with no application() call stops here with an
      // IllegalStateException naming LobbyApplication, before any provider has been created.
      Preconditions.checkBuilderRequirement(application, LobbyApplication.class);
      // Checked second, so when both inputs are missing the reported one is the application, not
      // the module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Every build() call makes a separate AppComponentImpl with its own memoized lobby and
      // middle layer, so building twice gives two graphs that share no instances.
      return new AppComponentImpl(appModule, application);
    }

    /**
     * Returns the same builder so calls can be chained, as in
     * builder().appModule(m).application(app).build().
     */
    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null, so a missing module is reported at this
      // call rather than later inside build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder application(LobbyApplication application) {
      // A null application fails here with NullPointerException; the stored value is the one
      // build() passes to the component constructor.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  // Returns a fresh Builder with both inputs unset, typed as the AppComponent.Builder interface so
  // callers see only that contract.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Creates WebLoginFragment subcomponents; the component's
  // webLoginFragmentSubcomponentFactoryProvider constructs a new instance of this factory on each
  // get(), so no factory state outlives a single dispatch.
  public static final class WebLoginFragmentSubcomponentFactory implements WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public WebLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null fragment; otherwise each
     * call returns a new subcomponent that holds only the shared component.
     */
    @Override
    public WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent create(WebLoginFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WebLoginFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory side of UpdateActivity injection, reached when the dispatcher finds
  // UpdateActivity.class in the class map and calls get() on its provider.
  public static final class UpdateActivitySubcomponentFactory implements UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public UpdateActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Rejects a null activity before anything is built; each call returns a new subcomponent,
     * which keeps no reference to the activity.
     */
    @Override
    public UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent create(UpdateActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Pairs with SubmenuFragmentSubcomponentImpl; it is keyed by SubmenuFragment.class, so it is
  // never chosen for SubmenuActivity, which has its own factory.
  public static final class SubmenuFragmentSubcomponentFactory implements SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SubmenuFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The null check comes before construction; the fragment is forwarded to the subcomponent
     * constructor, which keeps only the parent component.
     */
    @Override
    public SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent create(SubmenuFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SubmenuFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for SubmenuActivity, whose subcomponent sets only the middleLayer field, whereas the
  // fragment version also assigns an android injector.
  public static final class SubmenuActivitySubcomponentFactory implements SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SubmenuActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Same rule as the other factories: NullPointerException for null, a new subcomponent for
     * anything else.
     */
    @Override
    public SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent create(SubmenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SubmenuActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for SportsbookWrapperFragment; KambiSportsWrapperFragment has its own factory class
  // and map entry even though both subcomponents set the same two fields.
  public static final class SportsbookWrapperFragmentSubcomponentFactory implements SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SportsbookWrapperFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Returns a new SportsbookWrapperFragment subcomponent per call after refusing null.
     */
    @Override
    public SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent create(SportsbookWrapperFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SportsbookWrapperFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for SplashScreenActivity, one of three activities here whose subcomponents inject
  // through DaggerAppCompatActivity's members injector.
  public static final class SplashScreenActivitySubcomponentFactory implements SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SplashScreenActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * checkNotNull guards the argument; the returned subcomponent stores the dispatcher through
     * the AppCompatActivity base class rather than through a field declared on the activity.
     */
    @Override
    public SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent create(SplashScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashScreenActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for SettingsFragment subcomponents, obtained anew from
  // settingsFragmentSubcomponentFactoryProvider each time a SettingsFragment is dispatched.
  public static final class SettingsFragmentSubcomponentFactory implements SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * A null fragment ends with NullPointerException; a non-null one gets a new subcomponent bound
     * to the shared component.
     */
    @Override
    public SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent create(SettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for SearchWithGamesPreviewFragment; its interface is nested in
  // SearchFragmentModule_ContributesInjectorSearchWithPreview, and it has its own map key separate
  // from the plain SearchFragment.
  public static final class SearchWithGamesPreviewFragmentSubcomponentFactory implements SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SearchWithGamesPreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Refuses null, then builds a subcomponent for the preview variant of the search screen.
     */
    @Override
    public SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent create(
        SearchWithGamesPreviewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchWithGamesPreviewFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for the plain SearchFragment; the dispatcher keys it by SearchFragment.class, so the
  // preview variant never reaches it.
  public static final class SearchFragmentSubcomponentFactory implements SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Null is rejected with NullPointerException; otherwise a fresh subcomponent is returned on
     * every call.
     */
    @Override
    public SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for ReadyToPlayFragment, built only when its provider's get() runs during dispatch.
  public static final class ReadyToPlayFragmentSubcomponentFactory implements ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ReadyToPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Checks the argument, then returns a subcomponent that will assign the fragment's android
     * injector and middle layer once inject is called.
     */
    @Override
    public ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent create(ReadyToPlayFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReadyToPlayFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Factory for PromotionsFragment; PromotionTabsFragment and MoreInfoFragment each have their own
  // factory and map entry.
  public static final class PromotionsFragmentSubcomponentFactory implements PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public PromotionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * NullPointerException on null; a new PromotionsFragment subcomponent otherwise.
     */
    @Override
    public PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent create(PromotionsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PromotionsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for WebLoginFragment: it owns no bindings of its own and takes every value it
  // assigns from the parent component.
  public static final class WebLoginFragmentSubcomponentImpl implements WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final WebLoginFragmentSubcomponentImpl webLoginFragmentSubcomponentImpl = this;

    /**
     * Only the parent is kept; the fragment receives its fields later, when the dispatcher calls
     * inject on this subcomponent.
     */
    public WebLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WebLoginFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * Called by the dispatcher right after create; delegates to the typed helper below, which can
     * also be called directly.
     */
    @Override
    public void inject(WebLoginFragment fragment) {
      injectWebLoginFragment(fragment);
    }

    /**
     * Within the helper the android injector is assigned first and the middle layer second; both
     * come from the parent and neither step reads the other's result.
     */
    @CanIgnoreReturnValue
    public final WebLoginFragment injectWebLoginFragment(WebLoginFragment instance) {
      // Builds a new DispatchingAndroidInjector over the 54-entry class map and stores it in the
      // DaggerFragment base, which lets fragments nested inside this one find their own factories.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The first get() anywhere in the app runs the module's lobby and middle-layer factories;
      // every later get() returns that cached MiddleLayer.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class UpdateActivitySubcomponentImpl implements UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent {
    public final UpdateActivitySubcomponentImpl updateActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public UpdateActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        UpdateActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(UpdateActivity activity) {
    }
  }

  // Subcomponent for SubmenuFragment; because the map is keyed by class, it serves only
  // SubmenuFragment instances.
  public static final class SubmenuFragmentSubcomponentImpl implements SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final SubmenuFragmentSubcomponentImpl submenuFragmentSubcomponentImpl = this;

    public SubmenuFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SubmenuFragment instance) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * Entry point the dispatcher uses; the helper does the field assignments.
     */
    @Override
    public void inject(SubmenuFragment fragment) {
      injectSubmenuFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final SubmenuFragment injectSubmenuFragment(SubmenuFragment instance) {
      // The injector stored here is a new object on every call, since
      // dispatchingAndroidInjectorOfObject builds one each time it runs.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for SubmenuActivity; unlike the fragment subcomponents it writes straight to a
  // field on the activity instead of going through a Dagger base-class members injector.
  public static final class SubmenuActivitySubcomponentImpl implements SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent {
    public final SubmenuActivitySubcomponentImpl submenuActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public SubmenuActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SubmenuActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SubmenuActivity activity) {
      injectSubmenuActivity(activity);
    }

    /**
     * Sets only middleLayer; no android injector is assigned to this activity by this
     * subcomponent.
     */
    @CanIgnoreReturnValue
    public final SubmenuActivity injectSubmenuActivity(SubmenuActivity instance) {
      // Same memoized MiddleLayer that SubmenuFragment receives, so the activity and its submenu
      // fragment see one shared instance.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for SportsbookWrapperFragment, created once per dispatch by its factory.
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

    /**
     * Two assignments in fixed order: the base-class android injector, then the middle field.
     */
    @CanIgnoreReturnValue
    public final SportsbookWrapperFragment injectSportsbookWrapperFragment(SportsbookWrapperFragment instance) {
      // Goes through DaggerFragment's generated members injector because the android injector
      // field lives on that base class, not on the wrapper fragment.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for SplashScreenActivity, reached through
  // splashScreenActivitySubcomponentFactoryProvider.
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

    /**
     * Assigns the activity's base-class injector and its middle field, in that order.
     */
    @CanIgnoreReturnValue
    public final SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // DaggerAppCompatActivity's members injector stores the dispatcher on the activity's base
      // class, so fragments attached to this activity can be dispatched from it.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // This activity's field is named middle, as on the fragments, not middleLayer as on the
      // plain activities further down.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for SettingsFragment; it keeps only the parent component.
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

    /**
     * Both values come from the parent: a freshly built dispatcher and the single cached
     * MiddleLayer.
     */
    @CanIgnoreReturnValue
    public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for the preview variant of the search screen, distinct from
  // SearchFragmentSubcomponentImpl below.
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
     * Identical field set to the plain search screen: the DaggerFragment android injector and the
     * middle field.
     */
    @CanIgnoreReturnValue
    public final SearchWithGamesPreviewFragment injectSearchWithGamesPreviewFragment(
        SearchWithGamesPreviewFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for the plain SearchFragment.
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

    /**
     * Sets the DaggerFragment base injector first, then the middle field from the memoized
     * provider.
     */
    @CanIgnoreReturnValue
    public final SearchFragment injectSearchFragment(SearchFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for ReadyToPlayFragment, holding only the parent component.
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

    /**
     * Each call builds a new dispatcher for this fragment while reusing the one MiddleLayer of the
     * component.
     */
    @CanIgnoreReturnValue
    public final ReadyToPlayFragment injectReadyToPlayFragment(ReadyToPlayFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for PromotionsFragment.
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

    /**
     * The same two assignments as the other DaggerFragment subclasses here; the middle value is
     * the instance cached by DoubleCheck.
     */
    @CanIgnoreReturnValue
    public final PromotionsFragment injectPromotionsFragment(PromotionsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for PromotionTabsFragment, returned by the factory that follows.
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
     * Assigns the base-class injector, which lets child fragments of the tabs screen be
     * dispatched, then the middle field.
     */
    @CanIgnoreReturnValue
    public final PromotionTabsFragment injectPromotionTabsFragment(PromotionTabsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Declares create before its constructor, which has no effect on behaviour; the statically
  // imported checkNotNull is the same Preconditions method the earlier factories call by its class
  // name.
  public static final class PromotionTabsFragmentSubcomponentFactory
      implements PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent create(PromotionTabsFragment instance) {
      // NullPointerException for a null fragment; a new subcomponent otherwise.
      checkNotNull(instance);
      return new PromotionTabsFragmentSubcomponentImpl(appComponentImpl, instance);
    }

    public PromotionTabsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Subcomponent for NewGameDetailsActivity; it is separate from GameDetailsActivity's
  // subcomponent and has its own map key.
  public static final class NewGameDetailsActivitySubcomponentImpl
      implements NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final NewGameDetailsActivitySubcomponentImpl newGameDetailsActivitySubcomponentImpl = this;

    public NewGameDetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        NewGameDetailsActivity newGameDetailsActivity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(NewGameDetailsActivity instance) {
      injectNewGameDetailsActivity(instance);
    }

    /**
     * Sets only the middleLayer field, as the other plain activities here do; no android injector
     * is assigned.
     */
    @CanIgnoreReturnValue
    public final NewGameDetailsActivity injectNewGameDetailsActivity(NewGameDetailsActivity instance) {
      // Reads the same DoubleCheck provider as every other inject helper, so this activity shares
      // the app's single MiddleLayer.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for NewGameDetailsActivity, created on each get() of its provider.
  public static final class NewGameDetailsActivitySubcomponentFactory
      implements NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public NewGameDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent create(NewGameDetailsActivity instance) {
      // The statically imported null check throws NullPointerException before construction.
      checkNotNull(instance);
      return new NewGameDetailsActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for NativeValidationToolFragment, which is injected as a dialog fragment.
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

    /**
     * Goes through DaggerDialogFragment's members injector, since this class's android injector
     * field lives on that dialog base class.
     */
    @CanIgnoreReturnValue
    public final NativeValidationToolFragment injectNativeValidationToolFragment(
        NativeValidationToolFragment instance) {
      // Stores a newly built dispatcher on the dialog base class so fragments it hosts can find
      // their factories.
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for NativeValidationToolFragment, keyed in the map by
  // NativeValidationToolFragment.class.
  public static final class NativeValidationToolFragmentSubcomponentFactory
      implements NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public NativeValidationToolFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent create(NativeValidationToolFragment instance) {
      // Rejects null, then returns a new dialog-fragment subcomponent.
      checkNotNull(instance);
      return new NativeValidationToolFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for MyGamesFragment.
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

    /**
     * Android injector first, middle field second; both come from the shared parent.
     */
    @CanIgnoreReturnValue
    public final MyGamesFragment injectMyGamesFragment(MyGamesFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for MyGamesFragment, looked up by the dispatcher under MyGamesFragment.class.
  public static final class MyGamesFragmentSubcomponentFactory
      implements MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MyGamesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent create(MyGamesFragment instance) {
      // A null fragment stops here with NullPointerException.
      checkNotNull(instance);
      return new MyGamesFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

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

  // Factory for MultipleGamesActivity; its map entry lets the dispatcher find a factory for that
  // activity even though the resulting inject assigns nothing.
  public static final class MultipleGamesActivitySubcomponentFactory
      implements MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MultipleGamesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent create(MultipleGamesActivity instance) {
      // Still checks for null, so a null activity fails here even though its subcomponent injects
      // no fields.
      checkNotNull(instance);
      return new MultipleGamesActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for MoreInfoFragment.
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

    /**
     * Same field pair as the other DaggerFragment subclasses: base-class injector, then middle.
     */
    @CanIgnoreReturnValue
    public final MoreInfoFragment injectMoreInfoFragment(MoreInfoFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for MoreInfoFragment, separate from the promotions and promotion tabs factories.
  public static final class MoreInfoFragmentSubcomponentFactory
      implements MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MoreInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent create(MoreInfoFragment instance) {
      // NullPointerException for null; a new subcomponent otherwise.
      checkNotNull(instance);
      return new MoreInfoFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for MoreAppsFragment.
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

    /**
     * Builds a new dispatcher for this fragment and sets the cached MiddleLayer, in that order.
     */
    @CanIgnoreReturnValue
    public final MoreAppsFragment injectMoreAppsFragment(MoreAppsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for MoreAppsFragment.
  public static final class MoreAppsFragmentSubcomponentFactory
      implements MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MoreAppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent create(MoreAppsFragment instance) {
      // Each call with a non-null fragment yields a new subcomponent bound to the same parent.
      checkNotNull(instance);
      return new MoreAppsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for MaintenanceActivity; it sets a field directly on the activity instead of
  // using a Dagger base-class injector.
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

    /**
     * Only middleLayer is assigned; the activity receives no android injector from here.
     */
    @CanIgnoreReturnValue
    public final MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity instance) {
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for MaintenanceActivity, built fresh for each dispatch.
  public static final class MaintenanceActivitySubcomponentFactory
      implements MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MaintenanceActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent create(MaintenanceActivity instance) {
      // Null is rejected before the subcomponent is created.
      checkNotNull(instance);
      return new MaintenanceActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for MainScreenWithTabsFragment, distinct from the plain MainScreenFragment's
  // subcomponent.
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

    /**
     * The base-class injector set here lets tab fragments hosted inside this screen be dispatched;
     * the middle field gets the shared MiddleLayer.
     */
    @CanIgnoreReturnValue
    public final MainScreenWithTabsFragment injectMainScreenWithTabsFragment(
        MainScreenWithTabsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for MainScreenWithTabsFragment.
  public static final class MainScreenWithTabsFragmentSubcomponentFactory
      implements MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MainScreenWithTabsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent create(MainScreenWithTabsFragment instance) {
      // NullPointerException for null; a new subcomponent otherwise.
      checkNotNull(instance);
      return new MainScreenWithTabsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for MainScreenFragment.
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

    /**
     * Android injector into the DaggerFragment base first, then the middle field.
     */
    @CanIgnoreReturnValue
    public final MainScreenFragment injectMainScreenFragment(MainScreenFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for MainScreenFragment, keyed by MainScreenFragment.class.
  public static final class MainScreenFragmentSubcomponentFactory
      implements MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MainScreenFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent create(MainScreenFragment instance) {
      // The null check guards construction; the result holds only the parent component.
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
    /**
     * The only state this subcomponent keeps; every value it assigns is read from here at inject
     * time.
     */
    public final AppComponentImpl appComponentImpl;

    public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    public MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity mainActivity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * Sets only middleLayer; MainActivity gets no android injector from this subcomponent.
     */
    @CanIgnoreReturnValue
    public final MainActivity injectMainActivity(MainActivity instance) {
      // Shares the single cached MiddleLayer with the application and every injected screen.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for MainActivity; MainActivityModule_ContributesInjector resolves within this package,
  // as the comment on the subcomponent above notes.
  public static final class MainActivitySubcomponentFactory
      implements MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainActivityModule_ContributesInjector.MainActivitySubcomponent create(MainActivity instance) {
      // NullPointerException for a null activity; a new subcomponent otherwise.
      checkNotNull(instance);
      return new MainActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for the native LoginFragment, separate from the web, auto and forgot-password
  // login fragments.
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

    /**
     * Same two assignments as the other DaggerFragment subclasses: base-class injector, then
     * middle.
     */
    @CanIgnoreReturnValue
    public final LoginFragment injectLoginFragment(LoginFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for LoginFragment.
  public static final class LoginFragmentSubcomponentFactory
      implements LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent create(LoginFragment instance) {
      // Refuses null before building the subcomponent.
      checkNotNull(instance);
      return new LoginFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Subcomponent for LoginActivity, which receives only a direct field assignment.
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

    /**
     * Only middleLayer is set; the login fragments inside this activity are injected through their
     * own subcomponents, not through this one.
     */
    @CanIgnoreReturnValue
    public final LoginActivity injectLoginActivity(LoginActivity instance) {
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for LoginActivity.
  public static final class LoginActivitySubcomponentFactory
      implements LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginActivityModule_ContributesInjector.LoginActivitySubcomponent create(LoginActivity instance) {
      // NullPointerException on null; a new subcomponent per call otherwise.
      checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }
  // Factory for LanguageSelectorFragment; LanguageSelectorActivity has its own factory and map
  // entry.
  public static final class LanguageSelectorFragmentSubcomponentFactory implements LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LanguageSelectorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent create(LanguageSelectorFragment fragment) {
      // Null is rejected with NullPointerException; the fragment is then handed to the new
      // subcomponent.
      checkNotNull(fragment);
      return new LanguageSelectorFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for LanguageSelectorFragment.
  public static final class LanguageSelectorFragmentSubcomponentImpl implements LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent {
    public final LanguageSelectorFragmentSubcomponentImpl languageSelectorFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public LanguageSelectorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LanguageSelectorFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LanguageSelectorFragment fragment) {
      injectLanguageSelectorFragment(fragment);
    }

    /**
     * Sets the DaggerFragment base injector, then the middle field from the memoized provider.
     */
    @CanIgnoreReturnValue
    public final LanguageSelectorFragment injectLanguageSelectorFragment(LanguageSelectorFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for LanguageSelectorActivity, reached under LanguageSelectorActivity.class in the
  // class map.
  public static final class LanguageSelectorActivitySubcomponentFactory implements LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LanguageSelectorActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent create(LanguageSelectorActivity activity) {
      // The null check applies even though this activity's subcomponent assigns nothing in inject.
      checkNotNull(activity);
      return new LanguageSelectorActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  public static final class LanguageSelectorActivitySubcomponentImpl implements LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent {
    public final LanguageSelectorActivitySubcomponentImpl languageSelectorActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public LanguageSelectorActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        LanguageSelectorActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LanguageSelectorActivity activity) {
    }
  }

  // Factory for KambiSportsWrapperFragment, separate from the sportsbook wrapper factory.
  public static final class KambiSportsWrapperFragmentSubcomponentFactory implements KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public KambiSportsWrapperFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent create(KambiSportsWrapperFragment fragment) {
      // NullPointerException for null; otherwise a new subcomponent bound to the shared parent.
      checkNotNull(fragment);
      return new KambiSportsWrapperFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for KambiSportsWrapperFragment.
  public static final class KambiSportsWrapperFragmentSubcomponentImpl implements KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent {
    public final KambiSportsWrapperFragmentSubcomponentImpl kambiSportsWrapperFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public KambiSportsWrapperFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        KambiSportsWrapperFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(KambiSportsWrapperFragment fragment) {
      injectKambiSportsWrapperFragment(fragment);
    }

    /**
     * Same field pair as the sportsbook wrapper: base-class android injector, then middle.
     */
    @CanIgnoreReturnValue
    public final KambiSportsWrapperFragment injectKambiSportsWrapperFragment(KambiSportsWrapperFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for InGameLobbyFragment; InGameLobbyActivity has its own factory.
  public static final class InGameLobbyFragmentSubcomponentFactory implements InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public InGameLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent create(InGameLobbyFragment fragment) {
      // A null fragment fails here before any subcomponent exists.
      checkNotNull(fragment);
      return new InGameLobbyFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for InGameLobbyFragment.
  public static final class InGameLobbyFragmentSubcomponentImpl implements InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent {
    public final InGameLobbyFragmentSubcomponentImpl inGameLobbyFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public InGameLobbyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        InGameLobbyFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(InGameLobbyFragment fragment) {
      injectInGameLobbyFragment(fragment);
    }

    /**
     * The fragment gets both a dispatcher and the middle field; its host activity below gets only
     * middleLayer.
     */
    @CanIgnoreReturnValue
    public final InGameLobbyFragment injectInGameLobbyFragment(InGameLobbyFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for InGameLobbyActivity.
  public static final class InGameLobbyActivitySubcomponentFactory implements InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public InGameLobbyActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent create(InGameLobbyActivity activity) {
      // Null is rejected; each non-null call builds a new subcomponent.
      checkNotNull(activity);
      return new InGameLobbyActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for InGameLobbyActivity, assigning a field directly on the activity.
  public static final class InGameLobbyActivitySubcomponentImpl implements InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent {
    public final InGameLobbyActivitySubcomponentImpl inGameLobbyActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public InGameLobbyActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        InGameLobbyActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(InGameLobbyActivity activity) {
      injectInGameLobbyActivity(activity);
    }

    /**
     * Only middleLayer; the in-game lobby fragment gets the same MiddleLayer instance through its
     * own subcomponent.
     */
    @CanIgnoreReturnValue
    public final InGameLobbyActivity injectInGameLobbyActivity(InGameLobbyActivity instance) {
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for GameManagementManualFragment; the auto variant has a separate factory and map key.
  public static final class GameManagementManualFragmentSubcomponentFactory implements GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameManagementManualFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent create(GameManagementManualFragment fragment) {
      // NullPointerException for null, a new subcomponent otherwise.
      checkNotNull(fragment);
      return new GameManagementManualFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for GameManagementManualFragment.
  public static final class GameManagementManualFragmentSubcomponentImpl implements GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent {
    public final GameManagementManualFragmentSubcomponentImpl gameManagementManualFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public GameManagementManualFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        GameManagementManualFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GameManagementManualFragment fragment) {
      injectGameManagementManualFragment(fragment);
    }

    /**
     * Base-class android injector first, then the middle field.
     */
    @CanIgnoreReturnValue
    public final GameManagementManualFragment injectGameManagementManualFragment(GameManagementManualFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for GameManagementAutoFragment.
  public static final class GameManagementAutoFragmentSubcomponentFactory implements GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameManagementAutoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent create(GameManagementAutoFragment fragment) {
      // The null check precedes construction, as in every factory here.
      checkNotNull(fragment);
      return new GameManagementAutoFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for GameManagementAutoFragment.
  public static final class GameManagementAutoFragmentSubcomponentImpl implements GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent {
    public final GameManagementAutoFragmentSubcomponentImpl gameManagementAutoFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public GameManagementAutoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        GameManagementAutoFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GameManagementAutoFragment fragment) {
      injectGameManagementAutoFragment(fragment);
    }

    /**
     * Same two assignments as the manual variant, drawn from the same parent.
     */
    @CanIgnoreReturnValue
    public final GameManagementAutoFragment injectGameManagementAutoFragment(GameManagementAutoFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for GameDetailsFragment; GameDetailsActivity and NewGameDetailsActivity each have
  // their own.
  public static final class GameDetailsFragmentSubcomponentFactory implements GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent create(GameDetailsFragment fragment) {
      // Rejects null, then returns a new fragment subcomponent.
      checkNotNull(fragment);
      return new GameDetailsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for GameDetailsFragment.
  public static final class GameDetailsFragmentSubcomponentImpl implements GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent {
    public final GameDetailsFragmentSubcomponentImpl gameDetailsFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public GameDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        GameDetailsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GameDetailsFragment fragment) {
      injectGameDetailsFragment(fragment);
    }

    /**
     * Assigns a fresh dispatcher into the DaggerFragment base, then the cached MiddleLayer into
     * middle.
     */
    @CanIgnoreReturnValue
    public final GameDetailsFragment injectGameDetailsFragment(GameDetailsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for GameDetailsActivity.
  public static final class GameDetailsActivitySubcomponentFactory implements GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent create(GameDetailsActivity activity) {
      // NullPointerException for null; a new subcomponent per call otherwise.
      checkNotNull(activity);
      return new GameDetailsActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for GameDetailsActivity, setting a field directly on the activity.
  public static final class GameDetailsActivitySubcomponentImpl implements GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent {
    public final GameDetailsActivitySubcomponentImpl gameDetailsActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public GameDetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        GameDetailsActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GameDetailsActivity activity) {
      injectGameDetailsActivity(activity);
    }

    /**
     * Only middleLayer is assigned; no android injector is given to this activity here.
     */
    @CanIgnoreReturnValue
    public final GameDetailsActivity injectGameDetailsActivity(GameDetailsActivity instance) {
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for GameAdvisorFragment; GameAdvisorActivity has a separate factory.
  public static final class GameAdvisorFragmentSubcomponentFactory implements GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameAdvisorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent create(GameAdvisorFragment fragment) {
      // A null fragment stops here with NullPointerException.
      checkNotNull(fragment);
      return new GameAdvisorFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for GameAdvisorFragment.
  public static final class GameAdvisorFragmentSubcomponentImpl implements GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent {
    public final GameAdvisorFragmentSubcomponentImpl gameAdvisorFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public GameAdvisorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        GameAdvisorFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GameAdvisorFragment fragment) {
      injectGameAdvisorFragment(fragment);
    }

    /**
     * Dispatcher into the base class first, middle field second.
     */
    @CanIgnoreReturnValue
    public final GameAdvisorFragment injectGameAdvisorFragment(GameAdvisorFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for GameAdvisorActivity.
  public static final class GameAdvisorActivitySubcomponentFactory implements GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameAdvisorActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent create(GameAdvisorActivity activity) {
      // Null is rejected before the subcomponent is built.
      checkNotNull(activity);
      return new GameAdvisorActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for GameAdvisorActivity.
  public static final class GameAdvisorActivitySubcomponentImpl implements GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent {
    public final GameAdvisorActivitySubcomponentImpl gameAdvisorActivitySubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public GameAdvisorActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        GameAdvisorActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(GameAdvisorActivity activity) {
      injectGameAdvisorActivity(activity);
    }

    /**
     * Sets only middleLayer, the same instance the advisor fragment receives.
     */
    @CanIgnoreReturnValue
    public final GameAdvisorActivity injectGameAdvisorActivity(GameAdvisorActivity instance) {
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for ForgotPasswordFragment; its factory is declared further down the file, which
  // has no effect on behaviour.
  public static final class ForgotPasswordFragmentSubcomponentImpl implements ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent {
    public final ForgotPasswordFragmentSubcomponentImpl forgotPasswordFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public ForgotPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ForgotPasswordFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    /**
     * Base-class android injector, then middle, both read from the parent at call time.
     */
    @CanIgnoreReturnValue
    public final ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for BingoLobbyFragment; its factory follows AppComponentImpl later in the file.
  public static final class BingoLobbyFragmentSubcomponentImpl implements BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final BingoLobbyFragmentSubcomponentImpl bingoLobbyFragmentSubcomponentImpl = this;

    public BingoLobbyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, BingoLobbyFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(BingoLobbyFragment fragment) {
      injectBingoLobbyFragment(fragment);
    }

    /**
     * Same field pair as the other DaggerFragment subclasses; BingoDetailsFragment gets the same
     * values through its own subcomponent.
     */
    @CanIgnoreReturnValue
    public final BingoLobbyFragment injectBingoLobbyFragment(BingoLobbyFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for CategoryFragment.
  public static final class CategoryFragmentSubcomponentFactory implements CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public CategoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent create(CategoryFragment fragment) {
      // NullPointerException for null; a new subcomponent otherwise.
      Preconditions.checkNotNull(fragment);
      return new CategoryFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for CategoryFragment.
  public static final class CategoryFragmentSubcomponentImpl implements CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final CategoryFragmentSubcomponentImpl categoryFragmentSubcomponentImpl = this;

    public CategoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CategoryFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(CategoryFragment fragment) {
      injectCategoryFragment(fragment);
    }

    /**
     * Builds a dispatcher for the fragment's base class and sets the shared MiddleLayer.
     */
    @CanIgnoreReturnValue
    public final CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for CertificationActivity, one of the three activities injected through
  // DaggerAppCompatActivity.
  public static final class CertificationActivitySubcomponentFactory implements CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public CertificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent create(CertificationActivity activity) {
      // Null is rejected before the subcomponent is created.
      Preconditions.checkNotNull(activity);
      return new CertificationActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for CertificationActivity.
  public static final class CertificationActivitySubcomponentImpl implements CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final CertificationActivitySubcomponentImpl certificationActivitySubcomponentImpl = this;

    public CertificationActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        CertificationActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(CertificationActivity activity) {
      injectCertificationActivity(activity);
    }

    /**
     * Uses the AppCompatActivity base-class injector, so fragments attached to this activity can
     * be dispatched from it; the activity's own field is named middle.
     */
    @CanIgnoreReturnValue
    public final CertificationActivity injectCertificationActivity(CertificationActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for ChangePasswordFragment.
  public static final class ChangePasswordFragmentSubcomponentFactory implements ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ChangePasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent create(ChangePasswordFragment fragment) {
      // NullPointerException for null; a new subcomponent for a non-null fragment.
      Preconditions.checkNotNull(fragment);
      return new ChangePasswordFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for ChangePasswordFragment.
  public static final class ChangePasswordFragmentSubcomponentImpl implements ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final ChangePasswordFragmentSubcomponentImpl changePasswordFragmentSubcomponentImpl = this;

    public ChangePasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ChangePasswordFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
      injectChangePasswordFragment(fragment);
    }

    /**
     * Android injector into the base class, then the middle field.
     */
    @CanIgnoreReturnValue
    public final ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for ChatActivity; ChatFragment is keyed separately.
  public static final class ChatActivitySubcomponentFactory implements ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ChatActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChatActivityModule_ContributesInjector.ChatActivitySubcomponent create(ChatActivity activity) {
      // A null activity fails here with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new ChatActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for ChatActivity, which gets a direct field assignment only.
  public static final class ChatActivitySubcomponentImpl implements ChatActivityModule_ContributesInjector.ChatActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl = this;

    public ChatActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ChatActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    /**
     * Only middleLayer is set; the chat fragment gets the same MiddleLayer through its own
     * subcomponent.
     */
    @CanIgnoreReturnValue
    public final ChatActivity injectChatActivity(ChatActivity instance) {
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Example: when a ChatFragment is dispatched, the injector finds ChatFragment.class, calls get()
  // on chatFragmentSubcomponentFactoryProvider to obtain a new instance of this factory, passes
  // the fragment to create, then calls inject on the result.
  public static final class ChatFragmentSubcomponentFactory implements ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ChatFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent create(ChatFragment fragment) {
      // Rejects null; every non-null call yields a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new ChatFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for ChatFragment, last step of the path traced on its factory.
  public static final class ChatFragmentSubcomponentImpl implements ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final ChatFragmentSubcomponentImpl chatFragmentSubcomponentImpl = this;

    public ChatFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChatFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    /**
     * The fragment receives a new dispatcher and the memoized MiddleLayer, in that order.
     */
    @CanIgnoreReturnValue
    public final ChatFragment injectChatFragment(ChatFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for ConfigsChooserActivity, the third activity injected through
  // DaggerAppCompatActivity.
  public static final class ConfigsChooserActivitySubcomponentFactory implements ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ConfigsChooserActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent create(ConfigsChooserActivity activity) {
      // NullPointerException for null; a new subcomponent otherwise.
      Preconditions.checkNotNull(activity);
      return new ConfigsChooserActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for ConfigsChooserActivity.
  public static final class ConfigsChooserActivitySubcomponentImpl implements ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final ConfigsChooserActivitySubcomponentImpl configsChooserActivitySubcomponentImpl = this;

    public ConfigsChooserActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ConfigsChooserActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ConfigsChooserActivity activity) {
      injectConfigsChooserActivity(activity);
    }

    /**
     * AppCompatActivity base-class injector first, then the activity's middle field.
     */
    @CanIgnoreReturnValue
    public final ConfigsChooserActivity injectConfigsChooserActivity(ConfigsChooserActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for DebugWindow, which is injected as a dialog fragment.
  public static final class DebugWindowSubcomponentFactory implements DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public DebugWindowSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DebugWindowModule_ContributesInjector.DebugWindowSubcomponent create(DebugWindow window) {
      // A null window fails here before the subcomponent is built.
      Preconditions.checkNotNull(window);
      return new DebugWindowSubcomponentImpl(appComponentImpl, window);
    }
  }

  // Subcomponent for DebugWindow.
  public static final class DebugWindowSubcomponentImpl implements DebugWindowModule_ContributesInjector.DebugWindowSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final DebugWindowSubcomponentImpl debugWindowSubcomponentImpl = this;

    public DebugWindowSubcomponentImpl(AppComponentImpl appComponentImpl, DebugWindow window) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(DebugWindow window) {
      injectDebugWindow(window);
    }

    /**
     * Goes through DaggerDialogFragment's members injector, since the window's android injector
     * field lives on that dialog base class.
     */
    @CanIgnoreReturnValue
    public final DebugWindow injectDebugWindow(DebugWindow instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for DeepLinkActivity.
  public static final class DeepLinkActivitySubcomponentFactory implements DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public DeepLinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent create(DeepLinkActivity activity) {
      // Rejects null, then returns a new subcomponent.
      Preconditions.checkNotNull(activity);
      return new DeepLinkActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for DeepLinkActivity, the only activity here given both an android injector and
  // middleLayer.
  public static final class DeepLinkActivitySubcomponentImpl implements DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponentImpl = this;

    public DeepLinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        DeepLinkActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(DeepLinkActivity activity) {
      injectDeepLinkActivity(activity);
    }

    /**
     * Unlike the other plain activities, this one also gets a dispatcher, assigned straight to its
     * own androidInjector field rather than through a Dagger base class, as the application does.
     */
    @CanIgnoreReturnValue
    public final DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // Same cached MiddleLayer as every other injected class.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for ExternalPageActivity; ExternalPageFragment has its own factory.
  public static final class ExternalPageActivitySubcomponentFactory implements ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ExternalPageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent create(ExternalPageActivity activity) {
      // NullPointerException for null; a new subcomponent per call otherwise.
      Preconditions.checkNotNull(activity);
      return new ExternalPageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Subcomponent for ExternalPageActivity.
  public static final class ExternalPageActivitySubcomponentImpl implements ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final ExternalPageActivitySubcomponentImpl externalPageActivitySubcomponentImpl = this;

    public ExternalPageActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ExternalPageActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ExternalPageActivity activity) {
      injectExternalPageActivity(activity);
    }

    /**
     * Only middleLayer is assigned to this activity.
     */
    @CanIgnoreReturnValue
    public final ExternalPageActivity injectExternalPageActivity(ExternalPageActivity instance) {
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for ExternalPageFragment.
  public static final class ExternalPageFragmentSubcomponentFactory implements ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ExternalPageFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent create(ExternalPageFragment fragment) {
      // A null fragment is rejected before construction.
      Preconditions.checkNotNull(fragment);
      return new ExternalPageFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for ExternalPageFragment.
  public static final class ExternalPageFragmentSubcomponentImpl implements ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final ExternalPageFragmentSubcomponentImpl externalPageFragmentSubcomponentImpl = this;

    public ExternalPageFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ExternalPageFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ExternalPageFragment fragment) {
      injectExternalPageFragment(fragment);
    }

    /**
     * Base-class android injector first, then middle, unlike the host activity, which gets only
     * middleLayer.
     */
    @CanIgnoreReturnValue
    public final ExternalPageFragment injectExternalPageFragment(ExternalPageFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for FavoritesFragment.
  public static final class FavoritesFragmentSubcomponentFactory implements FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public FavoritesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent create(FavoritesFragment fragment) {
      // NullPointerException for null; a new subcomponent otherwise.
      Preconditions.checkNotNull(fragment);
      return new FavoritesFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for FavoritesFragment.
  public static final class FavoritesFragmentSubcomponentImpl implements FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final FavoritesFragmentSubcomponentImpl favoritesFragmentSubcomponentImpl = this;

    public FavoritesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoritesFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(FavoritesFragment fragment) {
      injectFavoritesFragment(fragment);
    }

    /**
     * Same two assignments as the other DaggerFragment subclasses, both from the parent component.
     */
    @CanIgnoreReturnValue
    public final FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for ForgotPasswordFragment, whose subcomponent appears earlier in the file.
  public static final class ForgotPasswordFragmentSubcomponentFactory implements ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ForgotPasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent create(ForgotPasswordFragment fragment) {
      // Rejects null, then builds the subcomponent declared further up.
      Preconditions.checkNotNull(fragment);
      return new ForgotPasswordFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }
  // Factory for BingoDetailsFragment; it declares create before its constructor, which changes
  // nothing.
  public static final class BingoDetailsFragmentSubcomponentFactory implements BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent create(
        BingoDetailsFragment fragment) {
      // NullPointerException for a null fragment; a new subcomponent otherwise.
      Preconditions.checkNotNull(fragment);
      return new BingoDetailsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public BingoDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // The root graph: it holds every provider the subcomponents read and builds the class map the
  // dispatcher uses to pick a subcomponent factory.
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Self reference read by the anonymous factory providers in initialize; its initializer runs
     * before the constructor body, so it is set before initialize creates those providers.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Holds the generated context factory itself with no DoubleCheck wrapper, so nothing caches
     * the context at this level.
     */
    public Provider<Application> provideContextProvider;

    /**
     * DoubleCheck-wrapped, so one MiddleLayer exists per component; every inject helper in this
     * file reads it.
     */
    public Provider<MiddleLayer> provideMiddleLayerProvider;

    /**
     * Memoized lobby; within this file it is read only as an input to the middle-layer factory.
     */
    public Provider<UnifiedLobby> provideUnifiedLobbyProvider;

    /**
     * First of the per-class factory providers; each is assigned once in initialize and read each
     * time the class map is built.
     */
    public Provider<LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

    public Provider<SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

    public Provider<ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory> externalPageActivitySubcomponentFactoryProvider;

    public Provider<ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory> configsChooserActivitySubcomponentFactoryProvider;

    public Provider<CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory> certificationActivitySubcomponentFactoryProvider;

    public Provider<LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory> languageSelectorActivitySubcomponentFactoryProvider;

    public Provider<UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory> updateActivitySubcomponentFactoryProvider;

    /**
     * Factory provider for DeepLinkActivity, the only activity whose subcomponent assigns its own
     * androidInjector field.
     */
    public Provider<DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory> deepLinkActivitySubcomponentFactoryProvider;

    public Provider<MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory> maintenanceActivitySubcomponentFactoryProvider;

    public Provider<ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

    public Provider<InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.Factory> inGameLobbyActivitySubcomponentFactoryProvider;

    public Provider<SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent.Factory> submenuActivitySubcomponentFactoryProvider;

    public Provider<MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    public Provider<GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory> gameDetailsActivitySubcomponentFactoryProvider;

    public Provider<GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory> gameAdvisorActivitySubcomponentFactoryProvider;

    /**
     * Factory provider for MultipleGamesActivity; it sits in the map like the others even though
     * the subcomponent injects nothing.
     */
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

    /**
     * Factory provider for BalancePopupDialog, whose subcomponent injects through the
     * dialog-fragment base class.
     */
    public Provider<BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory> balancePopupDialogSubcomponentFactoryProvider;

    public Provider<BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory> bingoDetailsFragmentSubcomponentFactoryProvider;

    /**
     * Factory provider for AgeVerificationDialog, whose subcomponent assigns the middle layer
     * through a setter instead of a field.
     */
    public Provider<AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory> ageVerificationDialogSubcomponentFactoryProvider;

    /**
     * Builds a new DispatchingAndroidInjector on every call from a freshly built class map and an
     * empty string-keyed map, so the factory providers are shared between screens but no injector
     * object is.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Assigns the 54 factory providers first and the app-level providers last; the anonymous
     * providers only read fields when get() runs, so their order among themselves does not matter.
     */
    public final void initialize(AppModule module, LobbyApplication application) {
      // Each anonymous provider constructs a new factory on every get(); none is wrapped in
      // DoubleCheck, so factories are never cached, and each receives the appComponentImpl field
      // as it is when get() runs.
      this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory>() {
        @Override
        public ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory get() {
          return new ChatFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.favoritesFragmentSubcomponentFactoryProvider = new Provider<FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory>() {
        @Override
        public FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory get() {
          return new FavoritesFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.myGamesFragmentSubcomponentFactoryProvider = new Provider<MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory>() {
        @Override
        public MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory get() {
          return new MyGamesFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.readyToPlayFragmentSubcomponentFactoryProvider = new Provider<ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory>() {
        @Override
        public ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory get() {
          return new ReadyToPlayFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // The AboutFragment factory class is declared at the end of the file; declaration order has
      // no effect on this reference.
      this.aboutFragmentSubcomponentFactoryProvider = new Provider<AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory>() {
        @Override
        public AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory get() {
          return new AboutFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // Provider for the BingoDetailsFragment factory, whose subcomponent is declared after
      // AppComponentImpl.
      this.bingoDetailsFragmentSubcomponentFactoryProvider = new Provider<BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory>() {
        @Override
        public BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory get() {
          return new BingoDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.bingoLobbyFragmentSubcomponentFactoryProvider = new Provider<BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory>() {
        @Override
        public BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory get() {
          return new BingoLobbyFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.categoryFragmentSubcomponentFactoryProvider = new Provider<CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory>() {
        @Override
        public CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory get() {
          return new CategoryFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.externalPageFragmentSubcomponentFactoryProvider = new Provider<ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory>() {
        @Override
        public ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory get() {
          return new ExternalPageFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gameDetailsFragmentSubcomponentFactoryProvider = new Provider<GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory>() {
        @Override
        public GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory get() {
          return new GameDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gameManagementAutoFragmentSubcomponentFactoryProvider = new Provider<GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory>() {
        @Override
        public GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory get() {
          return new GameManagementAutoFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gameManagementManualFragmentSubcomponentFactoryProvider = new Provider<GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory>() {
        @Override
        public GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory get() {
          return new GameManagementManualFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.searchFragmentSubcomponentFactoryProvider = new Provider<SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory>() {
        @Override
        public SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory get() {
          return new SearchFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.searchWithGamesPreviewFragmentSubcomponentFactoryProvider = new Provider<SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory>() {
        @Override
        public SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory get() {
          return new SearchWithGamesPreviewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory>() {
        @Override
        public LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory get() {
          return new LoginFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.webLoginFragmentSubcomponentFactoryProvider = new Provider<WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory>() {
        @Override
        public WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory get() {
          return new WebLoginFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.changePasswordFragmentSubcomponentFactoryProvider = new Provider<ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory>() {
        @Override
        public ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory get() {
          return new ChangePasswordFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.forgotPasswordFragmentSubcomponentFactoryProvider = new Provider<ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory>() {
        @Override
        public ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory get() {
          return new ForgotPasswordFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.mainScreenFragmentSubcomponentFactoryProvider = new Provider<MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory>() {
        @Override
        public MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory get() {
          return new MainScreenFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.mainScreenWithTabsFragmentSubcomponentFactoryProvider = new Provider<MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory>() {
        @Override
        public MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory get() {
          return new MainScreenWithTabsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.moreAppsFragmentSubcomponentFactoryProvider = new Provider<MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory>() {
        @Override
        public MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory get() {
          return new MoreAppsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // Provider for the PromotionTabsFragment factory, separate from the promotions and more-info
      // providers that follow.
      this.promotionTabsFragmentSubcomponentFactoryProvider = new Provider<PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory>() {
        @Override
        public PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory get() {
          return new PromotionTabsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.promotionsFragmentSubcomponentFactoryProvider = new Provider<PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory>() {
        @Override
        public PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory get() {
          return new PromotionsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.moreInfoFragmentSubcomponentFactoryProvider = new Provider<MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent.Factory>() {
        @Override
        public MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent.Factory get() {
          return new MoreInfoFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory get() {
          return new SettingsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.kambiSportsWrapperFragmentSubcomponentFactoryProvider = new Provider<KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory>() {
        @Override
        public KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory get() {
          return new KambiSportsWrapperFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.sportsbookWrapperFragmentSubcomponentFactoryProvider = new Provider<SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory>() {
        @Override
        public SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory get() {
          return new SportsbookWrapperFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.submenuFragmentSubcomponentFactoryProvider = new Provider<SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory>() {
        @Override
        public SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory get() {
          return new SubmenuFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.autoLoginFragmentSubcomponentFactoryProvider = new Provider<AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory>() {
        @Override
        public AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory get() {
          return new AutoLoginFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // Provider for the DebugWindow factory, one of the dialog-fragment subcomponents.
      this.debugWindowSubcomponentFactoryProvider = new Provider<DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory>() {
        @Override
        public DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory get() {
          return new DebugWindowSubcomponentFactory(appComponentImpl);
        }
      };
      this.nativeValidationToolFragmentSubcomponentFactoryProvider = new Provider<NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory>() {
        @Override
        public NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory get() {
          return new NativeValidationToolFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.balancePopupDialogSubcomponentFactoryProvider = new Provider<BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory>() {
        @Override
        public BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory get() {
          return new BalancePopupDialogSubcomponentFactory(appComponentImpl);
        }
      };
      // Provider for the AgeVerificationDialog factory, the last fragment-side provider before the
      // activity providers.
      this.ageVerificationDialogSubcomponentFactoryProvider = new Provider<AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory>() {
        @Override
        public AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory get() {
          return new AgeVerificationDialogSubcomponentFactory(appComponentImpl);
        }
      };
      // Activity factory providers start here, though the GameAdvisorFragment and
      // InGameLobbyFragment providers are interleaved among them below.
      this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory>() {
        @Override
        public MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.chatActivitySubcomponentFactoryProvider = new Provider<ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory>() {
        @Override
        public ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory get() {
          return new ChatActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.externalPageActivitySubcomponentFactoryProvider = new Provider<ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory>() {
        @Override
        public ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory get() {
          return new ExternalPageActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.gameAdvisorFragmentSubcomponentFactoryProvider = new Provider<GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory>() {
        @Override
        public GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory get() {
          return new GameAdvisorFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gameAdvisorActivitySubcomponentFactoryProvider = new Provider<GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory>() {
        @Override
        public GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory get() {
          return new GameAdvisorActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.gameDetailsActivitySubcomponentFactoryProvider = new Provider<GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory>() {
        @Override
        public GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory get() {
          return new GameDetailsActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.newGameDetailsActivitySubcomponentFactoryProvider = new Provider<NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent.Factory>() {
        @Override
        public NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent.Factory get() {
          return new NewGameDetailsActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.inGameLobbyFragmentSubcomponentFactoryProvider = new Provider<InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent.Factory>() {
        @Override
        public InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent.Factory get() {
          return new InGameLobbyFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.inGameLobbyActivitySubcomponentFactoryProvider = new Provider<InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.Factory>() {
        @Override
        public InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.Factory get() {
          return new InGameLobbyActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.accountCheckFragmentSubcomponentFactoryProvider = new Provider<AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory>() {
        @Override
        public AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory get() {
          return new AccountCheckFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loginActivitySubcomponentFactoryProvider = new Provider<LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory>() {
        @Override
        public LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory get() {
          return new LoginActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.maintenanceActivitySubcomponentFactoryProvider = new Provider<MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory>() {
        @Override
        public MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory get() {
          return new MaintenanceActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.submenuActivitySubcomponentFactoryProvider = new Provider<SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent.Factory>() {
        @Override
        public SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent.Factory get() {
          return new SubmenuActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.languageSelectorFragmentSubcomponentFactoryProvider = new Provider<LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory>() {
        @Override
        public LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory get() {
          return new LanguageSelectorFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.languageSelectorActivitySubcomponentFactoryProvider = new Provider<LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory>() {
        @Override
        public LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory get() {
          return new LanguageSelectorActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.splashScreenActivitySubcomponentFactoryProvider = new Provider<SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory>() {
        @Override
        public SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory get() {
          return new SplashScreenActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.configsChooserActivitySubcomponentFactoryProvider = new Provider<ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory>() {
        @Override
        public ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory get() {
          return new ConfigsChooserActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.certificationActivitySubcomponentFactoryProvider = new Provider<CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory>() {
        @Override
        public CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory get() {
          return new CertificationActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // Provider for the DeepLinkActivity factory.
      this.deepLinkActivitySubcomponentFactoryProvider = new Provider<DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory>() {
        @Override
        public DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory get() {
          return new DeepLinkActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.updateActivitySubcomponentFactoryProvider = new Provider<UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory>() {
        @Override
        public UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory get() {
          return new UpdateActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // Last factory provider; after this point only the context, lobby and middle-layer providers
      // remain.
      this.multipleGamesActivitySubcomponentFactoryProvider = new Provider<MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory>() {
        @Override
        public MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory get() {
          return new MultipleGamesActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // App-level providers: the lobby and middle layer are singletons built on the application context
      AppModule_ProvideContextFactory contextFactory = new AppModule_ProvideContextFactory(module);
      // The context factory is stored as is; the same object is also passed to the lobby factory
      // below.
      this.provideContextProvider = contextFactory;
      // DoubleCheck.provider memoizes the lobby: the first get() runs the module's lobby factory
      // with the context, and every later get() returns that instance. The raw Provider local lets
      // the same object go both to the field and to the next step.
      Provider unifiedLobbyProvider = this.provideUnifiedLobbyProvider = DoubleCheck.provider(new AppModule_ProvideUnifiedLobbyFactory(module, contextFactory));
      // Reads the field just assigned, so the middle-layer factory gets the same context factory
      // the lobby uses.
      Provider<Application> contextProvider = this.provideContextProvider;
      // Must come after the lobby assignment, because the lobby provider is one of its inputs;
      // memoized the same way, so the first get() builds the lobby, if needed, and then the middle
      // layer.
      this.provideMiddleLayerProvider = DoubleCheck.provider(new AppModule_ProvideMiddleLayerFactory(module, contextProvider, unifiedLobbyProvider));
    }

    /**
     * A non-LobbyApplication argument throws ClassCastException at the cast; a null passes the
     * cast and then fails with NullPointerException when the helper assigns a field.
     */
    @Override
    public void inject(Object lobbyApplication) {
      injectLobbyApplication((LobbyApplication) lobbyApplication);
    }

    /**
     * The application receives the dispatcher in its own androidInjector field, which is where
     * dagger.android looks when an activity calls AndroidInjection.inject.
     */
    @CanIgnoreReturnValue
    public final LobbyApplication injectLobbyApplication(LobbyApplication instance) {
      instance.androidInjector = dispatchingAndroidInjectorOfObject();
      // This get() is often the first in the app, so it is usually where the lobby and middle
      // layer are actually created.
      instance.middleLayer = provideMiddleLayerProvider.get();
      return instance;
    }

    // Maps each injectable Android class to the factory provider of its subcomponent.
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Capacity 54 matches the 54 put calls, one for each factory provider field. A class left
      // out here gets no factory from the dispatcher even if its subcomponent exists. The raw
      // Provider casts widen each typed provider to the map's value type.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(54).put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider).put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentFactoryProvider).put(MyGamesFragment.class, (Provider) myGamesFragmentSubcomponentFactoryProvider).put(ReadyToPlayFragment.class, (Provider) readyToPlayFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(BingoDetailsFragment.class, (Provider) bingoDetailsFragmentSubcomponentFactoryProvider).put(BingoLobbyFragment.class, (Provider) bingoLobbyFragmentSubcomponentFactoryProvider).put(CategoryFragment.class, (Provider) categoryFragmentSubcomponentFactoryProvider).put(ExternalPageFragment.class, (Provider) externalPageFragmentSubcomponentFactoryProvider).put(GameDetailsFragment.class, (Provider) gameDetailsFragmentSubcomponentFactoryProvider).put(GameManagementAutoFragment.class, (Provider) gameManagementAutoFragmentSubcomponentFactoryProvider).put(GameManagementManualFragment.class, (Provider) gameManagementManualFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(SearchWithGamesPreviewFragment.class, (Provider) searchWithGamesPreviewFragmentSubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(WebLoginFragment.class, (Provider) webLoginFragmentSubcomponentFactoryProvider).put(ChangePasswordFragment.class, (Provider) changePasswordFragmentSubcomponentFactoryProvider).put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentSubcomponentFactoryProvider).put(MainScreenFragment.class, (Provider) mainScreenFragmentSubcomponentFactoryProvider).put(MainScreenWithTabsFragment.class, (Provider) mainScreenWithTabsFragmentSubcomponentFactoryProvider).put(MoreAppsFragment.class, (Provider) moreAppsFragmentSubcomponentFactoryProvider).put(PromotionTabsFragment.class, (Provider) promotionTabsFragmentSubcomponentFactoryProvider).put(PromotionsFragment.class, (Provider) promotionsFragmentSubcomponentFactoryProvider).put(MoreInfoFragment.class, (Provider) moreInfoFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(KambiSportsWrapperFragment.class, (Provider) kambiSportsWrapperFragmentSubcomponentFactoryProvider).put(SportsbookWrapperFragment.class, (Provider) sportsbookWrapperFragmentSubcomponentFactoryProvider).put(SubmenuFragment.class, (Provider) submenuFragmentSubcomponentFactoryProvider).put(AutoLoginFragment.class, (Provider) autoLoginFragmentSubcomponentFactoryProvider).put(DebugWindow.class, (Provider) debugWindowSubcomponentFactoryProvider).put(NativeValidationToolFragment.class, (Provider) nativeValidationToolFragmentSubcomponentFactoryProvider).put(BalancePopupDialog.class, (Provider) balancePopupDialogSubcomponentFactoryProvider).put(AgeVerificationDialog.class, (Provider) ageVerificationDialogSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(ChatActivity.class, (Provider) chatActivitySubcomponentFactoryProvider).put(ExternalPageActivity.class, (Provider) externalPageActivitySubcomponentFactoryProvider).put(GameAdvisorFragment.class, (Provider) gameAdvisorFragmentSubcomponentFactoryProvider).put(GameAdvisorActivity.class, (Provider) gameAdvisorActivitySubcomponentFactoryProvider).put(GameDetailsActivity.class, (Provider) gameDetailsActivitySubcomponentFactoryProvider).put(NewGameDetailsActivity.class, (Provider) newGameDetailsActivitySubcomponentFactoryProvider).put(InGameLobbyFragment.class, (Provider) inGameLobbyFragmentSubcomponentFactoryProvider).put(InGameLobbyActivity.class, (Provider) inGameLobbyActivitySubcomponentFactoryProvider).put(AccountCheckFragment.class, (Provider) accountCheckFragmentSubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(MaintenanceActivity.class, (Provider) maintenanceActivitySubcomponentFactoryProvider).put(SubmenuActivity.class, (Provider) submenuActivitySubcomponentFactoryProvider).put(LanguageSelectorFragment.class, (Provider) languageSelectorFragmentSubcomponentFactoryProvider).put(LanguageSelectorActivity.class, (Provider) languageSelectorActivitySubcomponentFactoryProvider).put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider).put(ConfigsChooserActivity.class, (Provider) configsChooserActivitySubcomponentFactoryProvider).put(CertificationActivity.class, (Provider) certificationActivitySubcomponentFactoryProvider).put(DeepLinkActivity.class, (Provider) deepLinkActivitySubcomponentFactoryProvider).put(UpdateActivity.class, (Provider) updateActivitySubcomponentFactoryProvider).put(MultipleGamesActivity.class, (Provider) multipleGamesActivitySubcomponentFactoryProvider).build();
    }

    /**
     * The component is usable as soon as this constructor returns, because initialize assigns
     * every provider the inject helpers and the class map read.
     */
    public AppComponentImpl(AppModule module, LobbyApplication application) {
      initialize(module, application);
    }

    /**
     * Chosen when the argument's static type is LobbyApplication, which avoids the cast in
     * inject(Object).
     */
    @Override
    public void inject(LobbyApplication application) {
      injectLobbyApplication(application);
    }
  }

  // Subcomponent for BingoDetailsFragment, created by the factory declared before
  // AppComponentImpl.
  public static final class BingoDetailsFragmentSubcomponentImpl implements BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent {
    public final BingoDetailsFragmentSubcomponentImpl bingoDetailsFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public BingoDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BingoDetailsFragment bingoDetailsFragmentParam) {

      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(BingoDetailsFragment fragment) {
      injectBingoDetailsFragment(fragment);
    }

    /**
     * Base-class android injector, then middle, the same pair the bingo lobby fragment receives.
     */
    @CanIgnoreReturnValue
    public final BingoDetailsFragment injectBingoDetailsFragment(BingoDetailsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for BingoLobbyFragment; it declares create before its constructor, which changes
  // nothing.
  public static final class BingoLobbyFragmentSubcomponentFactory implements BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent create(
        BingoLobbyFragment fragment) {
      // NullPointerException for null; a new subcomponent otherwise.
      Preconditions.checkNotNull(fragment);
      return new BingoLobbyFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public BingoLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Factory for BalancePopupDialog.
  public static final class BalancePopupDialogSubcomponentFactory implements BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent create(
        BalancePopupDialog dialog) {
      // A null dialog is rejected before the subcomponent is built.
      Preconditions.checkNotNull(dialog);
      return new BalancePopupDialogSubcomponentImpl(appComponentImpl, dialog);
    }

    public BalancePopupDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Subcomponent for BalancePopupDialog.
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
     * Injects through DaggerDialogFragment's members injector, then sets the middle field.
     */
    @CanIgnoreReturnValue
    public final BalancePopupDialog injectBalancePopupDialog(BalancePopupDialog instance) {
      // The dialog base class holds the dispatcher, so fragments shown inside the dialog can find
      // their factories.
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for AutoLoginFragment.
  public static final class AutoLoginFragmentSubcomponentFactory implements AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent create(
        AutoLoginFragment fragment) {
      // NullPointerException for null; each non-null call yields a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new AutoLoginFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public AutoLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Subcomponent for AutoLoginFragment.
  public static final class AutoLoginFragmentSubcomponentImpl implements AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent {
    public final AutoLoginFragmentSubcomponentImpl autoLoginFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public AutoLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AutoLoginFragment autoLoginFragmentParam) {

      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AutoLoginFragment fragment) {
      injectAutoLoginFragment(fragment);
    }

    /**
     * Same field pair as the other login fragments: base-class injector, then middle.
     */
    @CanIgnoreReturnValue
    public final AutoLoginFragment injectAutoLoginFragment(AutoLoginFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Subcomponent for AgeVerificationDialog, the only subcomponent here that hands the middle layer
  // to a setter.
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
     * Dialog base-class injector first, then setMiddleLayer, so the dispatcher is already in place
     * when the setter runs.
     */
    @CanIgnoreReturnValue
    public final AgeVerificationDialog injectAgeVerificationDialog(AgeVerificationDialog instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Goes through setMiddleLayer rather than a field, so whatever that setter does runs at
      // injection time, with the same cached MiddleLayer every other screen gets.
      instance.setMiddleLayer(appComponentImpl.provideMiddleLayerProvider.get());
      return instance;
    }
  }

  // Factory for AgeVerificationDialog.
  public static final class AgeVerificationDialogSubcomponentFactory
      implements AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public AgeVerificationDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent create(AgeVerificationDialog dialog) {
      // Rejects a null dialog with NullPointerException before construction.
      Preconditions.checkNotNull(dialog);
      return new AgeVerificationDialogSubcomponentImpl(appComponentImpl, dialog);
    }
  }

  // Subcomponent for AccountCheckFragment.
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

    /**
     * Base-class android injector, then the middle field, both from the parent.
     */
    @CanIgnoreReturnValue
    public final AccountCheckFragment injectAccountCheckFragment(AccountCheckFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for AccountCheckFragment.
  public static final class AccountCheckFragmentSubcomponentFactory
      implements AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public AccountCheckFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent create(AccountCheckFragment fragment) {
      // NullPointerException for null; a new subcomponent per call otherwise.
      Preconditions.checkNotNull(fragment);
      return new AccountCheckFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  // Subcomponent for AboutFragment.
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

    /**
     * Same two assignments as the other DaggerFragment subclasses: a new dispatcher, then the
     * cached MiddleLayer.
     */
    @CanIgnoreReturnValue
    public final AboutFragment injectAboutFragment(AboutFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  // Factory for AboutFragment, reached through aboutFragmentSubcomponentFactoryProvider under
  // AboutFragment.class.
  public static final class AboutFragmentSubcomponentFactory
      implements AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public AboutFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent create(AboutFragment fragment) {
      // A null fragment fails here; otherwise a new subcomponent bound to the shared component is
      // returned.
      Preconditions.checkNotNull(fragment);
      return new AboutFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }
}
