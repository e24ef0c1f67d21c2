/*
 * Fills the members of a BalancePopupDialog: the Android injector inherited from the support
 * DaggerDialogFragment and the MiddleLayer held in its middle field. injectMembers draws one value
 * from each provider per call and passes them to the static inject helpers, the inherited injector
 * first.
 */
package com.bralevo.unified.dialogs.balancepopup;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BalancePopupDialog_MembersInjector implements MembersInjector<BalancePopupDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the MiddleLayer that injectMiddle writes into the dialog's middle field.
   */
  public final Provider<MiddleLayer> middleProvider;

  public BalancePopupDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleProvider = middleProvider;
  }

  public static MembersInjector<BalancePopupDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    return new BalancePopupDialog_MembersInjector(androidInjectorProvider, middleProvider);
  }

  @Override
  public void injectMembers(BalancePopupDialog instance) {
    dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMiddle(instance, middleProvider.get());
  }

  /**
   * Writes the field directly instead of calling a setter, so the middle field must stay
   * non-private and reachable from this package; the annotation records which field is written.
   */
  @InjectedFieldSignature("com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog.middle")
  public static void injectMiddle(BalancePopupDialog instance, MiddleLayer middle) {
    instance.middle = middle;
  }
}
