/*
 * Builds a MiddleLayer from an Application and a UnifiedLobby, each pulled from its own provider,
 * through the module's provideMiddleLayer. The static create and provideMiddleLayer methods let
 * code build the factory or run the provision without holding an instance.
 */
package com.bralevo.unified.di;

import android.app.Application;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.unified.UnifiedLobby;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory of AppModule.provideMiddleLayer. Each get() calls the module again; the component wraps it
 * where one instance is kept.
 */
@DaggerGenerated
public final class AppModule_ProvideMiddleLayerFactory implements Factory<MiddleLayer> {
  public final AppModule module;

  public final Provider<Application> contextProvider;

  public final Provider<UnifiedLobby> lobbyProvider;

  public AppModule_ProvideMiddleLayerFactory(AppModule module, Provider<Application> contextProvider, Provider<UnifiedLobby> lobbyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lobbyProvider = lobbyProvider;
  }

  @Override
  public MiddleLayer get() {
    // Java evaluates arguments left to right, so the context provider is asked before the lobby
    // provider, and if either get() throws, the module is never called.
    return provideMiddleLayer(module, contextProvider.get(), lobbyProvider.get());
  }

  public static AppModule_ProvideMiddleLayerFactory create(AppModule module, Provider<Application> contextProvider, Provider<UnifiedLobby> lobbyProvider) {
    return new AppModule_ProvideMiddleLayerFactory(module, contextProvider, lobbyProvider);
  }

  public static MiddleLayer provideMiddleLayer(AppModule instance, Application context, UnifiedLobby lobby) {
    // A null result from the module becomes a NullPointerException here rather than a null
    // MiddleLayer reaching an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideMiddleLayer(context, lobby));
  }
}
