/*
 * Registers how GameManagementManualFragment gets its dependencies under dagger-android. The
 * binding below places this screen's subcomponent factory into the multibound map keyed by class,
 * where the dispatching injector looks it up for the fragment.
 */
package com.bralevo.unified.gamemanagement.manual.di;

import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps GameManagementManualFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.class)
public abstract class GameManagementManualFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(GameManagementManualFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameManagementManualFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GameManagementManualFragmentSubcomponent extends AndroidInjector<GameManagementManualFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameManagementManualFragment> {}
  }
}
