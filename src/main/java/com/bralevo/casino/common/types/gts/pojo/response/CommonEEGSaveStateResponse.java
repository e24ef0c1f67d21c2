package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;pre&gt;@code
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="Errorable"&gt;
 *       &lt;sequence&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="gameId" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EEGSaveStateResponse")
@XmlType(name = "")
public class CommonEEGSaveStateResponse extends Errorable implements IInfo {

    /**
     * Optional attribute, unlike gameId in the place and settle responses, so null is a normal
     * value here and not only a sign of bad input.
     */
    @XmlAttribute
    public Long gameId;

    /**
     * Gets the value of the gameId property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getGameId() {
        return gameId;
    }

    /**
     * Sets the value of the gameId property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setGameId(Long value) {
        this.gameId = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The label is EEGSaveStateResponse, not the class name, and the Errorable fragment
        // follows it. Example: EEGSaveStateResponse [gameId=7, error=null, errorSource=null,
        // errorDebug=null, errorText=null].
        return "EEGSaveStateResponse [gameId=" + gameId + ", " + super.toString() + "]";
    }

}
