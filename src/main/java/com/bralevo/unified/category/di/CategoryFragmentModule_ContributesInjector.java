/*
 * Wires one fragment into Dagger-android's map-based injection. The module installs a
 * subcomponent, and that subcomponent's factory is bound into the multibound map of injector
 * factories under the fragment's class key, where the host's dispatching injector looks it up.
 */
package com.bralevo.unified.category.di;

import com.bralevo.unified.category.CategoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps CategoryFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.class)
public abstract class CategoryFragmentModule_ContributesInjector {
  /**
   * The map entry is keyed by the fragment's class, so each injectable class needs one binding of
   * its own.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
    /**
     * Dagger generates this factory; it builds the subcomponent that injects the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryFragment> {}
  }
}
