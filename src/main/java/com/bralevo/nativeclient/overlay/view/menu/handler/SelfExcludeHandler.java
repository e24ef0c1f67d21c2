/*
 * Drives the self-exclusion menu entry through the Regulations service: building the handler sends
 * a reset action, and a click asks the service to show self-exclusion, hiding the clicked button
 * only when that succeeds.
 */
package com.bralevo.nativeclient.overlay.view.menu.handler;

import android.view.View;

import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.nativeclient.regulations.RegulationCallback;
import com.bralevo.nativeclient.regulations.Regulations;

public class SelfExcludeHandler  implements IMenuHandler {

    /**
     * Package-private, so only code in this package, such as the handlers factory, can create it;
     * each creation resends the reset action with no callback.
     */
    SelfExcludeHandler() {
        Regulations.getRegulation().sendAction(RegulationAction.RESET_SELF_EXCLUDE, null);
    }

    @Override
    public void onClick(final View view) {
        Regulations.getRegulation().sendAction(RegulationAction.SHOW_SELF_EXCLUDE, new RegulationCallback() {
            @Override
            public void onSuccess() {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onFail() {
                //do nothing
            }

            @Override
            public void onCancel() {
                //do nothing
            }
        });
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        //do nothing
    }
}
