package com.bralevo.middle.frontend.entity

/**
 * The data of a [BootstrapRequest] (serialized by Gson as the request's "data"). No caller builds a
 * bootstrap request yet, so it holds no fields of its own.
 */
class BootstrapData
