/*
 * Regulation variant whose type is DK; all other behaviour comes unchanged from
 * AbstractRegulation.
 */
package com.bralevo.nativeclient.regulations.dk;

import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.nativeclient.regulations.AbstractRegulation;

public class DKRegulation extends AbstractRegulation {

    @Override
    public RegulationType getType() {
        return RegulationType.DK;
    }

}
