/*
 * Fills the injectable fields of a PermissionCheckActivity from two providers that are held from
 * construction. injectMembers first passes the base activity's Android injector in through the
 * support library's own injector, then sets the middle field through injectMiddle, so the
 * superclass state is in place before this class's field. Each injectMembers call asks both
 * providers again via get().
 */
package com.bralevo.unified.common;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PermissionCheckActivity_MembersInjector implements MembersInjector<PermissionCheckActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MiddleLayer> middleProvider;

  public PermissionCheckActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleProvider = middleProvider;
  }

  public static MembersInjector<PermissionCheckActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    return new PermissionCheckActivity_MembersInjector(androidInjectorProvider, middleProvider);
  }

  @Override
  public void injectMembers(PermissionCheckActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMiddle(instance, middleProvider.get());
  }

  /**
   * Static and public, so this one field can be set without an injector instance. It assigns the
   * field directly, so the middle field must be visible from this package.
   */
  @InjectedFieldSignature("com.bralevo.unified.common.PermissionCheckActivity.middle")
  public static void injectMiddle(PermissionCheckActivity instance, MiddleLayer middle) {
    instance.middle = middle;
  }
}
