/*
 * Request that sets session parameters from a list of string key-value pairs plus a token, exposed
 * through ISetSessionParametersRequest and filled by setters after the constructor fixes the
 * UMSSetSessionParametersRequest id. Its toString masks the token, so the full value is not
 * printed.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.ISetSessionParametersRequest;
import com.bralevo.ums.common.types.authentication.request.UMSStringKeyValuePair;

import java.util.List;

public class UMSSetSessionParametersRequest extends AbstractUMSRequest implements ISetSessionParametersRequest {

    private static final long serialVersionUID = -6234035277493922244L;

    public static final int ID = MessagesEnum.UMSSetSessionParametersRequest.getId();

    private List<UMSStringKeyValuePair> mappings;
    private String token;

    public UMSSetSessionParametersRequest() {
        super(ID);
    }

    @Override
    public List<UMSStringKeyValuePair> getMappings() {
        return mappings;
    }

    public void setMappings(final List<UMSStringKeyValuePair> mappings) {
        this.mappings = mappings;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    /**
     * Worked cases: "abcdef" prints as "abc***", a token of three or fewer characters such as
     * "abc" prints as just "***", and null prints as "null"; the superclass's toString is not
     * appended here.
     */
    @Override
    public String toString() {
        // only the first three characters of the token are shown
        return "UMSSetSessionParametersRequest [mappings=" + mappings + ", token="
                + (token == null ? "null" : (token.length() > 3 ? token.substring(0, 3) : "") + "***") + "]";
    }
}
