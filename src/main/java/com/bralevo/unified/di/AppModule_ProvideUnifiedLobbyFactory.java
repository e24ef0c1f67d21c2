/*
 * Builds a UnifiedLobby by passing the Application from one provider to the module's
 * provideUnifiedLobby and rejecting a null result.
 */
package com.bralevo.unified.di;

import android.app.Application;
import com.bralevo.unified.UnifiedLobby;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory of AppModule.provideUnifiedLobby. Each get() calls the module again; the component wraps it
 * where one instance is kept.
 */
@DaggerGenerated
public final class AppModule_ProvideUnifiedLobbyFactory implements Factory<UnifiedLobby> {
  public final AppModule module;

  public final Provider<Application> contextProvider;

  public AppModule_ProvideUnifiedLobbyFactory(AppModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UnifiedLobby get() {
    // The context is fetched again on each call, so whether two lobbies get the same Application
    // depends on the context provider, not on this class.
    return provideUnifiedLobby(module, contextProvider.get());
  }

  public static AppModule_ProvideUnifiedLobbyFactory create(AppModule module, Provider<Application> contextProvider) {
    return new AppModule_ProvideUnifiedLobbyFactory(module, contextProvider);
  }

  public static UnifiedLobby provideUnifiedLobby(AppModule instance, Application context) {
    // A null from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUnifiedLobby(context));
  }
}
