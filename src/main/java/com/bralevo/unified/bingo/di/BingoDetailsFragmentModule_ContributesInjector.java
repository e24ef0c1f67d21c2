/*
 * Wires one fragment into Dagger-android's map-based injection. The module installs a
 * subcomponent, and that subcomponent's factory is bound into the multibound map of injector
 * factories under the fragment's class key, where the host's dispatching injector looks it up.
 */
package com.bralevo.unified.bingo.di;

import com.bralevo.unified.bingo.BingoDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps BingoDetailsFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.class)
public abstract class BingoDetailsFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(BingoDetailsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BingoDetailsFragmentSubcomponent extends AndroidInjector<BingoDetailsFragment> {
    /**
     * Dagger generates this factory; it builds a subcomponent that fills in the fragment's
     * injected members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BingoDetailsFragment> {}
  }
}
