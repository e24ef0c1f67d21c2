/*
 * An extra login parameter usable as an Apache NameValuePair; this class has no setters for its
 * fields.
 */
package com.bralevo.nativeclient.pas;

import org.apache.http.NameValuePair;

public class PasLoginAdditionalParam implements NameValuePair {

    private String paramKey;

    private String paramValue;

    @Override
    public String getName() {
        return paramKey;
    }

    @Override
    public String getValue() {
        return paramValue;
    }

    /**
     * Rejects pairs with a null key or value and any keyed username or password; the key match is
     * case-sensitive.
     */
    public boolean isValid(){
        return paramKey != null
            && paramValue != null
            && !"username".equals(paramKey)
            && !"password".equals(paramKey);
    }
}
