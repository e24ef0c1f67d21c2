/*
 * Declares a subcomponent for ChangePasswordFragment and puts its factory into the injector map
 * under the fragment's class. Injecting a fragment looks up that factory, builds the subcomponent
 * and uses it to set the fragment's fields.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.changepassword.ChangePasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ChangePasswordFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.class)
public abstract class ChangePasswordFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(ChangePasswordFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangePasswordFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
    /**
     * The inherited create takes the fragment as a bound instance, so objects built in this
     * subcomponent can depend on that fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {}
  }
}
