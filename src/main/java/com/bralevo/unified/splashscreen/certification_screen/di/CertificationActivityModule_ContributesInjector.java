/*
 * Registers how a CertificationActivity is injected: the nested subcomponent, which has no modules
 * and so uses only its parent component's bindings, fills the activity's fields, and its factory
 * is the map entry the Dagger-android host picks when the activity asks to be injected.
 */
package com.bralevo.unified.splashscreen.certification_screen.di;

import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Keyed by CertificationActivity's class. Subclasses need their own entry, since the lookup goes by exact class.
 */
@dagger.Module(subcomponents = CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.class)
public abstract class CertificationActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(CertificationActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CertificationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CertificationActivitySubcomponent extends AndroidInjector<CertificationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CertificationActivity> {}
  }
}
