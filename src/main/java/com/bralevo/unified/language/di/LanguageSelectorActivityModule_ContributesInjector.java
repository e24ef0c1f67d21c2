/*
 * Provides the injector factory for LanguageSelectorActivity to Dagger-android through a map
 * entry. The subcomponent it names is a child of the component that installs this module, so it
 * can use that component's bindings.
 */
package com.bralevo.unified.language.di;

import com.bralevo.unified.language.LanguageSelectorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by LanguageSelectorActivity's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.class)
public abstract class LanguageSelectorActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(LanguageSelectorActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LanguageSelectorActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LanguageSelectorActivitySubcomponent extends AndroidInjector<LanguageSelectorActivity> {
    /**
     * AndroidInjector.Factory creates the subcomponent from the activity instance itself.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LanguageSelectorActivity> {}
  }
}
