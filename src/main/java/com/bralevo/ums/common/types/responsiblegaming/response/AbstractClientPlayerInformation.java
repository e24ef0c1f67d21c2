/*
 * Holds six nullable Integer values, one per product area plus an all and an external entry. Each
 * value can be reached as a public field or through a getter and setter that read and write that
 * same field. The class is abstract but declares no abstract methods, so a subclass has nothing it
 * must implement.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public abstract class AbstractClientPlayerInformation implements IData {

	public Integer casino;
	public Integer poker;
	public Integer sportsbook;
	public Integer bingo;
	public Integer all;
	public Integer external;

	public AbstractClientPlayerInformation() {
	}

	public Integer getAll() {
		return all;
	}

	public Integer getBingo() {
		return bingo;
	}

	public Integer getCasino() {
		return casino;
	}

	public Integer getExternal() {
		return external;
	}

	public Integer getPoker() {
		return poker;
	}

	public Integer getSportsbook() {
		return sportsbook;
	}

	public void setAll(Integer all) {
		this.all = all;
	}

	public void setBingo(Integer bingo) {
		this.bingo = bingo;
	}

	public void setCasino(Integer casino) {
		this.casino = casino;
	}

	public void setExternal(Integer external) {
		this.external = external;
	}

	public void setPoker(Integer poker) {
		this.poker = poker;
	}

	public void setSportsbook(Integer sportsbook) {
		this.sportsbook = sportsbook;
	}

	@Override
	public String toString() {
		// The label is fixed text, so a subclass that inherits this method still prints
		// AbstractClientPlayerInformation, and any unset field prints as null.
		return "AbstractClientPlayerInformation [casino=" + casino + ", poker=" + poker + ", sportsbook=" + sportsbook + ", bingo=" + bingo + ", all=" + all + ", external=" + external + "]";
	}

}
