/*
 * Carries a dialog ID and the user's input in a request message tagged with the
 * CasinoDialogRequest ID, and exposes both through the IAcceptDialogRequest getters.
 */
package com.bralevo.casino.gateway.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.api.security.authentication.requests.IAcceptDialogRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class AcceptDialogRequest extends RequestMessage implements IAcceptDialogRequest {

    public static final long serialVersionUID = 6551767729039005079L;
    
    public static final int ID = MessagesEnum.CasinoDialogRequest.getId();

    public String dialogID;
    public String userInput;
    
    public AcceptDialogRequest() {
        // Both fields stay null until their setters run or they are assigned directly.
        super(ID);
    }
    
    @Override
    public String getDialogID() {
        return dialogID;
    }

    @Override
    public String getUserInput() {
        return userInput;
    }

    
    public void setDialogID(String dialogID) {
        this.dialogID = dialogID;
    }

    
    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    @Override
    public String toString() {
        // Prints userInput as given, then appends the superclass text so the base request fields
        // show too.
        return "AcceptDialogRequest [dialogID=" + dialogID + ", userInput=" + userInput + ", " + super.toString() + "]";
    }
}
