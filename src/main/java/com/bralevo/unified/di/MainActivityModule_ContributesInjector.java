package com.bralevo.unified.di;

import com.bralevo.unified.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by MainActivity's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributesInjector.MainActivitySubcomponent.class)
public abstract class MainActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
