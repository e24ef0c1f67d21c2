/*
 * Declares a subcomponent that injects MainScreenWithTabsFragment. Its factory is bound into the
 * map of injector factories keyed by class, which dagger-android searches when the fragment asks
 * to be injected.
 */
package com.bralevo.unified.main.withtabs.di;

import com.bralevo.unified.main.withtabs.MainScreenWithTabsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps MainScreenWithTabsFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.class)
public abstract class MainScreenWithTabsFragmentModule_ContributesInjector {
  /**
   * Dagger supplies this factory from the subcomponent named in the module annotation.
   */
  @Binds
  @IntoMap
  @ClassKey(MainScreenWithTabsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainScreenWithTabsFragmentSubcomponent.Factory builder);

  /**
   * It lists no modules, so the fragment can only get bindings from the parent component.
   */
  @Subcomponent
  public interface MainScreenWithTabsFragmentSubcomponent extends AndroidInjector<MainScreenWithTabsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainScreenWithTabsFragment> {}
  }
}
