/*
 * Turns a raw message string into an ExecutableMessage by choosing a mapper from the game's
 * integration type, with the mapping run on the IO dispatcher. A null or blank message, a null
 * integration type, or a mapper that returns null all give ExecutableMessage.NULL.
 */
package com.bralevo.unified.html.protocols

import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.html.protocols.evolution.EvolutionMapper
import com.bralevo.unified.html.protocols.igt.IGTMapper
import com.bralevo.unified.html.protocols.netent.NetEntMapper
import com.bralevo.unified.html.protocols.platform.mapper.MessageMapper
import com.bralevo.unified.html.protocols.scientificgames.SGMapper
import com.bralevo.unified.html.protocols.ucip.UCIPMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MessageHelper {
    suspend fun messageToExecutable(message: String?, gameInfo: GameInfo): ExecutableMessage {
        // The blank check also smart-casts message to a non-null String for the mapper calls
        // below.
        return if (message.isNullOrBlank())
            ExecutableMessage.NULL
        else
            withContext(Dispatchers.IO) {
                // Integration types not listed here fall through to the generic MessageMapper.
                when (gameInfo.integrationType) {
                    GameInfo.IntegrationType.UCIP -> UCIPMapper.map(message)
                    GameInfo.IntegrationType.IGT -> IGTMapper.map(message)
                    GameInfo.IntegrationType.SG -> SGMapper.map(message)
                    GameInfo.IntegrationType.NET_ENT -> NetEntMapper.map(message)
                    GameInfo.IntegrationType.EVOLUTION -> EvolutionMapper.map(message)
                    null -> ExecutableMessage.NULL
                    else -> MessageMapper.map(message)
                }
            } ?: ExecutableMessage.NULL
    }

}
