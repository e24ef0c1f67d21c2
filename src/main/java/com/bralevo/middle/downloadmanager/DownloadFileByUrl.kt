/*
 * Downloads a file over HTTP with OkHttp and can resume into a partly written destination. prepare
 * sends a HEAD request, adds the file's length to the owner's totalSize and keeps appending on
 * only after a pause, with Accept-Ranges: bytes, an existing destination and a server
 * Last-Modified no newer than the file. startDownload then sends a GET, with a Range header when
 * appending, and opens the body stream and destination for DownloadFile.downloadPart to copy. The
 * size and lastUpdate getters each send their own HEAD request.
 */
package com.bralevo.middle.downloadmanager

import com.bralevo.unified.utils.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

open class DownloadFileByUrl(url: String, destination: File, val httpClient: OkHttpClient) :
	DownloadFile(url, destination) {

    override fun isStarted(): Boolean {
        return inputStream != null && outputStream != null
    }

    override val size: Long
        get() = performHeadRequest { response ->
           val size = response.body!!.contentLength()
            // Only a zero body length falls back to the raw Content-Length header; a missing or
            // non-numeric header keeps the zero.
            if (size == 0L) {
                try {
                    response.header("Content-Length")!!.toLong()
                } catch (e: Exception) {
                    Logger.e(e)
                    size
                }
            } else {
                size
            }
        }

    override val lastUpdate: Long
        get() = performHeadRequest { response -> response.headers.getDate("Last-Modified")!!.time }

    override fun prepare(owner: DownloadItem) {
        super.prepare(owner)

        fun fallback(e: Exception) {
            Logger.e(e)
        }

        Logger.i("getSizeAndAppending():${url}")
        try {
            val response = executeHeadRequest()
            var exception: HttpException? = null
            when (response.code) {
                200 -> {
                    val contentLength = response.body!!.contentLength()
                    val size = if (contentLength == 0L) {
                        try {
                            response.header("Content-Length")!!.toLong()
                        } catch (e: Exception) {
                            Logger.e(e)
                            contentLength
                        }
                    } else {
                        contentLength
                    }
					// Added rather than assigned, so an owner holding several files sums their
					// lengths.
					owner.totalSize += size

                    // Example: after a pause, with 4000 bytes on disk and a Last-Modified older
                    // than the file, appending stays on and 4000 counts as downloaded. A newer or
                    // missing Last-Modified turns it off, and the file is fetched from the start.
                    if (isAppending) {
	                    val ranges = response.header("Accept-Ranges")
	                    if (!("bytes".equals(ranges, ignoreCase = true) && destination.exists())) {
		                    isAppending = false
                        } else {
		                    val destinationLastModified = destination.lastModified()
		                    val lastModified = response.headers.getDate("last-modified")
		                    if (lastModified != null && destinationLastModified >= lastModified.time) {
			                    downloadItem!!.downloadedSize += destination.length()
                            } else {
	                            isAppending = false
                            }
                        }
                    } else {
	                    isAppending = false
                    }
                }
                else -> exception = HttpException(response.code)
            }
            exception?.let {
                failed(it)
            }
            response.close()

        } catch (e: IOException) {
            // An IOException from the HEAD request is only logged, so the state and isAppending
            // stay as they were.
            fallback(e)
        }
    }

	override fun startDownload() {
		Logger.i("startDownload():${url}")
		try {
			state = DownloadItem.State.Downloading

			val response = executeGetRequest()
			var exception: HttpException?
			when (response.code) {
				200, 206 -> {
					// A 200 reply to a Range request carries the whole body, so appending has to
					// be turned off, or the full file would be written after the partial one.
					isAppending = isAppending && response.code == 206

					initializeStreams(response)
					exception = null
				}

				416 -> {
					Logger.d("Range is not satisfiable - full download")
					isAppending = false
					response.close()
					// 416 means the requested offset lies past the server's data. With appending
					// now off, this recursive call sends no Range header and downloads the whole
					// file.
					startDownload()
					exception = null

				}
				else -> {
					response.close()
					exception = HttpException(response.code)
				}
			}
			exception?.let { failed(it) }
		} catch (e: IOException) {
			failed(e)
		}
	}

	internal fun cancel() {
		state = DownloadItem.State.Canceled
	}

	/**
	 * The response is closed before the handler runs; the handlers here read only headers and the
	 * declared body length. A non-successful status throws HttpException with its code.
	 */
	private fun <T> performHeadRequest(handler: (Response) -> T): T {
		val response = executeHeadRequest()
		val code = response.code
		if (response.isSuccessful) {
			response.close()
			return handler(response)
		} else {
			response.close()
			throw HttpException(code)
		}
	}

	/**
	 * Open so subclasses can supply a different stream; it stays open for downloadPart to read and
	 * close() to release.
	 */
	protected open fun createInputStream(response: Response) {
		val body = response.body!!
		inputStream = body.byteStream()
	}

	private fun initializeStreams(response: Response) {
		createInputStream(response)
		initDestination()
	}

	private fun createBuilder(): Request.Builder = Request.Builder().url(url)

	private fun executeGetRequest(): Response {
		val builder = createBuilder().get()
		// File.length() is 0 for a missing file, so no Range is sent then; 4000 bytes on disk
		// gives Range: bytes=4000-, everything from offset 4000 to the end.
		val destinationLength = destination.length()

		if (isAppending && destinationLength > 0) {
			builder.addHeader("Range", "bytes=$destinationLength-")
		}
		val call = httpClient.newCall(builder.build())
		// execute() blocks the calling thread until the response headers arrive, as in
		// executeHeadRequest.
		return call.execute()
	}

	private fun executeHeadRequest(): Response {
		val builder = createBuilder().head()
		val call = httpClient.newCall(builder.build())
		return call.execute()
	}

}
