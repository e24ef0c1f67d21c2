package com.bralevo.unified.di

import android.app.Application
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.UnifiedLobby
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * App-wide bindings: the Application, the lobby (the UI side the middle layer calls back) and the
 * middle layer itself, one of each per process.
 */
@Module
class AppModule(private val application: LobbyApplication) {

    @Provides
    fun provideContext(): Application = application

    @Provides
    @Singleton
    fun provideUnifiedLobby(context: Application): UnifiedLobby = UnifiedLobby(context as LobbyApplication)

    @Provides
    @Singleton
    fun provideMiddleLayer(context: Application, lobby: UnifiedLobby): MiddleLayer = MiddleLayer(context, lobby)
}
