/*
 * Contract for choosing a super domain and rewriting server URLs to use it.
 */
package com.bralevo.nativeclient.frontend.multidomain;

import rx.Single;

public interface MultiDomain {

    Single<Void> reinit();
    void updateDomains();
    String processUrl(String url);
    boolean enabled();
    String convertUrlIdToMultiDomain(String urlType);
}
