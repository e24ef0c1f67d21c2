/*
 * Lets InGameLobbyActivity be member-injected through Dagger-android. The subcomponent declared
 * here injects the activity, and its factory is entered into the map of injector factories under
 * the activity's class key.
 */
package com.bralevo.unified.ingamelobby.di;

import com.bralevo.unified.ingamelobby.InGameLobbyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps InGameLobbyActivity to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = InGameLobbyActivityModule_ContributesInjector.InGameLobbyActivitySubcomponent.class)
public abstract class InGameLobbyActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(InGameLobbyActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InGameLobbyActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface InGameLobbyActivitySubcomponent extends AndroidInjector<InGameLobbyActivity> {
    /**
     * Creating the subcomponent through AndroidInjector.Factory needs only the activity instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InGameLobbyActivity> {}
  }
}
