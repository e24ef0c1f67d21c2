/*
 * Dagger builds a subcomponent from the interface declared below. The map entry, and so injection
 * of the fragment, exists only in a component that includes this module.
 */
package com.bralevo.unified.gameadvisor.id;

import com.bralevo.unified.gameadvisor.GameAdvisorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps GameAdvisorFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.class)
public abstract class GameAdvisorFragmentModule_ContributesInjector {
  /**
   * Binds adds no code. ClassKey keys the map entry, and a second entry with the same key is a
   * duplicate-binding error.
   */
  @Binds
  @IntoMap
  @ClassKey(GameAdvisorFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameAdvisorFragmentSubcomponent.Factory builder);

  /**
   * Its inject call fills the fragment's Inject fields.
   */
  @Subcomponent
  public interface GameAdvisorFragmentSubcomponent extends AndroidInjector<GameAdvisorFragment> {
    /**
     * create takes the fragment instance and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameAdvisorFragment> {}
  }
}
