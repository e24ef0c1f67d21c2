/*
 * Error response type that adds only a toString, which wraps the inherited text in its own class
 * name.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

@Deprecated
public class PanicButtonSubmitDialogError extends OGPBaseUmsgwError { 
    
    @Override
    public String toString() {
        return "PanicButtonSubmitDialogError [" + super.toString() + "]";
        
    }
}
