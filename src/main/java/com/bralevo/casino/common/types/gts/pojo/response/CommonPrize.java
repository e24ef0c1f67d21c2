package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *       &lt;attribute name="odds" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Prize")
@XmlType(name = "")
public class CommonPrize implements IData {

    /**
     * Held as a binary Double, so decimal odds are rounded. For example, 0.1 is not stored
     * exactly, and comparisons should allow for that.
     */
    @XmlAttribute(required = true)
    public Double odds;

    /**
     * Typed anySimpleType with no adapter, so surrounding whitespace in the attribute is kept as
     * is. This differs from the NMTOKEN prize in CommonScatter.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    public String type;

    /**
     * Gets the value of the odds property.
     *
     * @return possible object is
     *         {@link Double }
     */
    public Double getOdds() {
        return odds;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the odds property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setOdds(Double value) {
        this.odds = value;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints the label Prize, the root element name, rather than the class name.
        return "Prize [odds=" + odds + ", type=" + type + "]";
    }

}
