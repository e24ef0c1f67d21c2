/*
 * Turns each incoming TCP text message into a typed response object and hands it to the listener
 * registered for that response's class. A custom Gson deserializer reads the JSON "qualifier"
 * field and looks it up in the handlers table to choose the concrete FEResponse subclass. Messages
 * whose qualifier has no entry parse to null and are dropped without dispatch. Listeners are kept
 * one per class, so registering again for a class replaces the earlier listener.
 */
package com.bralevo.middle.frontend.tcp

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bralevo.middle.frontend.entity.FEResponse
import com.bralevo.middle.frontend.multidomain.entity.MultiDomainResponse
import com.bralevo.unified.utils.Logger
import java.lang.reflect.Type

open class TcpMessageHandler(): TcpChannel.MessageHandler {

    companion object {
        private val TAG = "TcpMessageHandler"
    }

    interface ResponseListener<R : FEResponse> {
        fun onResponse(response: R)
    }

    interface ListenerRegistration {
        fun unregister()
    }

    /**
     * Maps a qualifier string to the response class it decodes into.
     */
    private val handlers : HashMap<String, Class<out FEResponse>>
    /**
     * Keyed by exact response class, so at most one listener is held per class.
     */
    private val listners: MutableMap<Class<out FEResponse>, ResponseListener<out FEResponse>>
    private val gson: Gson

    init {
        handlers = hashMapOf(
            "com.pt.casino.multidomain" to MultiDomainResponse::class.java
        )
        listners = mutableMapOf()

        val builder = GsonBuilder()
        // Picks the concrete response class by the message's "qualifier" field
        builder.registerTypeAdapter(FEResponse::class.java, object : JsonDeserializer<FEResponse> {
            // A separate plain Gson decodes the chosen concrete class by reflection.
            private val gson = Gson()

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): FEResponse? {
                val accessor = json.asJsonObject

                val qualifier = accessor["qualifier"].asString

                // An unknown qualifier returns null here, so parse yields null and nothing is
                // dispatched.
                return handlers.get(qualifier)?.let {
                    gson.fromJson(json, it)
                }
            }
        })


        gson = builder.create()
    }


    /**
     * The lookup uses the runtime class exactly, so a listener registered for a superclass is not
     * called for its subclasses.
     */
    private fun <R : FEResponse> dispatchResponse(response: R) {
        (listners.get(response::class.java) as? ResponseListener<R>)?.onResponse(response)
    }

    fun <R : FEResponse> registerListener(aClass: Class<R>, responseListener: ResponseListener<R>): ListenerRegistration {
        listners[aClass] = responseListener
        return object: ListenerRegistration {
            override fun unregister() {
                // Identity check keeps a stale registration from removing a newer listener that
                // has since replaced it for the same class.
                if (listners[aClass] === responseListener)
                    listners.remove(aClass)
            }
        }
    }

    override fun onSocketConnected() {

    }

    override fun onSocketDisconnected() {

    }

    override fun onConnectionError() {

    }

    override fun onMessageReceived(message: String, originator: TcpChannel?) {

        parse(message)?.let {
            Logger.d(TAG, it.toString());
            dispatchResponse(it)
        }
    }

    private fun parse(string: String?): FEResponse? = gson.fromJson<FEResponse>(string, FEResponse::class.java)

}
