/*
 * Registers how AgeVerificationDialog instances get injected: a subcomponent whose factory builds
 * an AndroidInjector for one dialog, bound into the class-keyed map that dispatching injectors
 * search. The map entry exists only when this module is installed in a parent component.
 */
package com.bralevo.unified.dialogs.ageverification.di;

import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.class)
public abstract class AgeVerificationDialogModule_ContributesInjector {
  /**
   * The class key is what a dispatching injector matches against the dialog's class when it looks
   * up this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AgeVerificationDialog.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AgeVerificationDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface AgeVerificationDialogSubcomponent extends AndroidInjector<AgeVerificationDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AgeVerificationDialog> {}
  }
}
