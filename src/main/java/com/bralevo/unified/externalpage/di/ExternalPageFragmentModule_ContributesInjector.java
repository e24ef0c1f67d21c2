/*
 * Makes ExternalPageFragment injectable by a dispatching injector: the module declares a
 * subcomponent for the fragment and puts its factory into the AndroidInjector factory map, keyed
 * by the fragment's class. The binding exists only where a parent component installs this module.
 */
package com.bralevo.unified.externalpage.di;

import com.bralevo.unified.externalpage.ExternalPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.class)
public abstract class ExternalPageFragmentModule_ContributesInjector {
  /**
   * Keyed by ExternalPageFragment.class, so this factory is chosen when a fragment of that class
   * asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(ExternalPageFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExternalPageFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ExternalPageFragmentSubcomponent extends AndroidInjector<ExternalPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExternalPageFragment> {}
  }
}
