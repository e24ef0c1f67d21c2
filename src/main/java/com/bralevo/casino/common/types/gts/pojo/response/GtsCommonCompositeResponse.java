package com.bralevo.casino.common.types.gts.pojo.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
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
 *     &lt;extension base="Errorable"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded"&gt;
 *           &lt;element ref="CustomerBalanceResponse"/&gt;
 *           &lt;element ref="CustomerFunBalanceResponse"/&gt;
 *           &lt;element ref="CustomerAuthenticateResponse"/&gt;
 *           &lt;element ref="UMSAuthenticateResponse"/&gt;
 *           &lt;element ref="KeepAliveResponse"/&gt;
 *           &lt;element ref="BOLoginResponse"/&gt;
 *           &lt;element ref="BOSetTestCaseResponse"/&gt;
 *           &lt;element ref="EEGConfigResponse"/&gt;
 *           &lt;element ref="EEGCloseGameResponse"/&gt;
 *           &lt;element ref="EEGLoadOddsResponse"/&gt;
 *           &lt;element ref="EEGLoadReelsResponse"/&gt;
 *           &lt;element ref="EEGSettleBetsResponse"/&gt;
 *           &lt;element ref="EEGPlaceBetsResponse"/&gt;
 *           &lt;element ref="EEGSaveStateResponse"/&gt;
 *           &lt;element ref="EEGLoadWinLinesResponse"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="date" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="elapsed" use="required" type="{http://www.w3.org/2001/XMLSchema}long" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * &lt;/pre&gt;&lt;code&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CompositeResponse")
@XmlType(name = "")
public class GtsCommonCompositeResponse extends Errorable {

    /**
     * Each element name maps to exactly one class. Unmarshal picks the class by element name, and
     * marshal picks the name by the object's class. A response type must therefore be listed here
     * to be read or written. Mixed children keep their document order in the list, so one
     * composite can hold several responses of different kinds in sequence.
     */
    @XmlElements({@XmlElement(name = "CustomerBalanceResponse",
            type = CustomerBalanceInfo.class), @XmlElement(name = "CustomerFunBalanceResponse",
            type = CustomerFunBalanceInfo.class), @XmlElement(name = "CustomerAuthenticateResponse",
            type = CustomerAuthenticateInfo.class), @XmlElement(name = "UMSAuthenticateResponse",
            type = UMSAuthenticateResponse.class), @XmlElement(name = "KeepAliveResponse",
            type = KeepAliveResponse.class), @XmlElement(name = "BOLoginResponse",
            type = BOLoginResponse.class), @XmlElement(name = "BOSetTestCaseResponse",
            type = BOSetTestCaseResponse.class), @XmlElement(name = "EEGConfigResponse",
            type = CommonEEGConfigResponse.class), @XmlElement(name = "EEGCloseGameResponse",
            type = CommonEEGCloseGameResponse.class), @XmlElement(name = "EEGLoadOddsResponse",
            type = CommonEEGLoadOddsResponse.class), @XmlElement(name = "EEGLoadReelsResponse",
            type = CommonEEGLoadReelsResponse.class), @XmlElement(name = "EEGSettleBetsResponse",
            type = CommonEEGSettleBetsResponse.class), @XmlElement(name = "EEGPlaceBetsResponse",
            type = CommonEEGPlaceBetsResponse.class), @XmlElement(name = "EEGSaveStateResponse",
            type = CommonEEGSaveStateResponse.class), @XmlElement(name = "EEGLoadWinLinesResponse",
            type = CommonEEGLoadWinLinesResponse.class)})
    public List<Object> responses;

    /**
     * Kept as raw text. No date parsing or format check happens here, so consumers receive
     * whatever string the XML carried.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    public String date;

    /**
     * Boxed Long, required only in the schema, so it may be null after an unvalidated unmarshal.
     */
    @XmlAttribute(required = true)
    public Long elapsed;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDate() {
        return date;
    }

    /**
     * Gets the value of the elapsed property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getElapsed() {
        return elapsed;
    }

    /**
     * Gets the value of the responses property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the responses property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResponses().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomerBalanceInfo }
     * {@link CustomerFunBalanceInfo }
     * {@link CustomerAuthenticateInfo }
     * {@link UMSAuthenticateResponse }
     * {@link KeepAliveResponse }
     * {@link BOLoginResponse }
     * {@link BOSetTestCaseResponse }
     * {@link CommonEEGConfigResponse }
     * {@link CommonEEGCloseGameResponse }
     * {@link CommonEEGLoadOddsResponse }
     * {@link CommonEEGLoadReelsResponse }
     * {@link CommonEEGSettleBetsResponse }
     * {@link CommonEEGPlaceBetsResponse }
     * {@link CommonEEGSaveStateResponse }
     * {@link CommonEEGLoadWinLinesResponse }
     *
     * @return the responses
     */
    public List<Object> getResponses() {
        // Created on first access. With no setter, this live list is the only way to add responses
        // before marshalling.
        if (responses == null) {
            responses = new ArrayList<Object>();
        }
        return this.responses;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Sets the value of the elapsed property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setElapsed(Long value) {
        this.elapsed = value;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GtsCommonCompositeResponse [responses=");
        // A null list and an empty list both print nothing, giving responses=, date=...
        if (responses != null && !responses.isEmpty()) {
            sb.append("[");
            for (final Object response : responses) {
                // Every element, including the last, is followed by a comma, so two responses
                // print as [A,B,].
                sb.append(response).append(",");
            }
            sb.append("]");
        }
        // The Errorable fragment comes last, just before the closing bracket.
        sb.append(", date=").append(date).append(", elapsed=").append(elapsed).append(", ").append(super.toString()).append("]");
        return sb.toString();
    }

}
