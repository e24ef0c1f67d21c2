/*
 * Reads a whole input stream into a String, line by line.
 */
package com.bralevo.utils

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object IoUtils {

    /**
     * Returns string content from the desired input stream.
     */
    @Throws(Exception::class)
    @JvmStatic
    fun readStream(stream: InputStream?): String {

        // A null stream throws NullPointerException; bytes are decoded with the platform default
        // charset.
        val br = BufferedReader(InputStreamReader(stream!!))
        val sb = StringBuilder()

        // Each line, the last included, ends with a single newline, so CRLF endings become plain
        // newlines.
        br.forEachLine { line ->
            sb.append(line)
            sb.append("\n")
        }
        br.close()
        return sb.toString()

    }

}
