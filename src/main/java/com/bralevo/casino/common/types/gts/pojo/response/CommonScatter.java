package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *       &lt;attribute name="length" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="offsets" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="payout" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *       &lt;attribute name="prize" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" /&gt;
 *       &lt;attribute name="spins" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Scatter")
@XmlType(name = "")
public class CommonScatter implements IData {

    /**
     * Stored independently of offsets. Nothing here checks that length matches the number of
     * entries in offsets.
     */
    @XmlAttribute(required = true)
    public Long length;

    /**
     * Typed anySimpleType without an adapter, so the text is kept verbatim, including any
     * whitespace.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    public String offsets;

    /**
     * Boxed Double. It is null when the attribute is missing and no schema validation ran.
     */
    @XmlAttribute(required = true)
    public Double payout;

    /**
     * On unmarshal, CollapsedStringAdapter trims the value and reduces inner whitespace runs to
     * one space, so " a  b " becomes "a b". Values passed to setPrize are written back unchanged.
     * NMTOKEN is a schema hint only and is not enforced without validation.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public String prize;

    /**
     * Boxed Long with no lower bound checked, so zero or negative counts pass through.
     */
    @XmlAttribute(required = true)
    public Long spins;

    /**
     * Gets the value of the length property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getLength() {
        return length;
    }

    /**
     * Gets the value of the offsets property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getOffsets() {
        return offsets;
    }

    /**
     * Gets the value of the payout property.
     *
     * @return possible object is
     *         {@link Double }
     */
    public Double getPayout() {
        return payout;
    }

    /**
     * Gets the value of the prize property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getPrize() {
        return prize;
    }

    /**
     * Gets the value of the spins property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getSpins() {
        return spins;
    }

    /**
     * Sets the value of the length property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setLength(Long value) {
        this.length = value;
    }

    /**
     * Sets the value of the offsets property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOffsets(String value) {
        this.offsets = value;
    }

    /**
     * Sets the value of the payout property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setPayout(Double value) {
        this.payout = value;
    }

    /**
     * Sets the value of the prize property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPrize(String value) {
        this.prize = value;
    }

    /**
     * Sets the value of the spins property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setSpins(Long value) {
        this.spins = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Lists all five attributes in declaration order; null fields print as null.
        return "Scatter [length=" + length + ", offsets=" + offsets + ", payout=" + payout + ", prize=" + prize
                + ", spins=" + spins + "]";
    }

}
