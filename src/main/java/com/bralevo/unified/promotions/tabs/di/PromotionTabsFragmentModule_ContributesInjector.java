/*
 * Gives PromotionTabsFragment a subcomponent of its own, made a child of whichever component
 * installs this module. The map entry keyed by the fragment's class leads a lookup to that
 * subcomponent's factory for this fragment.
 */
package com.bralevo.unified.promotions.tabs.di;

import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps PromotionTabsFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.class)
public abstract class PromotionTabsFragmentModule_ContributesInjector {
  /**
   * Dagger implements this binding from the factory interface below. A second binding under the
   * same class key would break the map.
   */
  @Binds
  @IntoMap
  @ClassKey(PromotionTabsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PromotionTabsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PromotionTabsFragmentSubcomponent extends AndroidInjector<PromotionTabsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PromotionTabsFragment> {}
  }
}
