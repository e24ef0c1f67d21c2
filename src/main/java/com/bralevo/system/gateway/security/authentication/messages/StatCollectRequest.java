/*
 * Flat request of client machine figures, each a public field with a getter and setter, sent under
 * the SystemStatCollectRequest id. Counts and sizes are ints that default to 0 when unset.
 * Versions, names and the CPU speed are Strings that default to null. toString prints only five of
 * the fields.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * The client's machine and version figures, sent once after a login for the server's statistics;
 * nothing answers it.
 */
public class StatCollectRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemStatCollectRequest.getId();

    /**
     * flashVersion, javaVersion and directXVersion are free text, and this class parses none of
     * them.
     */
    public String flashVersion;
    public int cpuCount;
    public String cpuType;
    /**
     * CPU speed is held as text, unlike connection speed and the other numeric figures, which are
     * ints.
     */
    public String cpuSpeed;
    /**
     * os holds the system name and osVersion, declared further down, holds its version; toString
     * shows both.
     */
    public String os;
    /**
     * ram, screenDpi, colorDepth and videoMemory are plain ints, and this class fixes no unit for
     * any of them.
     */
    public int ram;
    public int screenDpi;
    public int colorDepth;
    /**
     * browser and browserVersion are kept in separate fields, as are graphicsCard and
     * graphicsDriver.
     */
    public String browser;
    public String browserVersion;
    public String javaVersion;
    public String directXVersion;
    public int videoMemory;
    public String osVersion;
    /**
     * The resolution is a single String rather than separate width and height ints.
     */
    public String screenResolution;
    public String clientVersion;
    public String graphicsCard;
    public String graphicsDriver;
    /**
     * connectionSpeed is an int, while connectionType is text.
     */
    public int connectionSpeed;
    public String connectionType;

    /**
     * Every figure starts at 0 or null, because the constructor sets only the message id.
     */
    public StatCollectRequest() {
        super(ID);
    }

    public String getFlashVersion() {
        return flashVersion;
    }

    public void setFlashVersion(String flashVersion) {
        this.flashVersion = flashVersion;
    }

    public int getCpuCount() {
        return cpuCount;
    }

    /**
     * Nothing checks the range, so a zero or negative CPU count is stored as given.
     */
    public void setCpuCount(int cpuCount) {
        this.cpuCount = cpuCount;
    }

    public String getCpuType() {
        return cpuType;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }

    public String getCpuSpeed() {
        return cpuSpeed;
    }

    public void setCpuSpeed(String cpuSpeed) {
        this.cpuSpeed = cpuSpeed;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public int getRam() {
        return ram;
    }

    public void setRam(int ram) {
        this.ram = ram;
    }

    public int getScreenDpi() {
        return screenDpi;
    }

    public void setScreenDpi(int screenDpi) {
        this.screenDpi = screenDpi;
    }

    public int getColorDepth() {
        return colorDepth;
    }

    public void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public String getJavaVersion() {
        return javaVersion;
    }

    public void setJavaVersion(String javaVersion) {
        this.javaVersion = javaVersion;
    }

    public String getDirectXVersion() {
        return directXVersion;
    }

    public void setDirectXVersion(String directXVersion) {
        this.directXVersion = directXVersion;
    }

    public int getVideoMemory() {
        return videoMemory;
    }

    public void setVideoMemory(int videoMemory) {
        this.videoMemory = videoMemory;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getGraphicsCard() {
        return graphicsCard;
    }

    public void setGraphicsCard(String graphicsCard) {
        this.graphicsCard = graphicsCard;
    }

    public String getGraphicsDriver() {
        return graphicsDriver;
    }

    public void setGraphicsDriver(String graphicsDriver) {
        this.graphicsDriver = graphicsDriver;
    }

    public int getConnectionSpeed() {
        return connectionSpeed;
    }

    public void setConnectionSpeed(int connectionSpeed) {
        this.connectionSpeed = connectionSpeed;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public String toString() {
        // Prints only os, osVersion, screenResolution, clientVersion and cpuCount, so the other
        // fifteen fields are left out of logs.
        return "StatCollectRequest [os=" + os + ", osVersion=" + osVersion + ", screenResolution=" + screenResolution
                + ", clientVersion=" + clientVersion + ", cpuCount=" + cpuCount + ", " + super.toString() + "]";
    }
}
