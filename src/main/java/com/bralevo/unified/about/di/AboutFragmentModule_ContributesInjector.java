/*
 * Binds AboutFragment's injector factory into the class-keyed map of factories that dagger-android
 * reads when it injects a fragment, and declares the subcomponent that factory builds.
 */
package com.bralevo.unified.about.di;

import com.bralevo.unified.about.AboutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps AboutFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.class)
public abstract class AboutFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(AboutFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
    /**
     * Dagger generates this factory; each call creates a subcomponent that injects the given
     * AboutFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutFragment> {}
  }
}
