/*
 * Exposes one shared PASRequester, created at class load, used by every async task here.
 */
package com.bralevo.nativeclient.pas;

public class PASRequest {

    static volatile PASRequester instance = new PASRequester();

    public static PASRequester getInstance() {
        return instance;
    }

    public static String getTempTokentRequest(){
        return instance.getTempTokentRequest();
    }
}
