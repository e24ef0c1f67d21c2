/*
 * Holds one process-wide regulation. It is created on the first getRegulation call from the type
 * in the provider's record and reused after that; types with no case fall back to MockRegulation.
 */
package com.bralevo.nativeclient.regulations;

import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.regulations.dk.DKRegulation;
import com.bralevo.nativeclient.regulations.fi.FIRegulation;
import com.bralevo.nativeclient.regulations.spain.SpainRegulation;
import com.bralevo.nativeclient.regulations.uk.UKRegulation;

public class Regulations {

    /**
     * Set only inside getRegulation and never reset here, so a later change of record type is not
     * picked up.
     */
    private static AbstractRegulation mRegulation;

    private Regulations() {
    }

    public static AbstractRegulation getRegulation() {
        if (null == mRegulation) {
            RegulationRecord record = RegulationsProvider.getInstance().getRegulationRecord();
            // record.getType() must be non-null, because switching on a null enum throws
            // NullPointerException.
            switch (record.getType()) {
                case SPAIN:
                    mRegulation = new SpainRegulation();
                    break;
                case DK:
                    mRegulation = new DKRegulation();
                    break;
                case FI:
                    mRegulation = new FIRegulation();
                    break;
                case UK:
                    mRegulation = new UKRegulation();
                    break;
                default:
                    mRegulation = new MockRegulation();
            }
        }
        return mRegulation;
    }

    /**
     * Requires getRegulation to have run first, since mRegulation is assigned only there.
     */
    public void setListener(RegulationListener listener) {
        mRegulation.setListener(listener);
    }

}
