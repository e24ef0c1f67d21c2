/*
 * Contributes the injector for SearchWithGamesPreviewFragment. The @Binds method puts the nested
 * subcomponent factory into the class-keyed map of AndroidInjector factories, and the fragment's
 * injector is created from that factory when injection runs.
 */
package com.bralevo.unified.inappsearch.di;

import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SearchWithGamesPreviewFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.class)
public abstract class SearchFragmentModule_ContributesInjectorSearchWithPreview {
  @Binds
  @IntoMap
  @ClassKey(SearchWithGamesPreviewFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchWithGamesPreviewFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SearchWithGamesPreviewFragmentSubcomponent extends AndroidInjector<SearchWithGamesPreviewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchWithGamesPreviewFragment> {}
  }
}
