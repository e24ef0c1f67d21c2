/*
 * Gathers the app's logging calls behind one object. init sets up the ALog library with a default
 * tag, an on/off switch and thread prefixes, and isLoggableLevel compares a level against a
 * mutable threshold. A core set of d, e, i, v and w overloads takes tags, messages and throwables
 * in various combinations. The many aliases further down and the nested Tagged helper forward to
 * that core set, deriving tags from class names and text from throwable messages where needed.
 */
package com.bralevo.unified.utils

import androidx.annotation.IntDef
import ua.pp.ihorzak.alog.ALog
import ua.pp.ihorzak.alog.ALogConfiguration

object Logger {
    /**
     * Values match the android.util.Log priorities, with WTF in the place of ASSERT; NONE sits
     * above every one, so setting it makes isLoggableLevel false for all levels below it.
     */
    const val VERBOSE = 2
    const val DEBUG = 3
    const val INFO = 4
    const val WARN = 5
    const val ERROR = 6
    const val WTF = 7
    const val NONE = 8

    /**
     * Source-retained IntDef lets lint flag a setLogLevel argument outside these constants without
     * leaving anything in the compiled class.
     */
    @IntDef(VERBOSE, DEBUG, INFO, WARN, ERROR, WTF, NONE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class LogLevel

    /**
     * Threshold read by isLoggableLevel; starting at VERBOSE, the lowest constant, it admits every
     * level until setLogLevel raises it.
     */
    private var logLevel = VERBOSE

    /**
     * Builds a fresh ALog configuration on each call, with thread prefixes always on, and passes
     * it to ALog.initialize; the logLevel threshold is separate and untouched here.
     */
    fun init(defaultTag: String?, isEnabled: Boolean) {
        val builder = ALogConfiguration.Builder()
        builder.mIsEnabled = isEnabled
        builder.mIsThreadPrefixEnabled = true
        builder.mTag = defaultTag
        ALog.initialize(builder.build())
    }

    fun getLogLevel(): Int {
        return logLevel
    }

    fun setLogLevel(@LogLevel logLevel: Int) {
        this.logLevel = logLevel
    }

    // Log output is disabled; the logging methods below write nothing.
    fun log(tag: String?, logLevel: Int, message: String?, throwable: Throwable?, vararg args: Any) {
    }

    /**
     * The parameter shadows the property, hence the Logger qualifier. Example: with the threshold
     * at WARN (5), DEBUG (3) gives false and ERROR (6) gives true.
     */
    fun isLoggableLevel(logLevel: Int): Boolean {
        return logLevel >= Logger.logLevel
    }

    // Lazy forms: the message is built only when it is written.
    fun d(tag: String?, message: () -> String) = d(tag, message())
    fun e(tag: String?, message: () -> String) = e(tag, message())
    fun i(tag: String?, message: () -> String) = i(tag, message())
    fun w(tag: String?, message: () -> String) = w(tag, message())

    fun d(message: String?) {
    }

    fun e(message: String?) {
    }

    fun i(message: String?) {
    }

    fun v(message: String?) {
    }

    fun w(message: String?) {
    }

    fun d(tag: String?, message: String?) {
    }

    fun e(t: Throwable?) {
    }

    fun i(tag: String?, message: String?) {
        isLoggableLevel(INFO)
    }

    fun v(tag: String?, message: String?) {
    }

    fun w(tag: String?, message: String?) {
        isLoggableLevel(WARN)
    }

    fun d(tag: String?, message: String?, throwable: Throwable?) {
        isLoggableLevel(DEBUG)
    }

    fun e(tag: String?, message: String?) {
        isLoggableLevel(ERROR)
    }

    fun i(tag: String?, message: String?, throwable: Throwable?) {
        isLoggableLevel(INFO)
    }

    fun v(tag: String?, message: String?, throwable: Throwable?) {
        isLoggableLevel(VERBOSE)
    }

    fun w(throwable: Throwable?, message: String?) {
        isLoggableLevel(VERBOSE)
    }

    fun e(message: String?, throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }

    fun w(tag: String?, message: String?, throwable: Throwable?) {
        isLoggableLevel(WARN)
    }

    fun e(tag: String?, message: String?, throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }

    // Forms the callers use: error/trace of a throwable, a plain log line, a verbose line, and the
    // long-named forms the Kotlin screens call.
    fun log(message: String?) = d(message)
    fun logV(tag: String?, message: String?) = v(tag, message)
    /**
     * A throwable passed to d goes to the error overload, not to the debug level.
     */
    fun d(throwable: Throwable?) = e(throwable)
    fun trace(throwable: Throwable?) = e(throwable)
    fun error(throwable: Throwable?) = e(throwable)
    fun error(message: String?) = e(message)
    fun error(tag: String?, throwable: Throwable?) = e(tag, throwable?.message, throwable)
    fun error(tag: String?, message: String?) = e(tag, message)
    fun error(source: Class<*>, throwable: Throwable?) = e(source.simpleName, throwable?.message, throwable)
    fun wtf(source: Class<*>, message: String?, throwable: Throwable?) = e(source.simpleName, message, throwable)
    /**
     * The lambda is invoked immediately and its String handed to the string overload, so it is
     * evaluated on every call whatever the threshold.
     */
    fun d(message: () -> String) = d(message())
    fun e(message: () -> String) = e(message())
    fun i(message: () -> String) = i(message())
    fun w(message: () -> String) = w(message())
    fun e(source: Any?, message: () -> String) = e(source?.javaClass?.simpleName, message())
    fun debug(message: String?) = d(message)
    fun debug(tag: String?, message: String?) = d(tag, message)
    fun info(message: String?) = i(message)
    fun info(tag: String?, message: String?) = i(tag, message)
    fun info(tag: String?, e: Throwable?) = i(tag, e?.message, e)
    fun catching(throwable: Throwable?) = e(throwable)
    fun w(throwable: Throwable?) = w(throwable, throwable?.message)
    fun w(throwable: Throwable?, message: () -> String) = w(throwable, message())
    // Forms naming the logging class by a type argument.
    @JvmName("eOf")
    inline fun <reified T> e(message: String?, t: Throwable?) = e(T::class.java.simpleName, message, t)
    /**
     * T is erased in the JVM signature, so without the eOf and wOf names these would clash with
     * e(String?, Throwable?) and w(Throwable?).
     */
    @JvmName("wOf")
    inline fun <reified T> w(t: Throwable?) = w(T::class.java.simpleName, t?.message, t)
    fun e(tag: String?, t: Throwable?, message: () -> String) = e(tag, message(), t)
    fun logD(message: () -> String) = d(message())
    fun LOGD(tag: String?, message: String?) = d(tag, message)
    fun l(message: () -> String) = d(message())
    fun loge(message: String?) = e(message)
    fun unifiedLog(message: () -> String) = d(message())
    infix fun trackBackgroundThreadException(t: Throwable?) = e(t)
    fun logUnhandledErrorException(t: Throwable?) = e(t)
    /**
     * Creates a new Tagged on each call, named after the runtime class of source.
     */
    fun obj(source: Any): Tagged = Tagged(source.javaClass.simpleName)

    /** Logs tagged with one class's name. */
    class Tagged(private val tag: String?) {
        fun info(message: () -> String?) = i(tag, message())
        fun error(message: () -> String?) = e(tag, message())
    }
    /**
     * Being declared inside the object, this extension is usable only where Logger is an implicit
     * receiver, such as inside with(Logger).
     */
    fun Throwable.logException() = e(this)
    fun logV(message: () -> String) = v(message())
}
