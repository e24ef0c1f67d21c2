/*
 * Adds one entry to the class-keyed map of injector factories: AutoLoginFragment maps to the
 * factory of the subcomponent declared here. That factory creates a fresh subcomponent for each
 * fragment instance that is injected.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.autologin.AutoLoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps AutoLoginFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.class)
public abstract class AutoLoginFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(AutoLoginFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AutoLoginFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules of its own, so it injects only what the enclosing component provides, plus
   * the fragment itself.
   */
  @Subcomponent
  public interface AutoLoginFragmentSubcomponent extends AndroidInjector<AutoLoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutoLoginFragment> {}
  }
}
