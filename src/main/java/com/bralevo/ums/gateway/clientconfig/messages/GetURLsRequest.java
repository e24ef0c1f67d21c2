/*
 * Request message that lists the URL types to look up, together with the casino name, skin,
 * platform, client type, language and creferer that go with the lookup. Values come in through the
 * setters or, for the type list only, through the one-argument constructor. Receivers read them
 * through the IGetUrlsRequest getters, and toString prints every field.
 */
package com.bralevo.ums.gateway.clientconfig.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.clientconfig.IGetUrlsRequest;

import java.util.List;

public class GetURLsRequest extends RequestMessage implements IGetUrlsRequest {

    private static final long serialVersionUID = 1146973089129884813L;

    public static final Integer ID = MessagesEnum.UMSGetURLSRequest.getId();

    /**
     * The list reference is stored exactly as given, so later changes to the caller's list show
     * through getUrlTypeList. It is null after the no-argument constructor.
     */
    private List<String> urlTypeList;

    private String casinoName;

    private String clientSkin;

    private String clientPlatform;
    private String clientType;
    private String language;
    /**
     * Like the other string fields, creferer stays null unless its setter is called.
     */
    private String creferer;

    public GetURLsRequest() {
        super(ID);
    }

    /**
     * Calls this() first so the message id is set by the same path as the no-argument constructor,
     * then keeps the given list. A null argument leaves the list null.
     */
    public GetURLsRequest(List<String> urlTypeList) {
        this();
        this.urlTypeList = urlTypeList;
    }

    /* (non-Javadoc)
     * @see com.bralevo.ums.common.types.clientconfig.IGetUrlsRequest#getCasinoName()
     */
    @Override
    public String getCasinoName() {
        return casinoName;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    /* (non-Javadoc)
     * @see com.bralevo.ums.common.types.clientconfig.IGetUrlsRequest#getUrlTypeList()
     */
    @Override
    public List<String> getUrlTypeList() {
        // Returns the stored list itself, so a caller that modifies it changes this request.
        return urlTypeList;
    }

    public void setUrlTypeList(List<String> urlTypeList) {
        this.urlTypeList = urlTypeList;
    }

    /* (non-Javadoc)
     * @see com.bralevo.ums.common.types.clientconfig.IGetUrlsRequest#getClientSkin()
     */
    @Override
    public String getClientSkin() {
        return clientSkin;
    }

    public void setClientSkin(String clientSkin) {
        this.clientSkin = clientSkin;
    }

	/**
	 * @return the clientPlatform
	 */
	@Override
	public String getClientPlatform() {
		return clientPlatform;
	}

	/**
	 * @return the clientType
	 */
	@Override
	public String getClientType() {
		return clientType;
	}

	/**
	 * @return the language
	 */
	@Override
	public String getLanguage() {
		return language;
	}

	/**
	 * @param clientPlatform the clientPlatform to set
	 */
	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	/**
	 * @param clientType the clientType to set
	 */
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/* (non-Javadoc)
	 * @see com.bralevo.ums.common.types.clientconfig.IGetUrlsRequest#getCreferer()
	 */
	@Override
	public String getCreferer() {
		return creferer;
	}

	public void setCreferer(String creferer) {
		this.creferer = creferer;
	}

	@Override
	public String toString() {
		// Prints all seven fields in declaration order, with null for unset ones, then the
		// superclass string, e.g. "GetURLsRequest [urlTypeList=[A, B], casinoName=null, ...]".
		return "GetURLsRequest [urlTypeList=" + urlTypeList + ", casinoName=" + casinoName + ", clientSkin="
				+ clientSkin + ", clientPlatform=" + clientPlatform + ", clientType=" + clientType + ", language="
				+ language + ", creferer=" + creferer + ", " + super.toString() + "]";
	}
    
}
