package com.bralevo.middle.frontend.entity

/**
 *  Class wrapping bootstrap request for pt.openapi.context/bootstrapRequest qualifier.
 *  For additional information see [BaseRequest]
 *
 *  @param correlationId request id
 *  @param data real data holder
 */
class BootstrapRequest(correlationId: String, data: BootstrapData) : BaseRequest(
    QUALIFIER, correlationId, data
) {
    /**
     * QUALIFIER is fixed for this subclass, so callers only supply correlationId and data.
     */
    companion object {
        /**
         * Qualifier for this request specifies operation name
         */
        const val QUALIFIER = "pt.openapi.context/bootstrapRequest"
    }
}
