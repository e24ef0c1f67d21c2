/*
 * Extends ValidationDataInfo with four geolocation fields: provider, next check-in value, license
 * and transaction id. The fields can be filled through the public fields, through the setters, or
 * all at once through the four-argument constructor. Neither constructor sets any inherited field.
 * toString lists the four fields and then nests the parent text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByGeolocationInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    public static final long serialVersionUID = 1426331056488106712L;

    public String geolocationProvider;
    /**
     * Boxed Long, so it is null until set; the code assigns no unit to it.
     */
    public Long nextCheckIn;
    public String license;
    public String transactionId;

    /**
     * Kept explicit because declaring the four-argument constructor would otherwise remove the
     * implicit no-argument one.
     */
    public SessionValidationByGeolocationInfo() {
    }

    /**
     * Static accessor for the constant, so callers can read it without an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getGeolocationProvider() {
        return geolocationProvider;
    }

    public String getLicense() {
        return license;
    }

    public Long getNextCheckIn() {
        return nextCheckIn;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setGeolocationProvider(String geolocationProvider) {
        this.geolocationProvider = geolocationProvider;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setNextCheckIn(Long nextCheckIn) {
        this.nextCheckIn = nextCheckIn;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SessionValidationByGeolocationInfo [").
                append("geolocationProvider=").
                append(geolocationProvider).
                append(", nextCheckIn=").
                append(nextCheckIn).
                append(", license=").
                append(license).
                append(", transactionId=").
                append(transactionId);

        // Completes e.g. "SessionValidationByGeolocationInfo [geolocationProvider=p,
        // nextCheckIn=30, license=null, transactionId=t, [<parent>]]", with two closing brackets.
        return builder.append(", [").append(super.toString()).append("]]").toString();
    }

    /**
     * Assigns the fields in parameter order; nulls are stored as given.
     */
    public SessionValidationByGeolocationInfo(String geolocationProvider, Long nextCheckIn, String license,
            String transactionId) {
        this.geolocationProvider = geolocationProvider;
        this.nextCheckIn = nextCheckIn;
        this.license = license;
        this.transactionId = transactionId;
    }
}
