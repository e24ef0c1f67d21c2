/*
 * Wraps any other IInfo in a single info field, so one response type can carry different inner
 * results; toString passes through to the inner object's own text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;

public class CommonSubmitDialogInfo implements IInfo{
    public static final long serialVersionUID = 1L;

	public IInfo info;

	public CommonSubmitDialogInfo() {
		super();
	}

	public IInfo getInfo() {
		return info;
	}

	public void setInfo(IInfo info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "CommonSubmitDialogInfo [info=" + info + "]";
	}

	
}
