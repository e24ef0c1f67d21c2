/*
 * Declares how front-end requests are posted and answered asynchronously, plus a fallback
 * implementation whose every call fails.
 */
package com.bralevo.nativeclient.frontend;

import com.bralevo.nativeclient.frontend.entity.BaseRequest;
import com.bralevo.nativeclient.frontend.entity.FEResponse;

import rx.Single;

public interface FENetworkManager {


    public static class DummyFENetwork implements FENetworkManager {

        @Override
        public <R extends FEResponse> Single<R> postRequest(BaseRequest postData, Class<R> responseClass) {
            // Fails at subscription with NoSuchMethodException, so callers get an error instead of
            // a response.
            return Single.error(new NoSuchMethodException());
        }
    }


    <R extends FEResponse> Single<R> postRequest(BaseRequest postData, Class<R> responseClass);


}
