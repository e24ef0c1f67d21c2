/*
 * Carries the terms-and-conditions version reference and URL that a PASLoginResponse holds when
 * its session is not validated by terms and conditions.
 */
package com.bralevo.nativeclient.pas;

public class SessionValidationByTCVersionData
{
    private String termVersionReference;

    private String tcVersionUrl;

    public SessionValidationByTCVersionData(String termVersionReference, String tcVersionUrl){
        this.termVersionReference = termVersionReference;
        this.tcVersionUrl = tcVersionUrl;
    }

    public String getTermVersionReference ()
    {
        return termVersionReference;
    }

    public String getTcVersionUrl ()
    {
        return tcVersionUrl;
    }

    @Override
    public String toString()
    {
        // Either field prints as null when the constructor was given null.
        return "ClassPojo [termVersionReference = "+termVersionReference+", tcVersionUrl = "+tcVersionUrl+"]";
    }
}
