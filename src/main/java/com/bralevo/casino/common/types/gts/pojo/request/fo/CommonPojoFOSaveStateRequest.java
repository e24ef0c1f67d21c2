/*
 * Maps the FOSaveStateRequest XML root element to a Java object through JAXB. Because access is
 * FIELD-based, JAXB reads and writes the fields directly, so the accessors serve only application
 * code. Each SavedState child element becomes one list entry, and the three attributes hold the
 * game identifier, title and optional version. The accessors just store and return references.
 */
package com.bralevo.casino.common.types.gts.pojo.request.fo;

import com.bralevo.casino.common.types.gts.pojo.request.CommonSavedState;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <pre>
 * Java class for FOSaveStateRequest complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <complexType name="FOSaveStateRequest">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}SavedState" maxOccurs="unbounded"/>
 *       </sequence>
 *       <attribute name="gameId" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *       <attribute name="gameTitle" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       <attribute name="ver" type="{http://www.w3.org/2001/XMLSchema}unsignedLong" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FOSaveStateRequest")
public class CommonPojoFOSaveStateRequest implements IInfo {

    /**
     * Each repeated SavedState element becomes one entry, in document order; the field stays null
     * until it is set.
     */
    @XmlElement(name = "SavedState", required = true)
    protected List<CommonSavedState> savedState;
    /**
     * Long rather than Integer because unsignedInt reaches 4294967295, which is above
     * Integer.MAX_VALUE.
     */
    @XmlAttribute(required = true)
    protected Long gameId;
    /**
     * On unmarshal the adapter trims and collapses whitespace, so " Slots " arrives as "Slots".
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String gameTitle;
    /**
     * Optional attribute: a null value is left out when marshalling.
     */
    @XmlAttribute
    protected Long ver;

    /**
     * Returns the stored list itself, so changes made by callers alter this request.
     */
    public List<CommonSavedState> getSavedState() {
        return savedState;
    }

    public void setSavedState(List<CommonSavedState> value) {
        this.savedState = value;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long value) {
        this.gameId = value;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String value) {
        this.gameTitle = value;
    }

    public Long getVer() {
        return ver;
    }

    public void setVer(Long value) {
        this.ver = value;
    }

}
