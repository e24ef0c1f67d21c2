/*
 * Declares one String-returning method per URL tag, each marked with HandleUrlTag to list the tags
 * it answers. ExternalPageTagsController scans these methods by reflection when its singleton is
 * built. It then calls them on an ExternalPageTagsHandler, passing the tag being resolved. A
 * method that returns an empty string or null makes ExternalPageUrl leave that path segment or
 * query parameter out.
 */
package com.bralevo.nativeclient.webkit.externalpages;

import com.bralevo.nativeclient.model.UrlTag;

/**
 * A new tag needs a new annotated method here. A method without HandleUrlTag is only logged and
 * never called. A tag named by two methods maps to whichever method the reflection scan visits
 * last.
 */
public interface ITagsHandler {

	@HandleUrlTag(UrlTag.USERNAME)
	String handleUserName(UrlTag type);

	@HandleUrlTag(UrlTag.PASSWORD)
	String handlePassword(UrlTag type);

	@HandleUrlTag(UrlTag.SECRET)
	String handleSecret(UrlTag type);

	@HandleUrlTag(UrlTag.TEMP_TOKEN)
	String handleTempToken(UrlTag type);
	
	@HandleUrlTag(UrlTag.CURRENCY)
	String handleCurrency(UrlTag type);

	@HandleUrlTag(UrlTag.SKIN)
	String handleSkin(UrlTag type);

	@HandleUrlTag(UrlTag.CASINO)
	String handleCasino(UrlTag type);

	@HandleUrlTag(UrlTag.SERVICE_TYPE)
	String handleServiceType(UrlTag type);

	@HandleUrlTag(UrlTag.CLIENT_PLATFORM)
	String handleClientPlatform(UrlTag type);

	@HandleUrlTag(UrlTag.CLIENT_TYPE)
	String handleClientType(UrlTag type);

	@HandleUrlTag(UrlTag.LANGUAGE)
	String handleLanguage(UrlTag type);

	@HandleUrlTag(UrlTag.SYSTEM_ID)
	String handleSystemId(UrlTag type);

	@HandleUrlTag(UrlTag.WEB_CASHIER)
	String handleWebCashier(UrlTag type);

	@HandleUrlTag(UrlTag.FAIL_ACTION)
	String handleFailAction(UrlTag type);

	@HandleUrlTag(UrlTag.WC_USER_SESSION_ID)
	String handleWcUserSessionId(UrlTag type);

	@HandleUrlTag(UrlTag.REMOTE_IP)
	String handleRemoteIp(UrlTag type);

	@HandleUrlTag(UrlTag.BACK_URL_CASHIER)
	String handleBackUrlCashier(UrlTag type);

	@HandleUrlTag(UrlTag.BACK_URL_REGISTER)
	String handleBackUrlRegister(UrlTag type);
	
	/**
	 * HTCMD and WRAPPER both resolve through this one method, and the type argument tells which
	 * one was requested.
	 */
	@HandleUrlTag({UrlTag.HTCMD, UrlTag.WRAPPER})
	String handleHtcmd(UrlTag type);
	
	/**
	 * Five affiliate tags share this method, so an implementation must branch on the type argument
	 * to return the matching field.
	 */
	@HandleUrlTag({ UrlTag.AFFILIATE_MEMBER,
					UrlTag.AFFILIATE_BANNER,
					UrlTag.AFFILIATE_PROFILE,
					UrlTag.AFFILIATE_REFERER,
					UrlTag.AFFILIATE_CREFERER})
	String handleAffiliate(UrlTag type);
	
	@HandleUrlTag(UrlTag.USERNAME_PROMO)
	String handleUserNamePromo(UrlTag type);

	@HandleUrlTag(UrlTag.GAME_TYPE)
	String handleGameType(UrlTag type);

	@HandleUrlTag(UrlTag.REAL_MODE)
	String handleRealMode(UrlTag type);

	/**
	 * Used for promo gadget request
	 */
	@HandleUrlTag(UrlTag.CONFIG)
	String handleConfig(UrlTag type);
	
	@HandleUrlTag(UrlTag.SOFTSERIAL)
	String handleSoftSerial(UrlTag type);

	/**
	 * Tag for device type. 
	 * android device name
	 */
	@HandleUrlTag(UrlTag.DEVICETYPE)
	String handleDeviceType(UrlTag type);

	/**
	 * Tag for device platform type. 
	 */
	@HandleUrlTag(UrlTag.DELIVERYPLATFORM)
	String handleDeliveryPlatform(UrlTag type);

	/**
	 * Tag for device browser type. 
	 */
	@HandleUrlTag(UrlTag.DEVICEBROWSER)
	String handleDeviceBrowser(UrlTag type);

	/**
	 * Tag for device os type. 
	 */
	@HandleUrlTag(UrlTag.OSNAME)
	String handleOSName(UrlTag type);

	/**
	 * Tag for device os version. 
	 */
	@HandleUrlTag(UrlTag.OSVERSION)
	String handleOSVersion(UrlTag type);

	@HandleUrlTag(UrlTag.GAME_CODE)
	String handleGameCode(UrlTag type);

}
