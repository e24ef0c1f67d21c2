/*
 * An asynchronous image whose setImage and setError ignore their arguments, so it keeps the empty
 * behaviour of ImageStub.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import playn.core.AsyncImage;
import playn.core.gl.Scale;

public class AsyncImageStub extends ImageStub implements AsyncImage {
    
    @Override
    public void setImage(Object object, Scale scale) {
        
    }

    @Override
    public void setError(Throwable error) {
        
    }
    
}
