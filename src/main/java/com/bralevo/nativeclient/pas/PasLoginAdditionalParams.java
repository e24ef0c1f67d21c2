/*
 * Turns an optional array of extra login parameters into a list of NameValuePair, keeping only
 * non-null entries that pass isValid.
 */
package com.bralevo.nativeclient.pas;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class PasLoginAdditionalParams {

    private PasLoginAdditionalParam[] additionalLoginParams;

    public List<NameValuePair> getAdditionalLoginNameValuePairs() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // A null array yields an empty list, never null, and accepted entries keep their array
        // order.
        if (additionalLoginParams != null) {
            for (PasLoginAdditionalParam parameter : additionalLoginParams) {
                if (parameter != null && parameter.isValid()) {
                    list.add(parameter);
                }
            }
        } else {
            list = new ArrayList<NameValuePair>();
        }

        return list;
    }
}
