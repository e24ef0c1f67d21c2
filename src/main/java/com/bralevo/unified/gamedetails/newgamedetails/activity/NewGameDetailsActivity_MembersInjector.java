/*
 * Fills the single injected member of a NewGameDetailsActivity, its middleLayer field. Unlike the
 * two dialog injectors here, it sets no Android injector, so only the MiddleLayer provider is
 * needed; each injectMembers call takes one value from it and stores that value in the field.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NewGameDetailsActivity_MembersInjector implements MembersInjector<NewGameDetailsActivity> {
  /**
   * The only dependency; its get() is called once per injectMembers call.
   */
  public final Provider<MiddleLayer> middleLayerProvider;

  public NewGameDetailsActivity_MembersInjector(Provider<MiddleLayer> middleLayerProvider) {
    this.middleLayerProvider = middleLayerProvider;
  }

  public static MembersInjector<NewGameDetailsActivity> create(
      Provider<MiddleLayer> middleLayerProvider) {
    return new NewGameDetailsActivity_MembersInjector(middleLayerProvider);
  }

  @Override
  public void injectMembers(NewGameDetailsActivity instance) {
    injectMiddleLayer(instance, middleLayerProvider.get());
  }

  /**
   * Direct field assignment, so the middleLayer field has to remain non-private and reachable from
   * this package for this write to compile.
   */
  @InjectedFieldSignature("com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsActivity.middleLayer")
  public static void injectMiddleLayer(NewGameDetailsActivity instance, MiddleLayer middleLayer) {
    instance.middleLayer = middleLayer;
  }
}
