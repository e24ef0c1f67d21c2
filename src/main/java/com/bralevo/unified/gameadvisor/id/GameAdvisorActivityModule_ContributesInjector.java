/*
 * Dagger builds a subcomponent from the interface declared below. The map entry, and so injection
 * of the activity, exists only in a component that includes this module.
 */
package com.bralevo.unified.gameadvisor.id;

import com.bralevo.unified.gameadvisor.GameAdvisorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps GameAdvisorActivity to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.class)
public abstract class GameAdvisorActivityModule_ContributesInjector {
  /**
   * Binds adds no code. ClassKey keys the map entry, and a second entry with the same key is a
   * duplicate-binding error.
   */
  @Binds
  @IntoMap
  @ClassKey(GameAdvisorActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameAdvisorActivitySubcomponent.Factory builder);

  /**
   * Its inject call fills the activity's Inject fields.
   */
  @Subcomponent
  public interface GameAdvisorActivitySubcomponent extends AndroidInjector<GameAdvisorActivity> {
    /**
     * create takes the activity instance and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameAdvisorActivity> {}
  }
}
