/*
 * Adds one entry to Dagger's class-keyed map of injector factories, mapping
 * SportsbookWrapperFragment's exact class to the factory of the subcomponent below; the entry
 * exists only in components that install this module.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SportsbookWrapperFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.class)
public abstract class SportsbookWrapperFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(SportsbookWrapperFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SportsbookWrapperFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SportsbookWrapperFragmentSubcomponent extends AndroidInjector<SportsbookWrapperFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SportsbookWrapperFragment> {}
  }
}
