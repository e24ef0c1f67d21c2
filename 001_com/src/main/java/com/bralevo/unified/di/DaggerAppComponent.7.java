package com.bralevo.unified.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.unified.LobbyApplication;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAppComponent {

  public static final class AppComponentImpl implements AppComponent {
    public Provider<MiddleLayer> provideMiddleLayerProvider;

    @Override
    public void inject(Object lobbyApplication) {
      // Throws ClassCastException unless the argument is a LobbyApplication; a null passes the
      // cast, then fails at the first field assignment.
      injectLobbyApplication((LobbyApplication) lobbyApplication);
    }

    @CanIgnoreReturnValue
    public final LobbyApplication injectLobbyApplication(LobbyApplication instance) {
      instance.androidInjector = dispatchingAndroidInjectorOfObject();
      instance.middleLayer = provideMiddleLayerProvider.get();
      return instance;
    }
  }
}
