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
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="numStops" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="stops" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Reel")
@XmlType(name = "")
public class CommonReel implements IData {

    /**
     * Required, boxed attribute. It is null only if the XML lacked it and no schema validation
     * ran.
     */
    @XmlAttribute(required = true)
    public Long id;

    /**
     * Nothing ties numStops to the content of stops. The two attributes are set and read
     * independently, so a mismatch between them is not detected here.
     */
    @XmlAttribute(required = true)
    public Long numStops;

    /**
     * Raw text of the stops attribute with whitespace preserved. This class does not parse any
     * list inside it.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    public String stops;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getId() {
        return id;
    }

    /**
     * Gets the value of the numStops property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getNumStops() {
        return numStops;
    }

    /**
     * Gets the value of the stops property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getStops() {
        return stops;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Sets the value of the numStops property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setNumStops(Long value) {
        this.numStops = value;
    }

    /**
     * Sets the value of the stops property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStops(String value) {
        this.stops = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints all three attributes in declaration order, for example Reel [id=1, numStops=3,
        // stops=null].
        return "Reel [id=" + id + ", numStops=" + numStops + ", stops=" + stops + "]";
    }

}
