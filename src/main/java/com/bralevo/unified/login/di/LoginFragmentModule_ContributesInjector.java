/*
 * Binds the factory of the subcomponent declared here into the injector map, keyed by
 * LoginFragment's class. Each injected fragment gets its own subcomponent from that factory, which
 * fills the fragment's fields.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.nativelogin.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps LoginFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.class)
public abstract class LoginFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

  /**
   * Without modules it can only supply bindings of the enclosing component, plus the LoginFragment
   * passed to create.
   */
  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}
