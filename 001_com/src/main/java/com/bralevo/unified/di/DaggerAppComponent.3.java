package com.bralevo.unified.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.unified.gameadvisor.GameAdvisorActivity;
import com.bralevo.unified.gameadvisor.GameAdvisorFragment;
import com.bralevo.unified.gameadvisor.id.GameAdvisorActivityModule_ContributesInjector;
import com.bralevo.unified.gameadvisor.id.GameAdvisorFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.gamedetails.GameDetailsFragment;
import com.bralevo.unified.gamedetails.di.GameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.gamedetails.di.GameDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment;
import com.bralevo.unified.gamemanagement.auto.di.GameManagementAutoFragmentModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;
import com.bralevo.unified.gamemanagement.manual.di.GameManagementManualFragmentModule_ContributesInjector;
import com.bralevo.unified.ingamelobby.InGameLobbyActivity;
import com.bralevo.unified.ingamelobby.InGameLobbyFragment;
import com.bralevo.unified.ingamelobby.di.InGameLobbyActivityModule_ContributesInjector;
import com.bralevo.unified.ingamelobby.di.InGameLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.language.LanguageSelectorActivity;
import com.bralevo.unified.language.LanguageSelectorFragment;
import com.bralevo.unified.language.di.LanguageSelectorActivityModule_ContributesInjector;
import com.bralevo.unified.language.di.LanguageSelectorFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ForgotPasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;
import com.bralevo.unified.sportswrapper.di.KambiSportsWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;
import dagger.internal.DaggerGenerated;

/**
 * Holds the per-screen injector types. Every nested factory and subcomponent keeps one
 * AppComponentImpl and reads all its bindings from it, so screens injected here share whatever
 * instances that component's providers return.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Builds a new subcomponent on every create call and caches nothing. Two calls for the same
   * fragment give two separate subcomponents backed by the same parent.
   */
  public static final class LanguageSelectorFragmentSubcomponentFactory implements LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LanguageSelectorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent create(LanguageSelectorFragment fragment) {
      // Throws NullPointerException for a null fragment, so a missing target shows up here at
      // creation rather than later during injection.
      checkNotNull(fragment);
      return new LanguageSelectorFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Injects a LanguageSelectorFragment by plain field assignment. Only the parent component is
   * kept, and the target arrives again through inject.
   */
  public static final class LanguageSelectorFragmentSubcomponentImpl implements LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent {
    public final LanguageSelectorFragmentSubcomponentImpl languageSelectorFragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public LanguageSelectorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LanguageSelectorFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LanguageSelectorFragment fragment) {
      // The work lives in the named method so it can also be called directly and its result
      // chained.
      injectLanguageSelectorFragment(fragment);
    }

    /**
     * The return value is always the instance that was passed in, so callers such as inject may
     * drop it.
     */
    @CanIgnoreReturnValue
    public final LanguageSelectorFragment injectLanguageSelectorFragment(LanguageSelectorFragment instance) {
      // These are direct writes from another package, so the target fields must stay public on the
      // fragment class. Making them private or renaming them stops this file compiling. The
      // injector is fetched again on each injection, and the fragment keeps whatever object the
      // parent returns at that moment.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      // get() runs on every injection. Whether fragments share one middle layer therefore depends
      // on how the parent binds it, not on this class.
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * Same pattern for the language selector activity: a new subcomponent per call, holding only the
   * parent.
   */
  public static final class LanguageSelectorActivitySubcomponentFactory implements LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public LanguageSelectorActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent create(LanguageSelectorActivity activity) {
      // Same null check as the fragment factories. A null activity fails here.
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

  /**
   * Factory for the Kambi sports wrapper fragment. It behaves like the other fragment factories:
   * one new subcomponent per create call.
   */
  public static final class KambiSportsWrapperFragmentSubcomponentFactory implements KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public KambiSportsWrapperFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent create(KambiSportsWrapperFragment fragment) {
      checkNotNull(fragment);
      return new KambiSportsWrapperFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Kambi sports wrapper fragment injector. It sets the same two fields as the language selector
   * fragment.
   */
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

    @CanIgnoreReturnValue
    public final KambiSportsWrapperFragment injectKambiSportsWrapperFragment(KambiSportsWrapperFragment instance) {
      // The field names androidInjector and middle must match those on KambiSportsWrapperFragment.
      // Both are written on every inject call, so injecting twice replaces both values.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class InGameLobbyFragmentSubcomponentFactory implements InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public InGameLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent create(InGameLobbyFragment fragment) {
      checkNotNull(fragment);
      return new InGameLobbyFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * In-game lobby fragment injector. It uses the same two field writes as the other fragments.
   */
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

    @CanIgnoreReturnValue
    public final InGameLobbyFragment injectInGameLobbyFragment(InGameLobbyFragment instance) {
      // Sets androidInjector before middle. Neither assignment reads the other, so the order has
      // no effect within this method.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class InGameLobbyActivitySubcomponentFactory implements InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public InGameLobbyActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent create(InGameLobbyActivity activity) {
      checkNotNull(activity);
      return new InGameLobbyActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Activity variant. Only middleLayer is set here, and no androidInjector is written, unlike in
   * the fragment subcomponents.
   */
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

    @CanIgnoreReturnValue
    public final InGameLobbyActivity injectInGameLobbyActivity(InGameLobbyActivity instance) {
      // Activities use the field name middleLayer, while fragments use middle. A rename on either
      // class must be repeated in this file.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * Factory for the manual game management fragment. It rejects a null fragment and otherwise
   * always returns a new subcomponent.
   */
  public static final class GameManagementManualFragmentSubcomponentFactory implements GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameManagementManualFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent create(GameManagementManualFragment fragment) {
      checkNotNull(fragment);
      return new GameManagementManualFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final GameManagementManualFragment injectGameManagementManualFragment(GameManagementManualFragment instance) {
      // Same two assignments as the other fragments. GameManagementManualFragment must expose both
      // fields publicly under these names.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * Factory for the automatic game management fragment. It follows the same rules as the manual
   * one.
   */
  public static final class GameManagementAutoFragmentSubcomponentFactory implements GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameManagementAutoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent create(GameManagementAutoFragment fragment) {
      checkNotNull(fragment);
      return new GameManagementAutoFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final GameManagementAutoFragment injectGameManagementAutoFragment(GameManagementAutoFragment instance) {
      // The androidInjector and middle fields on GameManagementAutoFragment are written from here,
      // so they must stay public and keep these names.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * Factory for the game details fragment. A null fragment is rejected before any subcomponent
   * exists.
   */
  public static final class GameDetailsFragmentSubcomponentFactory implements GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent create(GameDetailsFragment fragment) {
      checkNotNull(fragment);
      return new GameDetailsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final GameDetailsFragment injectGameDetailsFragment(GameDetailsFragment instance) {
      // Writes the same fields as the other fragment injectors. The middle value comes from the
      // same parent provider that the game details activity uses.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class GameDetailsActivitySubcomponentFactory implements GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent create(GameDetailsActivity activity) {
      checkNotNull(activity);
      return new GameDetailsActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Game details activity injector. Like the other activity injectors, it writes only middleLayer.
   */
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

    @CanIgnoreReturnValue
    public final GameDetailsActivity injectGameDetailsActivity(GameDetailsActivity instance) {
      // The middleLayer field on GameDetailsActivity must remain public for this assignment to
      // compile.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * Factory for the game advisor fragment. Each call creates a subcomponent that holds only the
   * shared parent.
   */
  public static final class GameAdvisorFragmentSubcomponentFactory implements GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameAdvisorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent create(GameAdvisorFragment fragment) {
      checkNotNull(fragment);
      return new GameAdvisorFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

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

    @CanIgnoreReturnValue
    public final GameAdvisorFragment injectGameAdvisorFragment(GameAdvisorFragment instance) {
      // Same field pair as the other fragments. Both are overwritten if inject runs again on the
      // same instance.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  public static final class GameAdvisorActivitySubcomponentFactory implements GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    public GameAdvisorActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent create(GameAdvisorActivity activity) {
      checkNotNull(activity);
      return new GameAdvisorActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Game advisor activity injector. It writes only middleLayer, matching the other activity
   * subcomponents.
   */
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

    @CanIgnoreReturnValue
    public final GameAdvisorActivity injectGameAdvisorActivity(GameAdvisorActivity instance) {
      // Reads the parent's middle layer provider, the same one used by the game advisor fragment.
      instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }

  /**
   * ForgotPasswordFragment injector. It is built from the parent and the fragment, and it sets the
   * same two fields as the other fragment injectors.
   */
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

    @CanIgnoreReturnValue
    public final ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      // ForgotPasswordFragment must expose androidInjector and middle as public fields with these
      // exact names.
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorOfObject();
      instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
      return instance;
    }
  }
}
