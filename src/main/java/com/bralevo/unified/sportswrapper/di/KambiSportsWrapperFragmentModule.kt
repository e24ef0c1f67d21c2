/*
 * Dagger module that generates an Android injector for KambiSportsWrapperFragment, so that
 * fragment can receive member injection.
 */
package com.bralevo.unified.sportswrapper.di

import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface KambiSportsWrapperFragmentModule {

    @ContributesAndroidInjector
    fun contributesInjector(): KambiSportsWrapperFragment
}
