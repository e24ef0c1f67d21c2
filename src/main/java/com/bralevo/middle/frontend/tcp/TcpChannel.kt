/*
 * Carries length-prefixed UTF-8 text over a plain or TLS socket and reads on its own thread.
 * Construction opens the socket and starts the thread, so a failed connect throws from the
 * constructor and reading begins at once. Each frame is a 4-byte big-endian length followed by
 * that many bytes: run decodes frames for the handler, and write sends the same framing.
 */
package com.bralevo.middle.frontend.tcp

import android.os.SystemClock
import android.text.TextUtils
import com.bralevo.unified.utils.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.nio.ByteBuffer
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.text.Charsets

class TcpChannel @Throws(IOException::class) constructor(
    @JvmField val address: String?,
    @JvmField val port: Int,
    @JvmField val useSSL: Boolean,
    @JvmField val listener: MessageHandler
) : Thread() {
    lateinit var socket: Socket

    @JvmField
    var isRunning = false

    init {
        socket = getConnection(address, port)
        start()
    }

    @Throws(IOException::class)
    fun getConnection(ip: String?, port: Int): Socket {
        return try {
            val connection: Socket?
            connection = if (useSSL) {
                val socketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
                val sslSocket = socketFactory.createSocket(ip, port) as SSLSocket
                // the handshake, at the first read or write, checks that the certificate names this host
                sslSocket.sslParameters = sslSocket.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
                sslSocket
            } else {
                Socket(address, port)
            }
            socket = connection
            connection!!
        } catch (e: Exception) {
            Logger.isLoggableLevel(6)
            // Failures from either branch are wrapped in an IOException, which propagates out of
            // the constructor.
            throw IOException("Could not connect to SSL Server", e)
        }
    }

    fun isRunning(): Boolean {
        return isRunning
    }

    /**
     * Closing the socket makes a pending read in run throw, but isRunning is already false, so
     * shutDown skips onSocketDisconnected. Close errors are ignored.
     */
    fun kill() {
        isRunning = false
        try {
            socket.close()
        } catch (e: IOException) {
        }
    }

    private fun shutDown() {
        // The flag is read before kill clears it, so the disconnect callback fires at most once
        // per run.
        val wasRunning = isRunning
        kill()
        if (wasRunning) listener.onSocketDisconnected()
    }

    override fun run() {
        isRunning = true
        listener.onSocketConnected()
        while (isRunning && socket.isConnected && !socket.isClosed) {
            var dataLen = 0
            var buffer = ByteArray(Int.SIZE_BYTES)
            try {
                // A result shorter than four bytes means the stream ended, so the channel shuts
                // down.
                buffer = readPayload(socket.getInputStream(), Int.SIZE_BYTES)
                if (buffer.size < Int.SIZE_BYTES) {
                    shutDown()
                    break
                }
                // ByteBuffer reads big-endian, so bytes 00 00 01 00 give a length of 256.
                dataLen = ByteBuffer.wrap(buffer).int
                // A zero or negative length has no body, so the loop waits 10 ms and reads the
                // next prefix.
                if (dataLen > 0) {
                    buffer = readPayload(socket.getInputStream(), dataLen)
                    if (buffer.size < dataLen) {
                        shutDown()
                        break
                    }
                    val message = String(buffer, Charsets.UTF_8)
                    Logger.isLoggableLevel(4)
                    if (!TextUtils.isEmpty(message)) {
                        // Rechecked so that a kill during the read does not deliver a message
                        // afterwards.
                        if (isRunning) {
                            listener.onMessageReceived(message, this)
                        }
                    } else SystemClock.sleep(10)
                } else SystemClock.sleep(10)
            } catch (e: IOException) {
                Logger.isLoggableLevel(6)
                shutDown()
            }
        }
    }

    @Throws(IOException::class)
    private fun readPayload(input: InputStream, length: Int): ByteArray {
        // Reads at most 8192 bytes at a time until length bytes arrive or the stream ends. For
        // example, a length of 20000 needs at least three reads: 8192, 8192 and 3616 bytes.
        val chunk = ByteArray(8192)
        val out = ByteArrayOutputStream(minOf(length, chunk.size))
        var remaining = length
        while (remaining > 0) {
            val count = input.read(chunk, 0, minOf(remaining, chunk.size))
            if (count < 0) break
            out.write(chunk, 0, count)
            remaining -= count
        }
        return out.toByteArray()
    }

    /**
     * Sends nothing if the socket never connected, and any failure is reported through
     * onConnectionError rather than thrown.
     */
    fun write(message: String) {
        try {
            if (socket.isConnected) {
                // the length prefix counts the encoded bytes that follow
                val bytes = message.toByteArray(Charsets.UTF_8)
                // For example, "héllo" encodes to 6 bytes, so the prefix is 00 00 00 06.
                val buffer = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(bytes.size).array()
                socket.getOutputStream().write(buffer)
                socket.getOutputStream().write(bytes)
                socket.getOutputStream().flush()
            }
        } catch (e: Exception) {
            listener.onConnectionError()
        }
    }

    companion object {
        const val TAG = "FETcpChannel"
    }

    /**
     * Every callback but onConnectionError runs on the channel's thread; onConnectionError runs on
     * the thread that called write.
     */
    interface MessageHandler {
        fun onMessageReceived(message: String, originator: TcpChannel?)
        fun onSocketConnected()
        fun onSocketDisconnected()
        fun onConnectionError()
    }
}
