/*
 * Loads currency display formats and currency signs from two raw JSON resources and answers
 * lookups by language, country code or ISO currency code. The first call to get() builds the one
 * shared instance, and fillMaps then indexes the deserialized format list and reads the sign
 * table, so every lookup must go through get(). Format lookups fall back to the first entry of the
 * format list when no key matches.
 */
package com.bralevo.nativeclient.ogp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrenciesConfig
{
	private static CurrenciesConfig instance;
	
	/**
	 * Filled by deserializing the format resource. It must not be empty, because every format
	 * lookup falls back to element 0.
	 */
	private List<CurrencyFormat> formats;

	/**
	 * Keyed by each format's language; a later format with the same language replaces an earlier
	 * one.
	 */
	private final transient Map<String, CurrencyFormat> languagesMap = new HashMap();
	private final transient Map<String, CurrencyFormat> currenciesMap = new HashMap();
	/**
	 * Keys are lowercased ISO codes plus "default"; values are the signs shown to the user.
	 */
	private final transient Map<String, String> currencySigns = new HashMap();

	private CurrenciesConfig()
	{
	}
	
	public static CurrenciesConfig get() 
	{
		if (instance == null) {
			instance = Configuration.getResourceConfiguration(R.raw.currency_format_config, CurrenciesConfig.class);
			instance.fillMaps();
		}
		
		return instance;
	}
	
    /**
     * The language wins over the country: when both are keys, the language's format is returned.
     */
    public CurrencyFormat getFormatForLanguageOrCountry(String language, String localeCountry) {
        CurrencyFormat result = formats.get(0);
		if (languagesMap.containsKey(language)) {
            result = languagesMap.get(language);
        } else if (languagesMap.containsKey(localeCountry)) {
            result = languagesMap.get(localeCountry);
        }

        return result;
    }
	
	public CurrencyFormat getFormatForLanguage(String language) {
        return languagesMap.containsKey(language) ? languagesMap.get(language) : formats.get(0);
    }
	
	/**
	 * The code is uppercased before the lookup, so "eur" and "EUR" reach the same entry. Null goes
	 * straight to the fallback.
	 */
	public CurrencyFormat getFormatForCurrency(String currencyIso) {
        return currencyIso != null && currenciesMap.containsKey(currencyIso.toUpperCase(java.util.Locale.ROOT))
                ? currenciesMap.get(currencyIso.toUpperCase(java.util.Locale.ROOT)) : formats.get(0);
    }
	
	/**
	 * Looks up the lowercased code. If no sign or an empty sign is stored, it returns the code
	 * uppercased, so "xyz" with no entry gives "XYZ". currencyIso must not be null.
	 */
	public String getCurrencySign(String currencyIso) {
		String sign = currencySigns.get(currencyIso.toLowerCase(java.util.Locale.ROOT));
		if (TextUtils.isEmpty(sign)) {
			sign = currencyIso.toUpperCase(java.util.Locale.ROOT);
		}
		return sign;
	}
	
	private void fillMaps() {
        for (CurrencyFormat format : formats) {
            languagesMap.put(format.getLanguage(), format);
            currenciesMap.put(format.getCurrencyIsoSign(), format);
        }
		
		readConfig();
        try {
            // Put after readConfig, so this "$" replaces any "default" entry read from the
            // resource.
            currencySigns.put(new String("default".getBytes(), "UTF-8"), "$");
        } catch (UnsupportedEncodingException e) { }
    }
	
	@SuppressLint("DefaultLocale")
	private void readConfig() {
		try {
			JSONObject json = Configuration.getResourceConfiguration(R.raw.currency_config);
			JSONArray isoCodes = json.getJSONArray("currencyCode");
			JSONArray signs = json.getJSONArray("currencySign");
			// This exception escapes the catch below, which handles only IO and JSON exceptions.
			if (isoCodes.length() != signs.length()) {
				throw new IllegalStateException("Currency config is broken");
			}
			
			for (int i = 0; i < isoCodes.length(); i++) {
				currencySigns.put(new String(isoCodes.getString(i).toLowerCase(java.util.Locale.ROOT).getBytes(), "UTF-8"), signs.getString(i));
			}
			
		} catch (IOException | JSONException e) {
		}
	}
	
}
