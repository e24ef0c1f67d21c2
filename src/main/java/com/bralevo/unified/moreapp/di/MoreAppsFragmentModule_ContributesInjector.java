/*
 * Binds the fragment's subcomponent factory into Dagger's class-keyed map of injector factories;
 * listing the subcomponent on the module is what lets Dagger generate that factory.
 */
package com.bralevo.unified.moreapp.di;

import com.bralevo.unified.moreapp.MoreAppsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps MoreAppsFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.class)
public abstract class MoreAppsFragmentModule_ContributesInjector {
  /**
   * No body is needed: Dagger supplies the generated factory as the map value, and a second
   * binding under the same class key fails the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(MoreAppsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreAppsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MoreAppsFragmentSubcomponent extends AndroidInjector<MoreAppsFragment> {
    /**
     * Inherits create(instance) from AndroidInjector.Factory, so nothing is declared here.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreAppsFragment> {}
  }
}
