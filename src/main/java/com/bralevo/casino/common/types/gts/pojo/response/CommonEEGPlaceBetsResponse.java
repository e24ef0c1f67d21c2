package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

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
 *       &lt;attribute name="gameId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="newBalance" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EEGPlaceBetsResponse")
public class CommonEEGPlaceBetsResponse extends Errorable implements IInfo {

    /**
     * Bound through the field because of XmlAccessType.FIELD. The required flag only shapes the
     * generated schema, so an unmarshal without schema validation can still leave this null.
     */
    @XmlAttribute(required = true)
    public Long gameId;

    /**
     * Boxed so that a missing attribute stays null rather than 0.0. Check it for null before
     * unboxing.
     */
    @XmlAttribute(required = true)
    public Double newBalance;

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
     * Gets the value of the newBalance property.
     *
     * @return possible object is
     *         {@link Double }
     */
    public Double getNewBalance() {
        return newBalance;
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

    /**
     * Sets the value of the newBalance property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setNewBalance(Double value) {
        this.newBalance = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Unlike the sibling responses, this does not append the Errorable attributes, so a logged
        // error response shows only gameId and newBalance.
        return "CommonEEGPlaceBetsResponse [gameId=" + gameId + ", newBalance=" + newBalance + "]";
    }

}
