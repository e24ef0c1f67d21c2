/*
 * Plain mutable holder for one regulation status record: string identifiers, a name, a reason, a
 * comment and a date, plus nullable Boolean flags. Each field is public and also has a getter and
 * setter pair, so callers can read or write either way with the same effect. No method validates,
 * converts or defaults anything, so every field starts as null until set.
 */
package com.bralevo.ums.common.types.registration.response;

public class CasinoRegulationStatusData {

    public String code;
    public String regulationStatusId;
    public String regulationStatusName;
    public String regulationStatusReasonId;
    public String regulationStatusReason;
    public String comment;
    /**
     * Stored exactly as given, with no parsing or format check, so any date format is left to
     * whoever sets and reads it.
     */
    public String date;
    /**
     * These flags are Boolean wrappers rather than primitives, so each can be null, meaning unset;
     * unboxing a null flag into a boolean throws NullPointerException.
     */
    public Boolean signupStatus;
    public Boolean active;
    public Boolean reportingEnabled;

    /**
     * Declared apart from the other flags but handled the same way by its getter, its setter and
     * toString, where it is printed last.
     */
    public Boolean finalStatus;


    public Boolean getActive() {
        return active;
    }

    public String getCode() {
        return code;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public Boolean getFinalStatus() {
        return finalStatus;
    }

    public String getRegulationStatusId() {
        return regulationStatusId;
    }

    public String getRegulationStatusName() {
        return regulationStatusName;
    }

    public String getRegulationStatusReason() {
        return regulationStatusReason;
    }

    public String getRegulationStatusReasonId() {
        return regulationStatusReasonId;
    }

    public Boolean getReportingEnabled() {
        return reportingEnabled;
    }

    public Boolean getSignupStatus() {
        return signupStatus;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinalStatus(Boolean finalStatus) {
        this.finalStatus = finalStatus;
    }

    public void setRegulationStatusId(String regulationStatusId) {
        this.regulationStatusId = regulationStatusId;
    }

    public void setRegulationStatusName(String regulationStatusName) {
        this.regulationStatusName = regulationStatusName;
    }

    public void setRegulationStatusReason(String regulationStatusReason) {
        this.regulationStatusReason = regulationStatusReason;
    }

    public void setRegulationStatusReasonId(String regulationStatusReasonId) {
        this.regulationStatusReasonId = regulationStatusReasonId;
    }

    public void setReportingEnabled(Boolean reportingEnabled) {
        this.reportingEnabled = reportingEnabled;
    }

    public void setSignupStatus(Boolean signupStatus) {
        this.signupStatus = signupStatus;
    }

    @Override
    public String toString() {
        // Prints every field by name in declaration order, and null values appear as the text
        // null; for example, a freshly built object gives code=null, regulationStatusId=null and
        // so on through finalStatus=null.
        return "CasinoRegulationStatusData [code=" + code + ", regulationStatusId=" + regulationStatusId
                + ", regulationStatusName=" + regulationStatusName + ", regulationStatusReasonId="
                + regulationStatusReasonId + ", regulationStatusReason=" + regulationStatusReason + ", comment="
                + comment + ", date=" + date + ", signupStatus=" + signupStatus
                + ", active=" + active + ", reportingEnabled=" + reportingEnabled
                +  ", finalStatus=" + finalStatus + "]";
    }

    
}
