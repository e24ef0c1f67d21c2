// Stand-in for the OtherLevels push/marketing SDK (com.otherlevels.android.sdk), which no registry
// serves. Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.otherlevels.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeoBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
