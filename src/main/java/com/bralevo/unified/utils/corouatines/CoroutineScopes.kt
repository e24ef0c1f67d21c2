package com.bralevo.unified.utils.corouatines

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A fresh main-thread scope with its own Job (see [newUiScope]). */
fun getNewUiScope(): CoroutineScope = newUiScope

/** The shared main-thread scope that is never cancelled (see [uiScopeNonCancelable]). */
fun getUiScopeNonCancelable(): CoroutineScope = uiScopeNonCancelable

/** The shared IO scope that is never cancelled (see [ioScopeNonCancelable]). */
fun getIoScopeNonCancelable(): CoroutineScope = ioScopeNonCancelable

/** Resumes a Unit continuation as [onSuccess] does. */
fun Continuation<Unit>.complete() = onSuccess(Unit)

/**
 * Suspends until [block] completes the continuation it runs on (by [complete], or fails it by
 * onError).
 */
suspend fun completableCoroutine(block: Continuation<Unit>.() -> Unit) = suspendCoroutine<Unit> { it.block() }

/**
 * Jobs started together and cancelled together.
 */
class CompositeJob {
    private val jobs = mutableListOf<Job>()

    fun add(job: Job) {
        synchronized(jobs) { jobs.add(job) }
    }

    /** Cancels every job added and forgets them. */
    fun clear() {
        val toCancel = synchronized(jobs) { jobs.toList().also { jobs.clear() } }
        toCancel.forEach { it.cancel() }
    }
}
