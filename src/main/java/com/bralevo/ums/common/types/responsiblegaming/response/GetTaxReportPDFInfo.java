/*
 * Holds one String, report, as a response value. The public field is null until set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetTaxReportPDFInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    /**
     * A plain String; this class neither encodes nor checks its contents.
     */
    public String report;

    public GetTaxReportPDFInfo() {
        super();
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    /**
     * The whole report string goes into the text, so its full length ends up in any log of this
     * object.
     */
    public String toString() {
        return new StringBuilder()
                .append("GetTaxReportPDFInfo [")
                .append("report=").append(report)
                .append(", [").append(super.toString()).append("]")
                .append("]").toString();
    }
}
