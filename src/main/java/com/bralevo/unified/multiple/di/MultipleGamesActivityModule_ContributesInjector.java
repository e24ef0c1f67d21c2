/*
 * Gives MultipleGamesActivity a subcomponent of its own. Any component that installs this module
 * takes that subcomponent as a child, and the map entry lets a lookup by the activity's class
 * reach the subcomponent's factory.
 */
package com.bralevo.unified.multiple.di;

import com.bralevo.unified.multiple.MultipleGamesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps MultipleGamesActivity to its injector factory, so the Dagger-android host can inject the game host.
 */
@dagger.Module(subcomponents = MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.class)
public abstract class MultipleGamesActivityModule_ContributesInjector {
  /**
   * Dagger implements this binding. A second entry under the same class key would be a duplicate
   * key in the map and break the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(MultipleGamesActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MultipleGamesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MultipleGamesActivitySubcomponent extends AndroidInjector<MultipleGamesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MultipleGamesActivity> {}
  }
}
