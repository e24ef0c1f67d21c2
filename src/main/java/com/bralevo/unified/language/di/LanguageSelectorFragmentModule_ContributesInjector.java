/*
 * Maps LanguageSelectorFragment's class to the factory of a subcomponent whose inject call fills
 * that fragment's injected members. The subcomponent is a child of whichever component installs
 * this module.
 */
package com.bralevo.unified.language.di;

import com.bralevo.unified.language.LanguageSelectorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by LanguageSelectorFragment's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.class)
public abstract class LanguageSelectorFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(LanguageSelectorFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LanguageSelectorFragmentSubcomponent.Factory builder);

  /**
   * No modules are listed, so the subcomponent draws only on bindings from its parent component.
   */
  @Subcomponent
  public interface LanguageSelectorFragmentSubcomponent extends AndroidInjector<LanguageSelectorFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LanguageSelectorFragment> {}
  }
}
