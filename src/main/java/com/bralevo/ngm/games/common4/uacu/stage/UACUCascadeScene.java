/*
 * A concrete cascade scene whose only change is supplying UAUI as its user-interface helper.
 */
package com.bralevo.ngm.games.common4.uacu.stage;

import com.bralevo.ngm.games.common4.slot.ui.IUserInterface;
import com.bralevo.ngm.games.common4.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.games.common4.uacu.ui.UAUI;

public class UACUCascadeScene<T extends IBaseMainView> extends UACUBaseCascadeScene<T> {

    @Override
    protected IUserInterface createUIHelper() {
        return new UAUI();
    }

}
