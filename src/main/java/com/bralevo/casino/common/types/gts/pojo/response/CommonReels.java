package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element ref="Reel" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="numReels" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *       &lt;attribute name="reelset" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Reels")
@XmlType(name = "", propOrder = "reel")
public class CommonReels implements IData {

    /**
     * Each Reel child element becomes one entry, in document order. The required flag marks only
     * the schema, so with no Reel children this field can stay null.
     */
    @XmlElement(name = "Reel", required = true)
    public List<CommonReel> reel;

    /**
     * numReels is not checked against the size of reel; both are kept exactly as received.
     */
    @XmlAttribute(required = true)
    public Long numReels;

    @XmlAttribute(required = true)
    public Long reelset;

    /**
     * Gets the value of the numReels property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getNumReels() {
        return numReels;
    }

    /**
     * Gets the value of the reel property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReel().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CommonReel }
     *
     * @return the reel
     */
    public List<CommonReel> getReel() {
        // Created on first access so callers never see null and getReel().add(x) works on a fresh
        // object. The new list is also what gets marshalled.
        if (reel == null) {
            reel = new ArrayList<CommonReel>();
        }
        return reel;
    }

    /**
     * Gets the value of the reelset property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getReelset() {
        return reelset;
    }

    /**
     * Sets the value of the numReels property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setNumReels(Long value) {
        this.numReels = value;
    }

    /**
     * Sets the value of the reel property
     *
     * @param reel the reel to set
     */
    public void setReel(List<CommonReel> reel) {
        // Replaces the list reference without copying it, so later changes to the caller's list
        // show here. Passing null makes the next getReel call start a new empty list.
        this.reel = reel;
    }

    /**
     * Sets the value of the reelset property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setReelset(Long value) {
        this.reelset = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Reads the field, not getReel(), so an untouched instance prints reel=null instead of
        // reel=[].
        return "Reels [reel=" + reel + ", numReels=" + numReels + ", reelset=" + reelset + "]";
    }

}
