/*
 * Registers NewGameDetailsActivity with Dagger's Android injection, so a generated subcomponent
 * can inject the activity's dependencies.
 */
package com.bralevo.unified.gamedetails.newgamedetails.di

import com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface NewGameDetailsActivityModule {
    @Suppress("UNUSED")
    @ContributesAndroidInjector
    fun contributesInjector(): NewGameDetailsActivity
}
