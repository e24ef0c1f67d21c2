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
 *       &lt;attribute name="gameId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="newBalance" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EEGSettleBetsResponse")
@XmlType(name = "")
public class CommonEEGSettleBetsResponse extends Errorable implements IInfo {

    /**
     * Required only in the schema. JAXB does not enforce it unless a schema is set on the
     * unmarshaller, so the boxed value can still be null.
     */
    @XmlAttribute(required = true)
    public Long gameId;

    /**
     * Boxed Double. Unboxing the null left by a response without this attribute throws
     * NullPointerException.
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
        // Appends the Errorable fields last, for example EEGSettleBetsResponse [gameId=5,
        // newBalance=12.5, error=null, errorSource=null, errorDebug=null, errorText=null].
        return "EEGSettleBetsResponse [gameId=" + gameId + ", newBalance=" + newBalance + ", " + super.toString() + "]";
    }

}
