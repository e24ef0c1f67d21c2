/*
 * Gives PromotionsFragment a subcomponent of its own, made a child of whichever component installs
 * this module. The map entry keyed by the fragment's class leads a lookup to that subcomponent's
 * factory.
 */
package com.bralevo.unified.promotions.di;

import com.bralevo.unified.promotions.PromotionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps PromotionsFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.class)
public abstract class PromotionsFragmentModule_ContributesInjector {
  /**
   * Dagger implements this binding from the factory interface below. The class key must appear
   * only once in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(PromotionsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PromotionsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PromotionsFragmentSubcomponent extends AndroidInjector<PromotionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PromotionsFragment> {}
  }
}
