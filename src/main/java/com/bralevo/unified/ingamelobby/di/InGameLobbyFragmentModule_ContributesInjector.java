/*
 * Wires member injection for InGameLobbyFragment. The map entry keyed by the fragment class
 * resolves to the factory of the subcomponent below, which injects that fragment's fields.
 */
package com.bralevo.unified.ingamelobby.di;

import com.bralevo.unified.ingamelobby.InGameLobbyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps InGameLobbyFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = InGameLobbyFragmentModule_ContributesInjector.InGameLobbyFragmentSubcomponent.class)
public abstract class InGameLobbyFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(InGameLobbyFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InGameLobbyFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface InGameLobbyFragmentSubcomponent extends AndroidInjector<InGameLobbyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InGameLobbyFragment> {}
  }
}
