package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CheatRequest.
 */
public interface ICheatRequest {

    String getCheatedUser();

    String getFoItems();

    String getPassword();

    String getSuperUser();
}
