package com.bralevo.casino.common.types.game.response;

/**
 * The Class DragonJackpotError.
 */
public class DragonJackpotError extends AbstractCasinoGameError {

    public static final long serialVersionUID = 3815670456724394738L;

    /**
     * Instantiates a new dragon jackpot error.
     */
    public DragonJackpotError() {
    	// Uses 0 as the error code.
    	this(0);
    }
    
    /**
     * Instantiates a new dragon jackpot error.
     *
     * @param code the code
     */
    public DragonJackpotError(int code) {
    	super(code);
    }

}
