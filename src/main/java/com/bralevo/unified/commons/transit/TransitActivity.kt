/*
 * Lets an activity receive a TransitAction and carry it out.
 */
package com.bralevo.unified.commons.transit

interface TransitActivity {
    fun transitAction(action: TransitAction)
}
