package com.bralevo.ums.common.types.sso.request;

/**
 * The Interface IGetTemporaryAuthenticationTokenRequest.
 */
public interface IGetTemporaryAuthenticationTokenRequest {
	
	/**
	 * Gets the casino name carried by the request.
	 */
	public abstract String getCasinoName();
	
	/**
	 * Gets the session token.
	 *
	 * @return - sessionToken
	 */
	public abstract String getSessionToken();
	
	/**
	 * Gets the Mode type.
	 *
	 * @return MODE
	 */
	public int getRealMode();
	
	/**
	 * Gets the user name.
	 *
	 * @return the user name
	 */
	public abstract String getUserName();
	
	/**
	 * Gets the service type.
	 *
	 * @return serviceType
	 */
	public abstract String getServiceType();
	
	/**
	 * Sets the service type.
	 *
	 * @param serviceType the service type
	 */
	public abstract void setServiceType(String serviceType);
	
	/**
	 * Sets the session token.
	 *
	 * @param sessionToken the session token
	 */
	public abstract void setSessionToken(String sessionToken);
	
	/**
	 * Sets the system id; the boxed Long allows the id to be left unset as null.
	 */
	public abstract void setSystemId(Long systemId);
	
	public abstract Long getSystemId();

}
