/*
 * Registers how GameManagementAutoFragment gets its dependencies under dagger-android. The binding
 * below puts this screen's subcomponent factory into the multibound class-to-factory map, which
 * the dispatching injector searches by the fragment's class.
 */
package com.bralevo.unified.gamemanagement.auto.di;

import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps GameManagementAutoFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.class)
public abstract class GameManagementAutoFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(GameManagementAutoFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameManagementAutoFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GameManagementAutoFragmentSubcomponent extends AndroidInjector<GameManagementAutoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameManagementAutoFragment> {}
  }
}
