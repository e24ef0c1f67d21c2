/*
 * Dagger module whose ContributesAndroidInjector method has Dagger generate an Android injector
 * for AgeVerificationDialog.
 */
package com.bralevo.unified.dialogs.ageverification.di

import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface AgeVerificationDialogModule {

    @ContributesAndroidInjector
    fun contributesInjector(): AgeVerificationDialog
}
