/*
 * Registers a factory for a subcomponent that injects MainScreenFragment, keyed by that fragment's
 * class, so a dagger-android host can look up the injector by class.
 */
package com.bralevo.unified.main.di;

import com.bralevo.unified.main.MainScreenFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps MainScreenFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.class)
public abstract class MainScreenFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(MainScreenFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainScreenFragmentSubcomponent.Factory builder);

  /**
   * Declares no bindings of its own; it only injects MainScreenFragment.
   */
  @Subcomponent
  public interface MainScreenFragmentSubcomponent extends AndroidInjector<MainScreenFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainScreenFragment> {}
  }
}
