/*
 * Carries a document upload configuration response: a service string, a nullable Boolean flag and
 * a list of document type strings, plus the parent class's state. Each setter stores its argument
 * as given, with no checks. toString prints the three values and then nests the parent's text.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetDocumentUploadConfInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;
    
    public String service;
    /**
     * Null means not given. The getter name getIsDocumentTypeOptional gives the bean property
     * "isDocumentTypeOptional", so renaming the getter changes that property name for bean-based
     * mappers.
     */
    public Boolean isDocumentTypeOptional;
    /**
     * Stored and returned by reference, not copied.
     */
    public List<String> supportedDocumentTypes;

    public Boolean getIsDocumentTypeOptional() {
        return isDocumentTypeOptional;
    }

    public String getService() {
        return service;
    }

    public List<String> getSupportedDocumentTypes() {
        return supportedDocumentTypes;
    }

    public void setIsDocumentTypeOptional(Boolean isDocumentTypeOptional) {
        this.isDocumentTypeOptional = isDocumentTypeOptional;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSupportedDocumentTypes(List<String> supportedDocumentTypes) {
        this.supportedDocumentTypes = supportedDocumentTypes;
    }

    @Override
    public String toString() {
        // With service "s", a null flag, an ArrayList of "a" and "b", and parent text P, this
        // gives GetDocumentUploadConfInfo [service=s, isDocumentTypeOptional=null,
        // supportedDocumentTypes=[a, b], [P]].
        StringBuilder builder = new StringBuilder("GetDocumentUploadConfInfo [service=").append(service)
                .append(", isDocumentTypeOptional=").append(isDocumentTypeOptional).append(", supportedDocumentTypes=")
                .append(supportedDocumentTypes).append(", [");
        // The first closing bracket ends the parent's section and the second ends the one opened
        // after the class label.
        return builder.append(super.toString()).append("]").append("]").toString();
    }

}
