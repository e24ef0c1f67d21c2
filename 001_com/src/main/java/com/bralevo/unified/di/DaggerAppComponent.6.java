package com.bralevo.unified.di;

import android.app.Application;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.about.di.AboutFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.di.BingoDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.di.BingoLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.category.di.CategoryFragmentModule_ContributesInjector;
import com.bralevo.unified.chat.di.ChatActivityModule_ContributesInjector;
import com.bralevo.unified.chat.di.ChatFragmentModule_ContributesInjector;
import com.bralevo.unified.debug.di.DebugWindowModule_ContributesInjector;
import com.bralevo.unified.debug.di.NativeValidationToolFragmentModule_ContributesInjector;
import com.bralevo.unified.deeplink.di.DeepLinkActivityModule_ContributesInjector;
import com.bralevo.unified.dialogs.ageverification.di.AgeVerificationDialogModule_ContributesInjector;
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
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger component entry point for the lobby application. The nested implementation holds one
 * provider per injectable screen plus the application-wide singletons, and every screen's graph
 * hangs off this single instance.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * The single application-scoped graph. Each subcomponent factory built below receives this
   * instance, so every activity, fragment and dialog graph resolves its app-level dependencies
   * from here. A second instance would give those screens their own lobby and middle layer.
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Each field maps one screen type to a factory for its subcomponent. The fields are public and
     * stay null until initialize runs, so nothing may read them before that call.
     */
    public Provider<ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

    public Provider<FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

    public Provider<AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    public Provider<BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory> bingoDetailsFragmentSubcomponentFactoryProvider;

    public Provider<BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory> bingoLobbyFragmentSubcomponentFactoryProvider;

    public Provider<CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory> categoryFragmentSubcomponentFactoryProvider;

    public Provider<ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory> externalPageFragmentSubcomponentFactoryProvider;

    public Provider<GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory> gameDetailsFragmentSubcomponentFactoryProvider;

    public Provider<GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory> gameManagementAutoFragmentSubcomponentFactoryProvider;

    public Provider<GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory> gameManagementManualFragmentSubcomponentFactoryProvider;

    public Provider<ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

    public Provider<ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory> forgotPasswordFragmentSubcomponentFactoryProvider;

    public Provider<AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory> autoLoginFragmentSubcomponentFactoryProvider;

    /**
     * The debug window uses the same subcomponent mechanism as the screens. Its provider is filled
     * in initialize regardless of build type, so it exists in every build.
     */
    public Provider<DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory> debugWindowSubcomponentFactoryProvider;

    /**
     * Dialogs get their own subcomponents, just like activities and fragments. A dialog's graph
     * therefore lives only as long as the factory's product, not as long as its host screen.
     */
    public Provider<BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory> balancePopupDialogSubcomponentFactoryProvider;

    public Provider<AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory> ageVerificationDialogSubcomponentFactoryProvider;

    /**
     * Some features, such as chat, external page, game advisor, game details, in-game lobby and
     * language selector, have both an activity and a fragment subcomponent. They are separate
     * bindings, and injecting one never fills the other.
     */
    public Provider<ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

    public Provider<ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory> externalPageActivitySubcomponentFactoryProvider;

    public Provider<GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory> gameAdvisorFragmentSubcomponentFactoryProvider;

    public Provider<GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory> gameAdvisorActivitySubcomponentFactoryProvider;

    public Provider<GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory> gameDetailsActivitySubcomponentFactoryProvider;

    public Provider<InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent.Factory> inGameLobbyFragmentSubcomponentFactoryProvider;

    public Provider<InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.Factory> inGameLobbyActivitySubcomponentFactoryProvider;

    public Provider<AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory> accountCheckFragmentSubcomponentFactoryProvider;

    public Provider<LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory> languageSelectorActivitySubcomponentFactoryProvider;

    public Provider<ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory> configsChooserActivitySubcomponentFactoryProvider;

    public Provider<CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory> certificationActivitySubcomponentFactoryProvider;

    public Provider<DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory> deepLinkActivitySubcomponentFactoryProvider;

    /**
     * Fills every provider field, then builds the app-level singletons. It must run exactly once,
     * before any screen is injected. Running it again replaces the DoubleCheck wrappers, so
     * screens injected afterwards would see a new lobby and middle layer instance.
     */
    public final void initialize(AppModule module, LobbyApplication application) {
      // Each get() call returns a new factory object rather than a cached one. That is cheap,
      // because the factory only holds the component reference. Building the component therefore
      // constructs no per-screen graph; a graph is built only when a screen asks for injection.
      this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory>() {
        @Override
        public ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory get() {
          // Passing the component instance lets the subcomponent read app-level providers lazily,
          // at injection time. For that reason the order of these assignments relative to the
          // singleton setup at the end of this method does not matter for screen injection.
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
      this.aboutFragmentSubcomponentFactoryProvider = new Provider<AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory>() {
        @Override
        public AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory get() {
          return new AboutFragmentSubcomponentFactory(appComponentImpl);
        }
      };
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
      // Search has two distinct subcomponents, both declared in SearchFragmentModule under
      // different holder classes. Changing one of them leaves the other fragment's graph
      // unchanged.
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
      this.ageVerificationDialogSubcomponentFactoryProvider = new Provider<AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory>() {
        @Override
        public AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory get() {
          return new AgeVerificationDialogSubcomponentFactory(appComponentImpl);
        }
      };
      // The main activity provider is assigned in this method like the others, but it has no field
      // declaration among those listed above.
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
      // The new game details activity has its own subcomponent, separate from the game details
      // activity one above. Injecting either one does not touch the other's bindings.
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
      this.multipleGamesActivitySubcomponentFactoryProvider = new Provider<MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory>() {
        @Override
        public MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory get() {
          return new MultipleGamesActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // App-level providers: the lobby and middle layer are singletons built on the application context
      AppModule_ProvideContextFactory contextFactory = new AppModule_ProvideContextFactory(module);
      // The context provider is stored without DoubleCheck. Every get() therefore calls back into
      // AppModule. Whether that yields the same Application object each time depends on the
      // module, not on this wrapper.
      this.provideContextProvider = contextFactory;
      // DoubleCheck memoizes the factory, so the lobby is built on the first get() and the same
      // instance is returned afterwards. Construction also uses double-checked locking, so
      // concurrent first calls still produce one instance. The lobby must be assigned before the
      // middle layer, because the middle layer factory captures this provider.
      Provider unifiedLobbyProvider = this.provideUnifiedLobbyProvider = DoubleCheck.provider(new AppModule_ProvideUnifiedLobbyFactory(module, contextFactory));
      // This reads back the same object stored two lines earlier, typed as Provider<Application>,
      // for the middle layer factory's signature. Both singletons therefore receive context from
      // the same unwrapped provider.
      Provider<Application> contextProvider = this.provideContextProvider;
      // The middle layer depends on both context and lobby. Because the lobby provider is
      // memoized, the middle layer and any screen that injects the lobby share one lobby instance.
      // The middle layer itself is also memoized, so it is built once on first use, never during
      // initialize.
      this.provideMiddleLayerProvider = DoubleCheck.provider(new AppModule_ProvideMiddleLayerFactory(module, contextProvider, unifiedLobbyProvider));
    }
  }
}
