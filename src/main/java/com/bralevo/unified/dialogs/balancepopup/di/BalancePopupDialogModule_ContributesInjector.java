/*
 * Binds the factory of a BalancePopupDialog subcomponent into the class-keyed map of
 * AndroidInjector factories, so a dispatching injector can build an injector for a
 * BalancePopupDialog. This takes effect only once the module is installed in a parent component.
 */
package com.bralevo.unified.dialogs.balancepopup.di;

import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.class)
public abstract class BalancePopupDialogModule_ContributesInjector {
  /**
   * The key BalancePopupDialog.class is what the lookup compares with the dialog's class to choose
   * this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(BalancePopupDialog.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BalancePopupDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface BalancePopupDialogSubcomponent extends AndroidInjector<BalancePopupDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BalancePopupDialog> {}
  }
}
