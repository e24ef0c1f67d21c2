/*
 * Puts SubmenuActivity's class into Dagger's multibound map of injector factories, with the
 * subcomponent factory below as its value; components installing this module can then inject that
 * activity by looking up its runtime class.
 */
package com.bralevo.unified.submenu.di;

import com.bralevo.unified.submenu.SubmenuActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps SubmenuActivity to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = SubmenuActivityModule_ContributesInjector.SubmenuActivitySubcomponent.class)
public abstract class SubmenuActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(SubmenuActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SubmenuActivitySubcomponent.Factory builder);

  /**
   * One subcomponent is built per injected activity.
   */
  @Subcomponent
  public interface SubmenuActivitySubcomponent extends AndroidInjector<SubmenuActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubmenuActivity> {}
  }
}
