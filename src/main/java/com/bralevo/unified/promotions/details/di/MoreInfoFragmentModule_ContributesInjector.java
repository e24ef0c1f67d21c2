/*
 * Gives MoreInfoFragment a subcomponent of its own, made a child of whichever component installs
 * this module. The map entry keyed by the fragment's class leads a lookup to that subcomponent's
 * factory.
 */
package com.bralevo.unified.promotions.details.di;

import com.bralevo.unified.promotions.details.MoreInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps MoreInfoFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = MoreInfoFragmentModule_ContributesInjector.MoreInfoFragmentSubcomponent.class)
public abstract class MoreInfoFragmentModule_ContributesInjector {
  /**
   * Dagger implements this binding from the factory interface below. The class key must appear
   * only once in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(MoreInfoFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreInfoFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MoreInfoFragmentSubcomponent extends AndroidInjector<MoreInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreInfoFragment> {}
  }
}
