/*
 * Binds UpdateActivity's class key to the factory of the subcomponent declared below, adding it to
 * Dagger's map of injector factories in each component that installs this module.
 */
package com.bralevo.unified.update.di;

import com.bralevo.unified.update.UpdateActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by UpdateActivity's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.class)
public abstract class UpdateActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(UpdateActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UpdateActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface UpdateActivitySubcomponent extends AndroidInjector<UpdateActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpdateActivity> {}
  }
}
