/*
 * Puts DebugWindow's injector factory into Dagger's map of injector factories keyed by class. From
 * that map the host's dispatching injector finds the factory it needs to inject a DebugWindow.
 */
package com.bralevo.unified.debug.di;

import com.bralevo.unified.debug.DebugWindow;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps DebugWindow to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.class)
public abstract class DebugWindowModule_ContributesInjector {
  /**
   * Binds the subcomponent's factory as the map value, so no provider method is needed.
   */
  @Binds
  @IntoMap
  @ClassKey(DebugWindow.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DebugWindowSubcomponent.Factory builder);

  @Subcomponent
  public interface DebugWindowSubcomponent extends AndroidInjector<DebugWindow> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DebugWindow> {}
  }
}
