/*
 * Field-free payload; toString always returns InsuranceRoundOverInfo [] because nothing is
 * appended between the brackets.
 */
package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.core.common.types.api.IInfo;

public class InsuranceRoundOverInfo implements IInfo {

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("InsuranceRoundOverInfo [");
        builder.append("]");
        return builder.toString();
    }

}
