/*
 * Defines a cache of text files keyed by URL, where each entry keeps its content together with a
 * date. Data pairs the two values, and NoCachedFileException is an exception type that carries a
 * message.
 */
package com.bralevo.middle.configmanager

import java.util.Date

interface FileCache {
    suspend fun load(fileUrl: String): Data

    suspend fun contains(fileUrl: String): Date?

    suspend fun save(fileUrl: String, date: Date, fileContent: String)

    suspend fun clear()

    class Data {
        /**
         * Date stored together with the file
         */
        val date: Date

        /**
         * File contents
         */
        val content: String

        // Because the constructor is private, instances can only be made through create.
        private constructor(date: Date, content: String) {
            this.date = date
            this.content = content
        }

        companion object {
            fun create(date: Date, content: String) = Data(date, content)
        }
    }

    class NoCachedFileException(message: String) : Exception(message)
}
