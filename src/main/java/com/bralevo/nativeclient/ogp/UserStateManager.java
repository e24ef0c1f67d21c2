/*
 * Keeps the one UserState for the app, updates it from login, logout and balance events on the
 * lobby event bus, and then notifies registered listeners. The instance is created when the class
 * loads, so the event subscriptions exist from first use. Login sets the token and both flags;
 * logout clears them, resets every balance and sends two notifications.
 */
package com.bralevo.nativeclient.ogp;

import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.event.LoginEventHandler;
import com.bralevo.nativeclient.event.LogoutEventHandler;
import com.bralevo.nativeclient.event.UpdateBalanceEventHandler;
import com.bralevo.system.common.types.api.security.authentication.AuthenticationToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserStateManager
{
	private static final UserStateManager instance = new UserStateManager();
	public static final long DEFAULT_BALANCE = 100000;
	
	private UserState state;
	/**
	 * Copy-on-write lets listeners add or remove themselves during a callback, while each loop
	 * walks the list as it was when the loop started. Duplicates are allowed, and each copy is
	 * notified.
	 */
	private final List<OnUserStateChangeListener> listeners = new CopyOnWriteArrayList<UserStateManager.OnUserStateChangeListener>();

	private UserStateManager()
	{
		state = new UserState();
		subscribeToEvents();
	}

	public static UserStateManager getInstance()
	{
		return instance;
	}
	
	private void subscribeToEvents() {
		LobbyContext.getEventBus().addHandler(LoginEventHandler.class, new LoginEventHandler()
		{
			@Override
			public void onLogin(AuthenticationToken token) {
				state.setToken(token);
				state.setLoggenIn(true);
				state.setRealMoneyMode(true);
				fireLoginStateChange();
			}
		});
		
		LobbyContext.getEventBus().addHandler(LogoutEventHandler.class, new LogoutEventHandler()
		{
			@Override
			public void logout() {
				state.setLoggenIn(false);
				state.setRealMoneyMode(false);
				state.setUserName(null);
				// Listeners hear of the logout before the balances below are reset, so in that
				// callback they still see the old amounts.
				fireLoginStateChange();
				
				// All three balances are set to DEFAULT_BALANCE, and a separate balance
				// notification follows.
				state.getBalanceInfo().setTotalBalance(DEFAULT_BALANCE);
				state.setGameBalance(DEFAULT_BALANCE);
				state.setLobbyBalance(DEFAULT_BALANCE);
				fireBalanceStateChange();
			}
		});
		
		LobbyContext.getEventBus().addHandler(UpdateBalanceEventHandler.class, new UpdateBalanceEventHandler()
		{
			@Override
			public void updateBalance() {				
				fireBalanceStateChange();
			}
		});
	}
	
	public void addOnUserStateChangeListener(OnUserStateChangeListener listener)
	{
		listeners.add(listener);
	}

	public void removeOnUserStateChangeListener(OnUserStateChangeListener listener)
	{
		// Removes one occurrence only.
		listeners.remove(listener);
	}

	private void fireLoginStateChange() 
	{
		for (OnUserStateChangeListener listener : listeners) {
			listener.onUserLoginStateChanged(state);
		}
	}

	private void fireBalanceStateChange() 
	{
		for (OnUserStateChangeListener listener : listeners) {
			listener.onUserBalanceStateChanged();
		}
	}
	
	public UserState getState()
	{
		return state;
	}
	
	public void setGameFunBalance(long balance)
	{
		state.setGameBalance(balance);
		fireBalanceStateChange();
	}
	
	public void setRealMoneyMode(boolean realMode)
	{
		// Changes the flag without notifying listeners.
		state.setRealMoneyMode(realMode);
	}
	
	public static boolean isLoggedIn()
	{
		return getInstance().getState().isLoggedIn();
	}

	public static boolean isRealMoneyMode()
	{
		return getInstance().getState().isRealMoneyMode();
	}

	public interface OnUserStateChangeListener
	{
		public void onUserLoginStateChanged(UserState state);
		public void onUserBalanceStateChanged();
	}
}
