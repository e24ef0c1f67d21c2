/*
 * Casino game error for bonus failures. It adds a serialVersionUID and a no-argument constructor.
 */
package com.bralevo.casino.common.types.game.response;

public class BonusError extends AbstractCasinoGameError {

    public static final long serialVersionUID = 8020043220164414220L;

    public BonusError(int code) {
    	super(code);
    }
    
    public BonusError() {
    	// The no-argument constructor delegates with code 0.
    	this(0);
    }

}
