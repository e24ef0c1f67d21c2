/*
 * Record of one acceptance of terms and conditions, with when it was accepted, the language, the
 * terms version and type, and a list of client-type and platform pairs. It declares no interface
 * and no serialization id, unlike the Info and Data types beside it, and it holds plain state with
 * no checks.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.KeyValue;

import java.util.List;

public class PlayerAcceptedTermsData {

    /**
     * The timestamp is kept as text exactly as supplied; no format is enforced.
     */
    public String acceptDateTime;
    public String language;
    public String tcVersion;
    public String tcType;

    /**
     * This is the caller's list reference, not a copy, and it may be null or empty.
     */
    public List<KeyValue> clientTypePlatformCombos;

    public PlayerAcceptedTermsData() {}

    public String getAcceptDateTime() {
        return acceptDateTime;
    }

    public List<KeyValue> getClientTypePlatformCombos() {
        return clientTypePlatformCombos;
    }

    public String getLanguage() {
        return language;
    }

    public String getTcType() {
        return tcType;
    }

    public String getTcVersion() {
        return tcVersion;
    }

    public void setAcceptDateTime(String acceptDateTime) {
        this.acceptDateTime = acceptDateTime;
    }

    public void setClientTypePlatformCombos(List<KeyValue> clientTypePlatformCombos) {
        this.clientTypePlatformCombos = clientTypePlatformCombos;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTcType(String tcType) {
        this.tcType = tcType;
    }

    public void setTcVersion(String tcVersion) {
        this.tcVersion = tcVersion;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and the list prints through its own toString, for
        // example "clientTypePlatformCombos=[a, b]" or "clientTypePlatformCombos=null".
        return new StringBuilder("PlayerAcceptedTermsData [")
                .append("acceptDateTime=").append(acceptDateTime)
                .append(", language=").append(language)
                .append(", tcVersion=").append(tcVersion)
                .append(", tcType=").append(tcType)
                .append(", clientTypePlatformCombos=").append(clientTypePlatformCombos)
                .append("]").toString();
    }

}
