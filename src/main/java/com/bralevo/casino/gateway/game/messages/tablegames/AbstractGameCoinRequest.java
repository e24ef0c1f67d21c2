/*
 * Table-game request that adds a coin amount, a position and optional golden-chips data to the
 * inherited game request. It is not declared abstract, but it has no fixed ID of its own: each
 * subclass or caller passes the message ID to the constructor. Values are set through public
 * fields or setters and read through ITablegamesCoinRequest.
 */
package com.bralevo.casino.gateway.game.messages.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.requests.tablegames.ITablegamesCoinRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * {@link ITablegamesCoinRequest} implementation
 */
public class AbstractGameCoinRequest extends AbstractGameRequest implements ITablegamesCoinRequest{
	public static final long serialVersionUID = -2823651699900079289L;

	/**
	 * Both numeric fields are primitive longs, so they read as 0 when never set.
	 */
	public long coin;
	/**
	 * Stays null unless set.
	 */
	public GoldenChipsRequestData goldenChipsData;
	public long position;

	/**
	 * The caller supplies the message ID, which is passed straight to AbstractGameRequest.
	 */
	public AbstractGameCoinRequest(int id) {
		super(id);
	}

	@Override
	public long getCoin() {
		return coin;
	}

	@Override
	public GoldenChipsRequestData getGoldenChipsData() {
		return goldenChipsData;
	}

	@Override
	public long getPosition() {
		return position;
	}

	/** {@link #coin} */
	public void setCoin(long coin) {
		this.coin = coin;
	}

	/** {@link #goldenChipsData} */
	public void setGoldenChipsData(GoldenChipsRequestData goldenChipsData) {
		this.goldenChipsData = goldenChipsData;
	}

	/** {@link #position} */
	public void setPosition(long position) {
		this.position = position;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The prefix is fixed text, so subclass instances also print "AbstractGameCoinRequest";
		// coin 5, no golden chips and position 2 give "[coin=5, goldenChipsData=null, position=2,
		// " followed by the parent's text and "]".
		builder.append("AbstractGameCoinRequest [coin=");
		builder.append(coin);
		builder.append(", goldenChipsData=");
		builder.append(goldenChipsData);
		builder.append(", position=");
		builder.append(position);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}


}
