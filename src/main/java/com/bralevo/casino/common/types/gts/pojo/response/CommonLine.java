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
 *       &lt;attribute name="num" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="offsets" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Line")
@XmlType(name = "")
public class CommonLine implements IData {

    /**
     * With field access, JAXB reads and writes this field directly. The getters and setters play
     * no part in XML binding, so logic added to them is skipped during unmarshal.
     */
    @XmlAttribute(required = true)
    public Long num;

    /**
     * Kept as the raw attribute text. Nothing in this class parses or checks its format, so any
     * structure inside it is left to the reader.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    public String offsets;

    /**
     * Gets the value of the num property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getNum() {
        return num;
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
     * Sets the value of the num property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setNum(Long value) {
        this.num = value;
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

    @Override
    @GwtIncompatible
    public String toString() {
        // GWT leaves out members annotated GwtIncompatible, so this override exists only in JVM
        // code.
        return "Line [num=" + num + ", offsets=" + offsets + "]";
    }

}
