/*
 * Keeps event handlers per exact message class and dispatches each message to them. Persistent
 * handlers stay registered until removed. Disposable handlers are kept apart, and the whole list
 * for a class is taken out of the map when a matching message arrives, so each one runs for at
 * most one message. Both maps are ConcurrentHashMaps updated with compute, so registrations from
 * several threads don't overwrite each other.
 */
package com.bralevo.unified.network

import com.bralevo.core.client.api.IDisposableEventHandler
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.api.IEventManager
import com.bralevo.core.messages.api.IMessage
import com.bralevo.core.messages.api.ResponseMessage
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NCEventManagerImpl : IEventManager {

    private val persistentHandlers: MutableMap<Class<*>, MutableList<IEventHandler<*>>> =
        ConcurrentHashMap()

    private val disposableHandlers: MutableMap<Class<*>, MutableList<IDisposableEventHandler<*>>> =
        ConcurrentHashMap()

    override fun <R : IMessage?> registerEventHandler(handler: IEventHandler<in R>, responseClass: Class<R>) {
        if (handler is IDisposableEventHandler<*>) {
            disposableHandlers.compute(responseClass) { _, list ->
                val handlerList: MutableList<IDisposableEventHandler<*>> = list ?: LinkedList()
                handlerList.add(handler)
                handlerList
            }
        } else {
            persistentHandlers.compute(responseClass) { _, list ->
                val handlerList: MutableList<IEventHandler<*>> = list ?: CopyOnWriteArrayList()
                handlerList.add(handler)
                handlerList
            }
        }
    }

    override fun <R : IMessage?> clearEventHandlers(responseClass: Class<R>) {
        persistentHandlers.remove(responseClass)
        disposableHandlers.remove(responseClass)
    }

    override fun <R : IMessage?> clearEventHandler(aClass: Class<R>, iEventHandler: IEventHandler<in R>) {
        // Reaches persistent handlers only; removeEventHandler also removes a disposable handler.
        persistentHandlers[aClass]?.remove(iEventHandler)
    }

    override fun <R : IMessage?> dispatchEvent(message: R) {
        @Suppress("UNCHECKED_CAST")
        dispatchToHandlers(message, persistentHandlers.get(message!!::class.java) as MutableList<IEventHandler<R>>?)
        @Suppress("UNCHECKED_CAST")
        dispatchToHandlers(message, disposableHandlers.remove(message::class.java) as MutableList<IEventHandler<R>>?)
    }

    private fun <R : IMessage?> dispatchToHandlers(message: R, handlerList: MutableList<IEventHandler<R>>?) {
        handlerList?.forEach { handler ->
            handler.onEvent(message)
        }
    }

    fun <R : ResponseMessage?> removeEventHandler(handler: IEventHandler<R>, aClaas: Class<R>) {
        if (persistentHandlers[aClaas] != null) {
            persistentHandlers[aClaas]!!.remove(handler)
        }
        if (handler is IDisposableEventHandler<*>) {
            if (disposableHandlers[aClaas] != null) {
                disposableHandlers[aClaas]!!.remove(handler)
            }
        }
    }
}
