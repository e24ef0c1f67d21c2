/*
 * Registers DeepLinkActivity in Dagger's class-keyed map of injector factories.
 * AndroidInjection.inject in the activity's onCreate finds the factory there.
 */
package com.bralevo.unified.deeplink.di;

import com.bralevo.unified.deeplink.DeepLinkActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps DeepLinkActivity to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.class)
public abstract class DeepLinkActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(DeepLinkActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeepLinkActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DeepLinkActivitySubcomponent extends AndroidInjector<DeepLinkActivity> {
    /**
     * Creates the subcomponent for one DeepLinkActivity instance, which then injects that
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeepLinkActivity> {}
  }
}
