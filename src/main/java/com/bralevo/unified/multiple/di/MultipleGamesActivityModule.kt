/*
 * Registers MultipleGamesActivity with Dagger's Android injection, so a generated subcomponent can
 * inject its members.
 */
package com.bralevo.unified.multiple.di

import com.bralevo.unified.multiple.MultipleGamesActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface MultipleGamesActivityModule {
    @ContributesAndroidInjector
    fun contributesInjector(): MultipleGamesActivity
}
