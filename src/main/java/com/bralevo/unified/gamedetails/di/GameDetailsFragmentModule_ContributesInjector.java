/*
 * Makes GameDetailsFragment injectable through the class-keyed map of AndroidInjector factories by
 * declaring a subcomponent for it and binding that subcomponent's factory under the fragment's
 * class. It has no effect until a parent component installs the module.
 */
package com.bralevo.unified.gamedetails.di;

import com.bralevo.unified.gamedetails.GameDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.class)
public abstract class GameDetailsFragmentModule_ContributesInjector {
  /**
   * Binds the subcomponent factory as an AndroidInjector.Factory entry keyed by
   * GameDetailsFragment.class; a missing entry would leave that fragment without an injector.
   */
  @Binds
  @IntoMap
  @ClassKey(GameDetailsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GameDetailsFragmentSubcomponent extends AndroidInjector<GameDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameDetailsFragment> {}
  }
}
