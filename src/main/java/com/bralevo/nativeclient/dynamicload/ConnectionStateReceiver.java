/*
 * On each broadcast it receives, asks AndroidUtils whether a connection exists. Only when one
 * does, it starts DownloadingService with the "resumedownload" action; otherwise the broadcast is
 * ignored.
 */
package com.bralevo.nativeclient.dynamicload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralevo.nativeclient.utils.AndroidUtils;

public class ConnectionStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AndroidUtils.hasConnection(context)) {
            Intent i = new Intent(context, DownloadingService.class);
            i.setAction("resumedownload");
            context.startService(i);
        }
    }
}
