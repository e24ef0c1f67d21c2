package com.bralevo.casino.common.types.gts.pojo.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Abstract base whose four attributes are inherited by every response that extends it. With field
 * access, subclasses bind these fields directly, and every one of them is optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Errorable {

    /**
     * Collapsed on unmarshal, so leading, trailing and repeated inner whitespace is removed.
     * NCName is only a schema hint and is not enforced.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    public String error;

    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    public String errorSource;

    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    public String errorDebug;

    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    public String errorText;

    /**
     * Gets the value of the error property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getError() {
        return error;
    }

    /**
     * Gets the value of the errorDebug property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getErrorDebug() {
        return errorDebug;
    }

    /**
     * Gets the value of the errorSource property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getErrorSource() {
        return errorSource;
    }

    /**
     * Gets the value of the errorText property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getErrorText() {
        return errorText;
    }

    /**
     * Sets the value of the error property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setError(String value) {
        this.error = value;
    }

    /**
     * Sets the value of the errorDebug property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorDebug(String value) {
        this.errorDebug = value;
    }

    /**
     * Sets the value of the errorSource property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorSource(String value) {
        this.errorSource = value;
    }

    /**
     * Sets the value of the errorText property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorText(String value) {
        this.errorText = value;
    }

    @Override
    public String toString() {
        // Returns a bare fragment with no class name or brackets, for subclasses to wrap. Null
        // fields print as null, for example error=null, errorSource=null, errorDebug=null,
        // errorText=null.
        StringBuilder sb = new StringBuilder();
        sb.append("error=").append(error);
        sb.append(", errorSource=").append(errorSource);
        sb.append(", errorDebug=").append(errorDebug);
        sb.append(", errorText=").append(errorText);
        return sb.toString();
    }
}
