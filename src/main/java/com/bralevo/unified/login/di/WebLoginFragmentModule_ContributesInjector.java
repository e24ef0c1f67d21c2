/*
 * Registers WebLoginFragment's subcomponent with the enclosing module and binds its factory under
 * the fragment's class. When the fragment is injected, the factory is found by that class and
 * builds a subcomponent that sets the fragment's fields.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.weblogin.WebLoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps WebLoginFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.class)
public abstract class WebLoginFragmentModule_ContributesInjector {
  /**
   * Binding the subcomponent's factory into this map is what makes the fragment injectable through
   * the class-keyed map.
   */
  @Binds
  @IntoMap
  @ClassKey(WebLoginFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebLoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WebLoginFragmentSubcomponent extends AndroidInjector<WebLoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebLoginFragment> {}
  }
}
