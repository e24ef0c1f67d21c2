/*
 * Response bean telling the client whether to show a panic button and holding a
 * preventPlayForMinutes count. It implements IInfo directly.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class RespGamingShowPanicButtonInfo implements IInfo
{
	/**
	 * A primitive, so it defaults to false and can never be null, while preventPlayForMinutes can.
	 */
	public boolean show;
	public Integer preventPlayForMinutes;

	public Integer getPreventPlayForMinutes()
	{
		return preventPlayForMinutes;
	}

	/**
	 * getShow and isShow both return show, so either getter naming style reads the same field.
	 */
	public boolean getShow()
	{
		return show;
	}

	public boolean isShow()
	{
		return show;
	}

	public void setPreventPlayForMinutes(Integer preventPlayForMinutes)
	{
		this.preventPlayForMinutes = preventPlayForMinutes;
	}

	public void setShow(boolean show)
	{
		this.show = show;
	}

	@GwtIncompatible
	@Override
	public String toString()
	{
		return "RespGamingShowPanicButtonInfo [show=" + show + ", preventPlayForMinutes=" + preventPlayForMinutes + "]";
	}
}
