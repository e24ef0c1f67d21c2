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
 *       &lt;attribute name="foItems" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReplayInfo")
@XmlType(name = "")
public class CommonReplayInfo implements IData {

    /**
     * The only attribute. It is required in the schema, but a missing foItems leaves this null
     * after an unmarshal without validation.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    public String foItems;

    /**
     * Gets the value of the foItems property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getFoItems() {
        return foItems;
    }

    /**
     * Sets the value of the foItems property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFoItems(String value) {
        this.foItems = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints the raw foItems text unchanged, so the whole value, whatever its length, ends up
        // in any log line.
        return "ReplayInfo [foItems=" + foItems + "]";
    }

}
