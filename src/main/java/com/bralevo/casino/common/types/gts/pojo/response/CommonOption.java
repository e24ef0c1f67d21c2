package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="incPeriod" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *       &lt;attribute name="incStake" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Option")
@XmlType(name = "")
public class CommonOption implements IData {

    /**
     * Boxed Double, so an absent attribute is distinguishable from 0.0. The required flag only
     * affects schema generation.
     */
    @XmlAttribute(required = true)
    public Double incPeriod;

    /**
     * No range is checked on set or on unmarshal. Negative, NaN or infinite values pass through
     * unchanged.
     */
    @XmlAttribute(required = true)
    public Double incStake;

    /**
     * Gets the value of the incPeriod property.
     *
     * @return possible object is
     *         {@link Double }
     */
    public Double getIncPeriod() {
        return incPeriod;
    }

    /**
     * Gets the value of the incStake property.
     *
     * @return possible object is
     *         {@link Double }
     */
    public Double getIncStake() {
        return incStake;
    }

    /**
     * Sets the value of the incPeriod property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setIncPeriod(Double value) {
        this.incPeriod = value;
    }

    /**
     * Sets the value of the incStake property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setIncStake(Double value) {
        this.incStake = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Uses Double.toString formatting: 0.5 prints as 0.5 and 10000000.0 prints as 1.0E7.
        return "Option [incPeriod=" + incPeriod + ", incStake=" + incStake + "]";
    }

}
