/*
 * Registers, in Dagger's class-keyed multibound map, the factory of a subcomponent that performs
 * member injection on SearchFragment. The @Binds method exposes that nested Factory as the map
 * value.
 */
package com.bralevo.unified.inappsearch.di;

import com.bralevo.unified.inappsearch.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SearchFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.class)
public abstract class SearchFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent's inject call fills SearchFragment's injected members.
   */
  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
