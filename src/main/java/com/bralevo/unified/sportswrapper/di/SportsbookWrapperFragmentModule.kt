/*
 * Dagger module that generates an Android injector for SportsbookWrapperFragment, so that fragment
 * can receive member injection.
 */
package com.bralevo.unified.sportswrapper.di

import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface SportsbookWrapperFragmentModule {

    @ContributesAndroidInjector
    fun contributesInjector(): SportsbookWrapperFragment
}
