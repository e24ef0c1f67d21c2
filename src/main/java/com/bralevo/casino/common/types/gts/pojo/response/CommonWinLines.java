package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="Line" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "WinLines")
@XmlType(name = "", propOrder = "line")
public class CommonWinLines implements IData {

    /**
     * Not marked required, unlike Reel in CommonReels. With no Line children the field can stay
     * null until getLine is called.
     */
    @XmlElement(name = "Line")
    public List<CommonLine> line;

    /**
     * Gets the value of the line property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLine().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CommonLine }
     *
     * @return the line
     */
    public List<CommonLine> getLine() {
        // Created on first access so callers can add to it directly. Once created, the list is
        // marshalled even when empty.
        if (line == null) {
            line = new ArrayList<CommonLine>();
        }
        return this.line;
    }

    /**
     * Sets the value of the line property
     *
     * @param line the line to set
     */
    public void setLine(List<CommonLine> line) {
        // Stores the given reference without copying it, so later changes to that list show
        // through here. Null is accepted and replaced by the next getLine call.
        this.line = line;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Uses the field, so it prints line=null when getLine was never called and no Line was
        // unmarshalled.
        return "WinLines [line=" + line + "]";
    }

}
