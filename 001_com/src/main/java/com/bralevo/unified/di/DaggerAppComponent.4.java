package com.bralevo.unified.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.bingo.BingoLobbyFragment;
import com.bralevo.unified.bingo.di.BingoLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.category.CategoryFragment;
import com.bralevo.unified.category.di.CategoryFragmentModule_ContributesInjector;
import com.bralevo.unified.chat.ChatActivity;
import com.bralevo.unified.chat.ChatFragment;
import com.bralevo.unified.chat.di.ChatActivityModule_ContributesInjector;
import com.bralevo.unified.chat.di.ChatFragmentModule_ContributesInjector;
import com.bralevo.unified.debug.DebugWindow;
import com.bralevo.unified.debug.di.DebugWindowModule_ContributesInjector;
import com.bralevo.unified.deeplink.DeepLinkActivity;
import com.bralevo.unified.deeplink.di.DeepLinkActivityModule_ContributesInjector;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.externalpage.di.ExternalPageActivityModule_ContributesInjector;
import com.bralevo.unified.externalpage.di.ExternalPageFragmentModule_ContributesInjector;
import com.bralevo.unified.favorites.FavoritesFragment;
import com.bralevo.unified.favorites.di.FavoritesFragmentModule_ContributesInjector;
import com.bralevo.unified.login.changepassword.ChangePasswordFragment;
import com.bralevo.unified.login.di.ChangePasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ForgotPasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;
import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity;
import com.bralevo.unified.splashscreen.certification_screen.di.CertificationActivityModule_ContributesInjector;
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity;
import com.bralevo.unified.splashscreen.configschooser.di.ConfigsChooserActivityModule_ContributesInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAppComponent {

  public static final class BingoLobbyFragmentSubcomponentImpl implements BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent {
    public final AppComponentImpl appComponentImpl;

    public final BingoLobbyFragmentSubcomponentImpl bingoLobbyFragmentSubcomponentImpl = this;

    /**
     * The fragment argument is neither stored nor checked. inject() works on whatever instance it
     * is given, which does not have to be this one.
     */
    public BingoLobbyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, BingoLobbyFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(BingoLobbyFragment fragment) {
      injectBingoLobbyFragment(fragment);
    }

    /**
     * The instance is returned so callers can chain. inject() discards it.
     */
    @CanIgnoreReturnValue
    public final BingoLobbyFragment injectBingoLobbyFragment(BingoLobbyFragment instance) {
      // These are direct writes from another package, so androidInjector and middle must stay
      // public on BingoLobbyFragment. Making either one private, or renaming it, stops this class
      // from compiling.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // get() runs once per injection. Whether screens share one middle-layer object depends on
      // how provideMiddleLayerProvider is scoped in AppComponentImpl.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * The factory only carries the parent component reference. A fresh subcomponent is built for
   * every create() call.
   */
  public static final class CategoryFragmentSubcomponentFactory implements CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public CategoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent create(CategoryFragment fragment) {
      // A null fragment fails here with NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new CategoryFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      // CategoryFragment gets the same two fields as the other fragments. Its field names must
      // match exactly, because they are assigned directly.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class CertificationActivitySubcomponentFactory implements CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public CertificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent create(CertificationActivity activity) {
      // A null activity fails here with NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new CertificationActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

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

    @CanIgnoreReturnValue
    public final CertificationActivity injectCertificationActivity(CertificationActivity instance) {
      // CertificationActivity uses the androidInjector/middle pair, the same names the fragments
      // use, not middleLayer.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ChangePasswordFragmentSubcomponentFactory implements ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ChangePasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent create(ChangePasswordFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChangePasswordFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      // ChangePasswordFragment's fields are assigned directly, so they must remain accessible from
      // this package.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ChatActivitySubcomponentFactory implements ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ChatActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChatActivityModule_ContributesInjector.ChatActivitySubcomponent create(ChatActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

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

    @CanIgnoreReturnValue
    public final ChatActivity injectChatActivity(ChatActivity instance) {
      // ChatActivity only gets middleLayer. No androidInjector is assigned to it, unlike
      // ChatFragment below.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ChatFragmentSubcomponentFactory implements ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ChatFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent create(ChatFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final ChatFragment injectChatFragment(ChatFragment instance) {
      // ChatFragment uses the field name middle, while ChatActivity above uses middleLayer. Each
      // assignment has to match its own target class.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ConfigsChooserActivitySubcomponentFactory implements ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ConfigsChooserActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent create(ConfigsChooserActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ConfigsChooserActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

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

    @CanIgnoreReturnValue
    public final ConfigsChooserActivity injectConfigsChooserActivity(ConfigsChooserActivity instance) {
      // ConfigsChooserActivity receives both androidInjector and middle.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class DebugWindowSubcomponentFactory implements DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public DebugWindowSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DebugWindowModule_ContributesInjector.DebugWindowSubcomponent create(DebugWindow window) {
      // A null window fails here with NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(window);
      return new DebugWindowSubcomponentImpl(appComponentImpl, window);
    }
  }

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

    @CanIgnoreReturnValue
    public final DebugWindow injectDebugWindow(DebugWindow instance) {
      // DebugWindow is injected through the same androidInjector/middle pair as the fragments,
      // even though it is a window type.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class DeepLinkActivitySubcomponentFactory implements DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public DeepLinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent create(DeepLinkActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DeepLinkActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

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

    @CanIgnoreReturnValue
    public final DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // DeepLinkActivity takes androidInjector together with middleLayer, not middle. Changing
      // either class's field name requires matching this line.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ExternalPageActivitySubcomponentFactory implements ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ExternalPageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent create(ExternalPageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ExternalPageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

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

    @CanIgnoreReturnValue
    public final ExternalPageActivity injectExternalPageActivity(ExternalPageActivity instance) {
      // ExternalPageActivity only gets middleLayer. No androidInjector is set, so it differs from
      // ExternalPageFragment below.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ExternalPageFragmentSubcomponentFactory implements ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ExternalPageFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent create(ExternalPageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ExternalPageFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final ExternalPageFragment injectExternalPageFragment(ExternalPageFragment instance) {
      // ExternalPageFragment gets both fields, under the name middle.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class FavoritesFragmentSubcomponentFactory implements FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public FavoritesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent create(FavoritesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FavoritesFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      // FavoritesFragment receives the injector and middle layer like the other fragments.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class ForgotPasswordFragmentSubcomponentFactory implements ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public ForgotPasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent create(ForgotPasswordFragment fragment) {
      // A null fragment fails here with NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new ForgotPasswordFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Both fields start out null and are filled only through the setters. build() checks them before
   * constructing anything.
   */
  public static final class Builder implements AppComponent.Builder {
    public LobbyApplication application;

    public AppModule appModule;

    public Builder() {
    }

    public Builder application(LobbyApplication application) {
      // Null is rejected here with NullPointerException, so build() only ever sees a real value or
      // an unset field. Calling the setter again replaces the earlier value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      // Same null rule as application(). A second call overwrites the first module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Both application and appModule are required. If either setter was never called, build()
      // throws IllegalStateException naming the missing type, and no component is created.
      Preconditions.checkBuilderRequirement(application, LobbyApplication.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Every build() call creates a new AppComponentImpl. Repeated calls on one Builder share the
      // same appModule and application objects. The constructor takes the module first and the
      // application second.
      return new AppComponentImpl(appModule, application);
    }
  }
}
