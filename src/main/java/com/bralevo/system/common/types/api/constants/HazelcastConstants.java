/*
 * Holds string names grouped as HC constants; they are plain identifiers with no behavior
 * attached.
 */
package com.bralevo.system.common.types.api.constants;

public class HazelcastConstants
{
    // HC constants
    public static final String CASHIER_SERVERS_MAP = "cashierServers";
    public static final String UMS_GATEWAY_SERVER_LIST = "umsgatewayServers";
    /**
     * Takes the value of UMS_GATEWAY_SERVER_LIST, so both are "umsgatewayServers", and editing the
     * list's value also changes this one.
     */
    public static final String UMS_GATEWAY_SERVER_MAP = UMS_GATEWAY_SERVER_LIST;
    public static final String SERVER_CODE_MAP = "serverCodeMap";
    public static final String CASINO_SERVERS_MAP = "casinoServers";
    public static final String CHAT_SERVERS_MAP = "chatServers";
    public static final String EXT_TO_INT_SERVERS_MAP = "externalToInternalServersMap";
    public static final String DOMAIN_WHITE_LIST_MAP = "domainsWhiteListMap";
    public static final String CASINO_BINDED_SESSIONS = "bindedSessions";
		/**
		 * The value "supportedGames" has no live prefix, unlike the constant name.
		 */
		public static final String LIVE_SUPPORTED_GAMES_MAP = "supportedGames";
}
