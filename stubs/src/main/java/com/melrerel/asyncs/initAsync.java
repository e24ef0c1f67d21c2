// Stand-in for the Melrerel marketing SDK (com.melrerel), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.melrerel.asyncs;

import android.content.Context;

/** The SDK's start-up task; execute() does nothing. */
public class initAsync {
    public initAsync(Context context, String appKey, String appSecret, String activityName, boolean flag) {
    }

    public void execute() {
    }
}
