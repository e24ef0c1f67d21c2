/*
 * Collects a preconfigured flow of lobby game info only while the owner is resumed, and restarts
 * collection on each return to resumed.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.bralevo.unified.commons.model.LobbyGameInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class RecentlyDownloadedToastLifecycleCollector(
    private val owner: LifecycleOwner,
    private val configuredFlow: Flow<LobbyGameInfo>
) {
    suspend fun collectWhenResumed() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Collects with no action, so any work comes from operators already applied to the
            // flow.
            configuredFlow.collect()
        }
    }
}
