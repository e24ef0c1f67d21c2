/*
 * Registers NativeValidationToolFragment with Dagger-android. Its class key maps to the factory of
 * a subcomponent, and the host's dispatching injector uses that factory to inject each fragment
 * instance.
 */
package com.bralevo.unified.debug.di;

import com.bralevo.unified.debug.NativeValidationToolFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps NativeValidationToolFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.class)
public abstract class NativeValidationToolFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(NativeValidationToolFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NativeValidationToolFragmentSubcomponent.Factory builder);

  /**
   * Each injection builds one of these subcomponents for the given fragment and fills its injected
   * members from the parent graph.
   */
  @Subcomponent
  public interface NativeValidationToolFragmentSubcomponent extends AndroidInjector<NativeValidationToolFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NativeValidationToolFragment> {}
  }
}
