package com.bralevo.unified.di

import com.bralevo.unified.LobbyApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * The application graph: the app-wide bindings of [AppModule] and one injector factory per screen,
 * built by [DaggerAppComponent] and kept by [LobbyApplication].
 */
@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class])
interface AppComponent : AndroidInjector<Any> {

    fun inject(application: LobbyApplication)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: LobbyApplication): Builder
        fun appModule(appModule: AppModule): Builder
        fun build(): AppComponent
    }
}
