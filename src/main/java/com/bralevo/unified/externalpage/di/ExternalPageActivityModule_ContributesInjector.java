/*
 * Lets ExternalPageActivity be injected through the dispatching mechanism: a subcomponent factory
 * is entered into the map of AndroidInjector factories under the activity's class. A parent
 * component has to include this module for the entry to appear.
 */
package com.bralevo.unified.externalpage.di;

import com.bralevo.unified.externalpage.ExternalPageActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.class)
public abstract class ExternalPageActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(ExternalPageActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExternalPageActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ExternalPageActivitySubcomponent extends AndroidInjector<ExternalPageActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExternalPageActivity> {}
  }
}
