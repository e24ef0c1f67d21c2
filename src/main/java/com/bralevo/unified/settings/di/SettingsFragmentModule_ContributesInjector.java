/*
 * Gives SettingsFragment an injector of its own: the nested subcomponent injects one fragment, and
 * its factory is bound into the class-keyed map of injector factories that the host reads.
 */
package com.bralevo.unified.settings.di;

import com.bralevo.unified.settings.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SettingsFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so it injects only with bindings it inherits from the parent component.
   */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
