/*
 * Supplies the injector for ConfigsChooserActivity: Dagger builds the factory of the nested
 * subcomponent, and @Binds with @IntoMap adds it to the map of injector factories, so the host can
 * make a subcomponent for each activity instance and inject it.
 */
package com.bralevo.unified.splashscreen.configschooser.di;

import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by ConfigsChooserActivity's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.class)
public abstract class ConfigsChooserActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(ConfigsChooserActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfigsChooserActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ConfigsChooserActivitySubcomponent extends AndroidInjector<ConfigsChooserActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfigsChooserActivity> {}
  }
}
