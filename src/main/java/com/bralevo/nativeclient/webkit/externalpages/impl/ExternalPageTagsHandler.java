/*
 * Supplies the value for each URL tag from the user's state, the network configuration, app
 * resources, device build fields or fixed constants. ExternalPageTagsController invokes these
 * methods by reflection, and only handleAffiliate reads the tag argument. An empty return makes
 * ExternalPageUrl drop the segment or parameter. Two resource flags, read at class load, gate the
 * HTCMD and affiliate values.
 */
package com.bralevo.nativeclient.webkit.externalpages.impl;

import android.os.Build;
import android.text.TextUtils;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.affiliate.AffiliateData;
import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.games.GameConfig;
import com.bralevo.nativeclient.model.UrlTag;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.webkit.externalpages.ITagsHandler;

public class ExternalPageTagsHandler implements ITagsHandler
{

	private static final String	 		         DEFAULT_PARAM_VALUE       = "";
	
	/**
	 * Both flags are read from boolean resources once, when this class is initialised, so a later
	 * change is not seen by handleHtcmd or handleAffiliate.
	 */
	static final boolean 							IS_HTCMD_ENABLED 			  		= AndroidUtils.getResourceBooleanById(R.bool.com_pt_htcmd_is_support_enabled);
	
	static final boolean 							IS_AFFILIATE_ENABLED 			  		= AndroidUtils.getResourceBooleanById(R.bool.isAffiliateEnabled);

	public static interface BackUrl
	{
		public static final String CASHIER      = "http://ptngmnc_close_scene";
		public static final String CLOSE        = "Close.html";
		public static final String REGISTER     = "http://ptngmnc_login";
	}
	
	public static interface PromoGadget {
		/**
		 * Read from a string resource the first time PromoGadget is accessed; handleConfig returns
		 * it unchanged.
		 */
		public static final String CONFIG 		= AndroidUtils.getResourceStringById(R.string.url_promogadget);
	}

	@Override
	public String handleUserName(UrlTag tag)
	{
		return UserStateManager.getInstance().getState().getToken().getUserName();
	}
	
	@Override
	public String handlePassword(UrlTag type)
	{
		// When the user is logged out this returns the empty default, so ExternalPageUrl drops the
		// segment or parameter.
		if (UserStateManager.isLoggedIn())
		{
			return UserStateManager.getInstance().getState().getLastPassUsed();
		}
		else
		{
			return DEFAULT_PARAM_VALUE;
		}
	}

	@Override
	public String handleSecret(UrlTag type)
	{
		return UserStateManager.getInstance().getState().getToken().getSecretKey();
	}

	@Override
	public String handleTempToken(UrlTag tag)
	{
		return UserStateManager.getInstance().getState().getToken().getSecretKey();
	}

	@Override
	public String handleCurrency(UrlTag tag)
	{
		return UserStateManager.getInstance().getState().getCurencyCode();
	}
	
	@Override
	public String handleCasino(UrlTag tag)
	{
		return Network.getNetworkConfig().getCasinoName();
	}

	@Override
	public String handleServiceType(UrlTag tag)
	{
		return Network.getNetworkConfig().getServiceType();
	}

	@Override
	public String handleClientPlatform(UrlTag tag)
	{
		return Network.getNetworkConfig().getClientPlatform();
	}

	@Override
	public String handleClientType(UrlTag tag)
	{
		return Network.getNetworkConfig().getClientType();
	}

	@Override
	public String handleLanguage(UrlTag tag)
	{
		return Network.getNetworkConfig().getLanguageCode();
	}

	@Override
	public String handleSystemId(UrlTag tag)
	{
		return Network.getNetworkConfig().getSystemId();
	}

	@Override
	public String handleWebCashier(UrlTag tag)
	{
		return "1";
	}

	@Override
	public String handleFailAction(UrlTag tag)
	{
		// This handler and the next three return the empty default, so any segment or parameter
		// built on these tags is removed from the compiled URL.
		return DEFAULT_PARAM_VALUE;
	}

	@Override
	public String handleSkin(UrlTag tag)
	{
		return DEFAULT_PARAM_VALUE;
	}

	@Override
	public String handleRemoteIp(UrlTag tag)
	{
		return DEFAULT_PARAM_VALUE;
	}

	@Override
	public String handleWcUserSessionId(UrlTag tag)
	{
		return DEFAULT_PARAM_VALUE;
	}

	@Override
	public String handleBackUrlCashier(UrlTag tag)
	{
		return BackUrl.CASHIER;
	}

	@Override
	public String handleBackUrlRegister(UrlTag tag)
	{
		return BackUrl.REGISTER;
	}

	@Override
	public String handleHtcmd(UrlTag tag)
	{
		// Serves both HTCMD and WRAPPER: it returns "1" when the resource flag is set and empty
		// otherwise, so the parameter is then dropped.
		return IS_HTCMD_ENABLED ? "1" : DEFAULT_PARAM_VALUE;
	}
	
	@Override
	public String handleAffiliate(UrlTag tag)
	{
		// The value stays empty unless the feature flag is on and stored affiliate data is
		// available. The switch then picks the field for the requested tag, so AFFILIATE_BANNER
		// yields data.getBanner(). Any tag the switch does not list leaves the value empty.
		String param = DEFAULT_PARAM_VALUE;
		
		if(IS_AFFILIATE_ENABLED)
		{
			AffiliateData data = AffiliateData.getFromPreferences();
			
			if (data.isAvailable())
			{
				
				switch (tag)
				{
					case AFFILIATE_MEMBER:
						param = data.getMember();
						break;
					case AFFILIATE_BANNER:
						param = data.getBanner();
						break;
					case AFFILIATE_PROFILE:
						param = data.getProfile();
						break;
					case AFFILIATE_REFERER:
						param = data.getReferer();
						break;
					case AFFILIATE_CREFERER:
						param = data.getCReferer();
				}
			}
		}
		
		return param;
	}
	
	@Override
	public String handleUserNamePromo(UrlTag type)
	{
		// Unlike handleUserName, this checks login first and returns the literal "offline" for a
		// logged-out user, so that user still gets a non-empty value.
		return UserStateManager.isLoggedIn() ? 
				UserStateManager.getInstance().getState().getToken()
					.getUserName()
				: "offline";
	}

	@Override
	public String handleGameType(UrlTag type)
	{
		return getGameCode();
	}

	@Override
	public String handleRealMode(UrlTag type)
	{
		return UserStateManager.getInstance().getState().isRealMoneyMode() ? "1":"0";
	}

	@Override
	public String handleConfig(UrlTag type)
	{
		return PromoGadget.CONFIG;
	}


	@Override
	public String handleSoftSerial(UrlTag type)
	{
		return AndroidUtils.getAndroidDeviceId(NativeClient.app());
	}


	@Override
	public String handleDeviceType(UrlTag type) {
		// Joins manufacturer and model with an underscore, so manufacturer X and model Y give
		// "X_Y".
		return Build.MANUFACTURER + "_" + Build.MODEL;
	}


	@Override
	public String handleDeliveryPlatform(UrlTag type) {
		return AndroidUtils.getDeliveryPlatform();
	}


	@Override
	public String handleDeviceBrowser(UrlTag type) {
		return "Android Webview";
	}


	@Override
	public String handleOSName(UrlTag type) {
		return "Android";
	}


	@Override
	public String handleOSVersion(UrlTag type) {
		return Build.VERSION.RELEASE;
	}


	@Override
	public String handleGameCode(UrlTag type) {
		return getGameCode();
	}

	/**
	 * Prefers the code from GameConfig settings and falls back to GameStateManager's current code
	 * when that one is null or empty. GAME_TYPE and GAME_CODE both resolve here, so they carry the
	 * same value.
	 */
	private String getGameCode() {
		String gameCode = GameConfig.getInstance().getSettings().getGameCode();
		if (TextUtils.isEmpty(gameCode)) {
			gameCode = GameStateManager.getCurrentGameCode();
		}

		return gameCode;
	}

	
}
