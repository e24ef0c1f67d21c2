/*
 * Hooks SplashScreenActivity into Dagger-android injection: a subcomponent with no modules of its
 * own injects the activity from the parent component's bindings, and its factory goes into the
 * class-keyed injector map.
 */
package com.bralevo.unified.splashscreen.di;

import com.bralevo.unified.splashscreen.SplashScreenActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by SplashScreenActivity's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.class)
public abstract class SplashScreenActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(SplashScreenActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashScreenActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
    /**
     * create takes the activity instance and returns the injector built for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
  }
}
