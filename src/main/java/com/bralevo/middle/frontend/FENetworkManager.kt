/*
 * Declares a suspend call that posts a request and parses the reply into the given response type;
 * DummyFENetwork implements it by always throwing NoSuchMethodException.
 */
package com.bralevo.middle.frontend

import com.bralevo.middle.frontend.entity.BaseRequest
import com.bralevo.middle.frontend.entity.FEResponse

interface FENetworkManager {
    suspend fun<R : FEResponse> postRequest(
        postData: BaseRequest,
        responseClass: Class<R>
    ): R

    class DummyFENetwork : FENetworkManager {
        override suspend fun<R : FEResponse> postRequest(
            postData: BaseRequest,
            responseClass: Class<R>
        ): R {
            throw NoSuchMethodException()
        }
    }
}
