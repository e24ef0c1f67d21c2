/*
 * Pairs each reset-password screen style with its layout resource id, which is fixed at enum
 * construction and returned unchanged by getLayoutResourceId.
 */
package com.bralevo.nativeclient.configuration.constants;

import com.bralevo.nativeclient.R;

public enum ResetPasswordScreenStyle {
    DEFAULT(R.layout.resetpassview),

    TITANBET(R.layout.resetpassview_titanbet);

    private final int layoutResourceId;

    public int getLayoutResourceId() {
        return layoutResourceId;
    }

    ResetPasswordScreenStyle(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }
}
