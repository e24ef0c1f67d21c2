/*
 * Runs the callback that matches a LoadState's current variant; omitted callbacks default to
 * no-ops, so callers pass only the cases they need.
 */
@file:JvmName("CertificatesManagerImplKt")

package com.bralevo.unified.splashscreen.certification_screen.certificates

fun <T> LoadState<T>.doOn(
    idle: () -> Unit = {},
    loading: () -> Unit = {},
    data: (T) -> Unit = {},
    error: (Throwable) -> Unit = {}
) {
    when (this) {
        is LoadState.Idle -> idle()
        is LoadState.Loading -> loading()
        is LoadState.Data -> data(this.data)
        is LoadState.Error -> error(this.error)
    }
}
