// Stand-in for the OtherLevels push/marketing SDK (com.otherlevels.android.sdk), which no registry
// serves. Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.otherlevels.android.sdk;

import android.app.Activity;

public class Options {
    public String appKey;
    public Class<? extends Activity> notificationActivity;
}
