/*
 * Maps each login screen style to its layout resource id, which callers fetch through
 * getLayoutResourceId.
 */
package com.bralevo.nativeclient.configuration.constants;

import com.bralevo.nativeclient.R;

public enum LoginScreenStyle {
    DEFAULT(R.layout.loginview),

    TITANBET(R.layout.login_view_titanbet);

    private final int layoutResourceId;

    public int getLayoutResourceId() {
        return layoutResourceId;
    }

    LoginScreenStyle(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }
}
