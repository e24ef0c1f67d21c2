/*
 * Carries one version reference string, set in the constructor and only read afterwards through
 * its getter.
 */
package com.bralevo.nativeclient.fragments;

public class TermsAndConditionAcceptEvent {

    private String termVersionReference;

    public String getTermVersionReference() {
        return termVersionReference;
    }

    public TermsAndConditionAcceptEvent(String termVersionReference) {
        this.termVersionReference = termVersionReference;
    }
}
