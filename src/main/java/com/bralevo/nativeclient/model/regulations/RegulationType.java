/*
 * Regulation regimes a record may carry. HelpRegulations sets flags only for ITALY and UK.
 */
package com.bralevo.nativeclient.model.regulations;

public enum RegulationType {
    DEFAULT, SPAIN, ITALY, DK, FI, UK
}
