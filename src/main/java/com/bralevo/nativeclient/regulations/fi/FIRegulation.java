/*
 * Regulation variant whose type is FI; all other behaviour comes unchanged from
 * AbstractRegulation.
 */
package com.bralevo.nativeclient.regulations.fi;

import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.nativeclient.regulations.AbstractRegulation;

public class FIRegulation extends AbstractRegulation {

    @Override
    public RegulationType getType() {
        return RegulationType.FI;
    }

}
