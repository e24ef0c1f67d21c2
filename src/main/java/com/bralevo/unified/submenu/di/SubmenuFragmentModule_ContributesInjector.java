/*
 * Puts SubmenuFragment's class into Dagger's multibound map of injector factories, with the
 * subcomponent factory below as its value, in components installing this module.
 */
package com.bralevo.unified.submenu.di;

import com.bralevo.unified.submenu.SubmenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SubmenuFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.class)
public abstract class SubmenuFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(SubmenuFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SubmenuFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SubmenuFragmentSubcomponent extends AndroidInjector<SubmenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubmenuFragment> {}
  }
}
