/*
 * Wires one fragment into Dagger-android's map-based injection. The module installs a
 * subcomponent, and that subcomponent's factory is bound into the multibound map of injector
 * factories under the fragment's class key, where the host's dispatching injector looks it up.
 */
package com.bralevo.unified.bingo.di;

import com.bralevo.unified.bingo.BingoLobbyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps BingoLobbyFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.class)
public abstract class BingoLobbyFragmentModule_ContributesInjector {
  /**
   * The map entry is keyed by the fragment's class, so each injectable class needs one binding of
   * its own.
   */
  @Binds
  @IntoMap
  @ClassKey(BingoLobbyFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoLobbyFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BingoLobbyFragmentSubcomponent extends AndroidInjector<BingoLobbyFragment> {
    /**
     * Dagger generates this factory; it builds the subcomponent that injects the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BingoLobbyFragment> {}
  }
}
