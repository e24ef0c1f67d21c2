package com.bralevo.casino.common.types.gts.pojo.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *     &lt;extension base="Errorable"&gt;
 *       &lt;sequence&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "UMSAuthenticateResponse")
@XmlType(name = "")
public class UMSAuthenticateResponse extends Errorable {

    /**
     * Has no fields of its own, and unlike CustomerAuthenticateInfo it carries no GwtIncompatible
     * mark and no IInfo interface. Output example: UMSAuthenticateResponse [error=null,
     * errorSource=null, errorDebug=null, errorText=null].
     */
    @Override
    public String toString() {
        return "UMSAuthenticateResponse [" + super.toString() + "]";
    }

}
