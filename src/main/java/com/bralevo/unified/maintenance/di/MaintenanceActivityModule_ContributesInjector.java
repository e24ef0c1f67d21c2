/*
 * Registers MaintenanceActivity with dagger-android: the subcomponent declared here injects the
 * activity, and its factory goes into the parent component's map of injector factories.
 */
package com.bralevo.unified.maintenance.di;

import com.bralevo.unified.maintenance.MaintenanceActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by MaintenanceActivity's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.class)
public abstract class MaintenanceActivityModule_ContributesInjector {
  /**
   * The parameter is the subcomponent factory that Dagger generates for the subcomponent below.
   */
  @Binds
  @IntoMap
  @ClassKey(MaintenanceActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MaintenanceActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MaintenanceActivitySubcomponent extends AndroidInjector<MaintenanceActivity> {
    /**
     * It takes just the activity instance handed over at injection time.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MaintenanceActivity> {}
  }
}
