/*
 * Adds one entry to Dagger's class-keyed map of injector factories, mapping
 * KambiSportsWrapperFragment's exact class to the factory of the subcomponent below; the entry
 * exists only in components that install this module.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps KambiSportsWrapperFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.class)
public abstract class KambiSportsWrapperFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(KambiSportsWrapperFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KambiSportsWrapperFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface KambiSportsWrapperFragmentSubcomponent extends AndroidInjector<KambiSportsWrapperFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KambiSportsWrapperFragment> {}
  }
}
