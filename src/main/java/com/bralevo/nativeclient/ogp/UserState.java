/*
 * Holds the current user's session: the login and real-money flags, the authentication token, and
 * three balance holders. Balance updates arrive through package-private setters and through the
 * dynamic-balance setter, which also copies its amount into the total balance. While logged in,
 * the currency code and sign come from whichever balance source the
 * handle_deprecated_balance_notification resource selects; while logged out they come from the
 * configured default code.
 */
package com.bralevo.nativeclient.ogp;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.system.common.types.api.security.authentication.AuthenticationToken;
import com.bralevo.system.common.types.api.security.authentication.BalanceInfo;
import com.bralevo.system.common.types.api.security.authentication.DynamicBalanceChangeInfo;
import com.bralevo.system.common.types.api.security.authentication.GameDynamicBalanceChangeInfo;

public class UserState
{
	/**
	 * Read from a string resource at construction and used only while logged out.
	 */
	private String defaultCurrencyCode;
	private boolean loggenIn;
	private boolean realMoneyMode;
	private BalanceInfo balanceInfo;
	private AuthenticationToken token = new AuthenticationToken();
	private String lastPassUsed;
	
	private GameDynamicBalanceChangeInfo gameDynamicBalanceChangeInfo;
	private DynamicBalanceChangeInfo dynamicBalanceChangeInfo;

	public UserState()
	{
		// Balances start at zero so the getters below have values before any update arrives.
		balanceInfo = new BalanceInfo();
		balanceInfo.setTotalBalance(0L);

		gameDynamicBalanceChangeInfo = new GameDynamicBalanceChangeInfo();
		dynamicBalanceChangeInfo = new DynamicBalanceChangeInfo();
		gameDynamicBalanceChangeInfo.setBalanceInCents(0L);
		dynamicBalanceChangeInfo.setBalanceInCents(0L);
		
		defaultCurrencyCode = AndroidUtils.getResourceStringById(R.string.default_currency_code);
	}
	
	void setBalanceInfo(BalanceInfo balanceInfo)
	{
		NCLog.i("BalanceInfo: " + balanceInfo.toString());
		// A logged-in update with no client type changes only the total of the current object and
		// keeps its other fields. Any other update replaces the object.
		if (balanceInfo.getClientType() == null && loggenIn ) {
			this.balanceInfo.setTotalBalance(balanceInfo.getTotalBalance());
		} else {
			this.balanceInfo = balanceInfo;
		}
	}
	
	void setLoggenIn(boolean loggenIn) {
		this.loggenIn = loggenIn;
	}
	
	public void setRealMoneyMode(boolean realMoneyMode) {
		this.realMoneyMode = realMoneyMode;
	}
	
	void setToken(AuthenticationToken token) {
		NCLog.i("Token username = " + token.getUserName());
		// The user name is copied only when it is non-null and not the text "null" in any case, so
		// otherwise the previous name stays. The secret key is always copied, including null.
		if (token.getUserName() != null) {
			
			if (!token.getUserName().equalsIgnoreCase("null")){
			
				this.token.setUserName(token.getUserName());	
				}
		}
			this.token.setSecretKey(token.getSecretKey());
	}
	
	public BalanceInfo getBalanceInfo()
	{
		return balanceInfo;
	}
	
	public AuthenticationToken getToken()
	{
		return token;
	}
	
	public boolean isLoggedIn() {
		return loggenIn;
	}
	
	public boolean isRealMoneyMode() {
		return realMoneyMode;
	}

	public void setUserName(String userName) {
		token.setUserName(userName);
	}
	
	public String getCurrencySign()
	{
        String sign = "";
        if (!loggenIn) {
            // Reads the default code from the manager's shared state, not this instance's field;
            // both are read from the same resource.
            sign = CurrenciesConfig.get().getCurrencySign(UserStateManager.getInstance().getState().defaultCurrencyCode);
        } else {
            try {
                // The flag picks either the total-balance currency or the lobby dynamic currency,
                // lowercased to match the sign table's keys. Any exception, such as a null
                // currency, leaves the empty string.
                sign = (AndroidUtils
                        .getResourceBooleanById(R.bool.handle_deprecated_balance_notification) ? CurrenciesConfig
                        .get().getCurrencySign(
                                new String(balanceInfo.getCurrency().toLowerCase(java.util.Locale.ROOT)
                                        .getBytes(), "UTF-8")) : CurrenciesConfig
                        .get().getCurrencySign(
                                new String(dynamicBalanceChangeInfo.getCurrency()
                                        .toLowerCase(java.util.Locale.ROOT).getBytes(), "UTF-8")));
            } catch (Exception e) {
            }
        }
        return sign;
    }
	
	public String getCurencyCode()
	{
        // Logged out, the default code is returned as written in the resource. Logged in, the code
        // is lowercased, so "EUR" becomes "eur". On any exception the default is kept.
        String code = defaultCurrencyCode;
        if (loggenIn) {
            try {
                code = (AndroidUtils
                        .getResourceBooleanById(R.bool.handle_deprecated_balance_notification) ? new String(
                        balanceInfo.getCurrency().toLowerCase(java.util.Locale.ROOT).getBytes(),
                        "UTF-8") : new String(dynamicBalanceChangeInfo
                        .getCurrency().toLowerCase(java.util.Locale.ROOT).getBytes(), "UTF-8"));
            } catch (Exception e) {
            }
        }
        return code;
    }
	
	public void setLastPassUsed(String lastPassUsed) {
		this.lastPassUsed = lastPassUsed;
	}
	
	public String getLastPassUsed() {
		return lastPassUsed;
	}
	
	public long getTotalUserBalance() {
		return balanceInfo.getTotalBalance();
	}
	
	public long getDynamicBalance() {
		Long balance = dynamicBalanceChangeInfo.getBalanceInCents();
		// A null amount is reported as 0.
		return balance != null ? balance : 0L;
	}
	
	public Long getGameDynamicBalanceInCents() {
		// Unlike getDynamicBalance, this can return null if a replacement info object carries no
		// amount.
		return gameDynamicBalanceChangeInfo.getBalanceInCents();
	}
	
	public String getUserName() {
		return token.getUserName();
	}

	public GameDynamicBalanceChangeInfo getGameDynamicBalanceChangeInfo()
	{
		return gameDynamicBalanceChangeInfo;
	}

	public void setGameDynamicBalanceChangeInfo(GameDynamicBalanceChangeInfo gameDynamicBalanceChangeInfo)
	{
		this.gameDynamicBalanceChangeInfo = gameDynamicBalanceChangeInfo;
	}

	public DynamicBalanceChangeInfo getDynamicBalanceChangeInfo()
	{
		return dynamicBalanceChangeInfo;
	}

	public void setDynamicBalanceChangeInfo(DynamicBalanceChangeInfo dynamicBalanceChangeInfo)
	{
		this.dynamicBalanceChangeInfo = dynamicBalanceChangeInfo;
		// Keeps the total balance in step with the lobby balance; a null amount leaves the total
		// unchanged.
		if (dynamicBalanceChangeInfo.getBalanceInCents() != null) {
            balanceInfo.setTotalBalance(dynamicBalanceChangeInfo
                    .getBalanceInCents());
        }
	}
	
	public void setGameBalance(long balance)
	{
		gameDynamicBalanceChangeInfo.setBalanceInCents(balance);
	}
	
	public void setLobbyBalance(long balance)
	{
		// Changes only the lobby amount and, unlike setDynamicBalanceChangeInfo, leaves the total
		// balance alone.
		dynamicBalanceChangeInfo.setBalanceInCents(balance);
	}
}
