/*
 * Puts LoginActivity's injector factory into the class-keyed map, under the subcomponent declared
 * here. Injecting the activity finds that factory by class and builds a subcomponent for that
 * activity.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps LoginActivity to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.class)
public abstract class LoginActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

  /**
   * Has no modules of its own, so the activity's fields are filled from the enclosing component's
   * bindings.
   */
  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {}
  }
}
