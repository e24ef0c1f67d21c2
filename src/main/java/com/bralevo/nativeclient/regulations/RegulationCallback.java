/*
 * Reports the outcome of a regulation action, such as self exclusion, back to its caller.
 */
package com.bralevo.nativeclient.regulations;

public interface RegulationCallback {

    public void onSuccess();
    public void onFail();
    public void onCancel();

}
