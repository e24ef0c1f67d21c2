package com.bralevo.nativeclient.model;

import java.util.regex.Pattern;

/**
 * Placeholders an external page URL may hold (as "[TAG]" or "{tag}", in a path segment or a query
 * value); ITagsHandler gives each its value.
 */
public enum UrlTag {
	USERNAME("username"),
	PASSWORD("password"),
	SECRET("secret"),
	TEMP_TOKEN("temptoken"),
	CURRENCY("currency"),
	SKIN("skin"),
	CASINO("casino"),
	SERVICE_TYPE("servicetype"),
	CLIENT_PLATFORM("clientplatform"),
	CLIENT_TYPE("clienttype"),
	LANGUAGE("language"),
	SYSTEM_ID("systemid"),
	WEB_CASHIER("webcashier"),
	FAIL_ACTION("failaction"),
	WC_USER_SESSION_ID("wcusersessionid"),
	REMOTE_IP("remoteip"),
	BACK_URL_CASHIER("backurlcashier"),
	BACK_URL_REGISTER("backurlregister"),
	HTCMD("htcmd"),
	WRAPPER("wrapper"),
	AFFILIATE_MEMBER("member"),
	AFFILIATE_BANNER("banner"),
	AFFILIATE_PROFILE("profile"),
	AFFILIATE_REFERER("referer"),
	AFFILIATE_CREFERER("creferer"),
	USERNAME_PROMO("usernamepromo"),
	GAME_TYPE("gametype"),
	REAL_MODE("realmode"),
	CONFIG("config"),
	SOFTSERIAL("softserial"),
	DEVICETYPE("devicetype"),
	DELIVERYPLATFORM("deliveryplatform"),
	DEVICEBROWSER("devicebrowser"),
	OSNAME("osname"),
	OSVERSION("osversion"),
	GAME_CODE("gamecode");

	private final String tag;
	private final Pattern pattern;

	UrlTag(String tag) {
		this.tag = tag;
		this.pattern = Pattern.compile("^(\\[(?i)" + tag + "\\]|\\{(?i)" + tag + "\\})$");
	}

	public String getTag() {
		return tag;
	}

	/**
	 * True when the text is this tag's placeholder, e.g. "[USERNAME]" or "{username}".
	 */
	public boolean containsTag(String text) {
		return text != null && pattern.matcher(text).matches();
	}
}
