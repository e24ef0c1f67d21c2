/*
 * Fills the two injected members of an AgeVerificationDialog: the Android injector it inherits
 * from the support DaggerDialogFragment, and the MiddleLayer it receives through its setter. Each
 * injectMembers call takes one value from each provider at that moment, so whether the dialog gets
 * a shared or a fresh MiddleLayer depends on how those providers are scoped.
 */
package com.bralevo.unified.dialogs.ageverification;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AgeVerificationDialog_MembersInjector implements MembersInjector<AgeVerificationDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MiddleLayer> middleLayerProvider;

  public AgeVerificationDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleLayerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleLayerProvider = middleLayerProvider;
  }

  public static MembersInjector<AgeVerificationDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleLayerProvider) {
    return new AgeVerificationDialog_MembersInjector(androidInjectorProvider, middleLayerProvider);
  }

  @Override
  public void injectMembers(AgeVerificationDialog instance) {
    // The inherited Android injector is set first, before the dialog's own MiddleLayer setter
    // runs.
    dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSetMiddleLayer(instance, middleLayerProvider.get());
  }

  /**
   * Goes through setMiddleLayer rather than a field write, so any logic inside that setter runs
   * during injection.
   */
  public static void injectSetMiddleLayer(AgeVerificationDialog instance,
      MiddleLayer middleLayer) {
    instance.setMiddleLayer(middleLayer);
  }
}
