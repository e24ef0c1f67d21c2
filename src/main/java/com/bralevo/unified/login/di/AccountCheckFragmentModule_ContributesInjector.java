/*
 * Declares a subcomponent and binds its factory into the class-keyed map of injector factories.
 * When an AccountCheckFragment is injected, the factory found under its class creates a
 * subcomponent for that fragment, which fills its fields.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.accountcheck.AccountCheckFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps AccountCheckFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.class)
public abstract class AccountCheckFragmentModule_ContributesInjector {
  /**
   * A second binding under the same class key in one component fails the Dagger build, so each
   * injected class gets one such module.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountCheckFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountCheckFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AccountCheckFragmentSubcomponent extends AndroidInjector<AccountCheckFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountCheckFragment> {}
  }
}
