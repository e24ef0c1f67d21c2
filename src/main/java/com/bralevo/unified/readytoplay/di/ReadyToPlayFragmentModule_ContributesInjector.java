/*
 * Declares a subcomponent whose only job is injecting one ReadyToPlayFragment, and puts that
 * subcomponent's factory into the multibound map of injector factories under the fragment's class
 * key, which is where the fragment's host finds it.
 */
package com.bralevo.unified.readytoplay.di;

import com.bralevo.unified.readytoplay.ReadyToPlayFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ReadyToPlayFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.class)
public abstract class ReadyToPlayFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(ReadyToPlayFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReadyToPlayFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ReadyToPlayFragmentSubcomponent extends AndroidInjector<ReadyToPlayFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReadyToPlayFragment> {}
  }
}
