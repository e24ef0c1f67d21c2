/*
 * Binds the factory of the subcomponent declared below into the injector map under
 * ForgotPasswordFragment's class. Each injection of that fragment goes through the map entry to a
 * new subcomponent, which then sets the fragment's fields.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ForgotPasswordFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.class)
public abstract class ForgotPasswordFragmentModule_ContributesInjector {
  /**
   * The map lookup uses the injected object's exact class, so a subclass of ForgotPasswordFragment
   * would find no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotPasswordFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordFragment> {}
  }
}
