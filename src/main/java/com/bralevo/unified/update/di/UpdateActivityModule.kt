/*
 * Registers UpdateActivity with Dagger Android so a generated subcomponent can inject its fields.
 */
package com.bralevo.unified.update.di

import com.bralevo.unified.update.UpdateActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface UpdateActivityModule {
    @ContributesAndroidInjector
    fun contributesInjector(): UpdateActivity
}
