/*
 * Holds the lobby connection settings that Gson fills from the network config JSON. Nearly every
 * member is a plain getter or setter over one field. There are two exceptions: the username case
 * is kept as an upper-cased name and turned into a LoginCaseType on each read, and the pas URL is
 * passed through MultiDomainImpl on each read. NetworkConfigFactory creates instances, and
 * NetworkChecker reads the address, port and secure flag to build a socket connector.
 */
package com.bralevo.nativeclient.network;

import com.google.gson.annotations.SerializedName;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;

/**
 * Gson-mapped network configuration. Each SerializedName value is the JSON key and must match the
 * config file exactly, including the spelling of "clienPlatform".
 */
public class NetworkConfig {

    /**
     * NetworkChecker and LobbyNetworkManager.connect resolve this value with
     * InetAddress.getByName.
     */
    @SerializedName("server_address")
    private String mServerAddress;
    /**
     * Kept as text. Callers parse it with Integer.valueOf, so a non-numeric value fails there, not
     * during parsing.
     */
    @SerializedName("server_port")
    private String mServerPort;
    /**
     * When true, NetworkChecker builds the connector with SSLContext.getDefault(). A missing key
     * leaves false.
     */
    @SerializedName("securedConnection")
    private boolean mSecuredConnection;
    /**
     * Stored as an upper-cased name, e.g. "default" becomes "DEFAULT", so valueOf can map it. Gson
     * keeps this initializer when the key is absent. Any name other than the three constants makes
     * the getter throw IllegalArgumentException.
     */
    @SerializedName("usernameRegisterProcessing")
    private String mUsernameRegisterProcessing = LoginCaseType.DEFAULT.toString().toUpperCase();
    @SerializedName("casinoName")
    private String mCasinoName;
    @SerializedName("clienPlatform")
    private String mClientPlatform;
    @SerializedName("clientVersion")
    private String mClientVersion;
    @SerializedName("clientType")
    private String mClientType;
    @SerializedName("serviceType")
    private String mServiceType;
    /**
     * After parsing, NetworkConfigFactory replaces this with the saved server language when that
     * language is non-empty.
     */
    @SerializedName("languageCode")
    private String mLanguageCode;
    @SerializedName("systemId")
    private String mSystemId;
    /**
     * A missing key leaves 0.
     */
    @SerializedName("serverTimeout")
    private int mServerTimeout;
    /**
     * When this key is absent, NetworkConfigFactory fills it from the pas_url string resource.
     */
    @SerializedName("pasURL")
    private String mPasUrl;
    /**
     * The three front-end fields have getters but no setters, so only Gson assigns them.
     */
    @SerializedName("front_end_port")
    private String frontEndPort;
    @SerializedName("front_end_server")
    private String frontEndServer;
    @SerializedName("built_in_domain")
    private String builtInDomains;

    /**
     * deviceId, frontEndServer, frontEndPort and builtInDomains are not part of equals.
     */
    @SerializedName("deviceId")
    private String mDeviceId;
    
    /**
     * Letter case applied to the login name during registration processing.
     */
    public enum LoginCaseType { @SerializedName("upperCase") UPPERCASE, @SerializedName("lowerCase") LOWERCASE, @SerializedName("default") DEFAULT;}

    public String getServerAddress() {
        return mServerAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.mServerAddress = serverAddress;
    }

    public String getServerPort() {
        return mServerPort;
    }

    public void setServerPort(String serverPort) {
        this.mServerPort = serverPort;
    }

    public boolean isSecuredConnection() {
        return mSecuredConnection;
    }

    public void setSecuredConnection(boolean securedConnection) {
        this.mSecuredConnection = securedConnection;
    }

    public LoginCaseType getUsernameRegisterProcessing() {
        // Locale.ROOT keeps the upper-casing independent of the device locale. Example: JSON
        // "lowerCase" is stored as is, upper-cases to "LOWERCASE" and maps to LOWERCASE. The
        // enum's SerializedName values play no part, because the field is a String.
        return LoginCaseType.valueOf(mUsernameRegisterProcessing.toUpperCase(java.util.Locale.ROOT));
    }

    public void setUsernameRegisterProcessing(LoginCaseType loginCase) {
        // Passing null throws NullPointerException. The stored name always matches a constant, so
        // the getter can read it back.
        this.mUsernameRegisterProcessing = loginCase.toString().toUpperCase();
    }

    public String getCasinoName() {
        return mCasinoName;
    }

    public void setCasinoName(String casinoName) {
        this.mCasinoName = casinoName;
    }

    public String getClientPlatform() {
        return mClientPlatform;
    }

    public void setClientPlatform(String clientPlatform) {
        this.mClientPlatform = clientPlatform;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.mClientVersion = clientVersion;
    }

    public String getClientType() {
        return mClientType;
    }

    public void setClientType(String clientType) {
        this.mClientType = clientType;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public void setServiceType(String serviceType) {
        this.mServiceType = serviceType;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.mLanguageCode = languageCode;
    }

    public String getSystemId() {
        return mSystemId;
    }

    public void setSystemId(String systemId) {
        this.mSystemId = systemId;
    }

    public int getServerTimeout() {
        return mServerTimeout;
    }

    public void setServerTimeout(int serverTimeout) {
        this.mServerTimeout = serverTimeout;
    }

    /**
     * Returns the URL rewritten by MultiDomainImpl, not the stored value. A null URL stays null.
     */
    public String getPasUrl() {
        // The rewrite runs on every call and its result is not cached.
        if (mPasUrl != null) {
            return MultiDomainImpl.getInstance().processUrl(mPasUrl);
        }
        return mPasUrl;
    }

    public void setPasUrl(String pasUrl) {
        this.mPasUrl = pasUrl;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * The comparison is one-sided. A field that is null in this config is skipped, so a.equals(b)
     * can hold while b.equals(a) does not.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if (!(o instanceof NetworkConfig)) {
            return false;
        }

        NetworkConfig that = (NetworkConfig) o;
        // A null in the other config never equals a non-null value here, so the comparison fails
        // at that field.
        if(this.mServerAddress != null && !this.mServerAddress.equals(that.getServerAddress())) {
            return false;
        }
        else if(this.mServerPort != null && !this.mServerPort.equals(that.getServerPort())) {
            return false;
        }
        else if(this.mSecuredConnection != that.isSecuredConnection()) {
            return false;
        }
        else if(this.mUsernameRegisterProcessing != null && !this.getUsernameRegisterProcessing().equals(that.getUsernameRegisterProcessing())) {
            return false;
        }
        else if(this.mCasinoName != null && !this.mCasinoName.equals(that.getCasinoName())) {
            return false;
        }
        else if(this.mClientPlatform != null && !this.mClientPlatform.equals(that.getClientPlatform())) {
            return false;
        }
        else if(this.mClientVersion != null && !this.mClientVersion.equals(that.getClientVersion())) {
            return false;
        }
        else if(this.mClientType != null && !this.mClientType.equals(that.getClientType())) {
            return false;
        }
        else if(this.mServiceType != null && !this.mServiceType.equals(that.getServiceType())) {
            return false;
        }
        else if(this.mLanguageCode != null && !this.mLanguageCode.equals(that.getLanguageCode())) {
            return false;
        }
        else if(this.mSystemId != null && !this.mSystemId.equals(that.getSystemId())) {
            return false;
        }
        else if(this.mServerTimeout != that.getServerTimeout()) {
            return false;
        }
        else if(this.mPasUrl != null && !this.mPasUrl.equals(that.mPasUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Holds the raw built_in_domain text, returned without any processing.
     */
    public String getBuiltInDomains() {
        return builtInDomains;
    }

    public String getFrontEndServer() {
        return frontEndServer;
    }

    public String getFrontEndPort() {
        return frontEndPort;
    }
}
