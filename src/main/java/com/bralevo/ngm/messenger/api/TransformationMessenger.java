/*
 * Adapts a messenger of message type S so that a handler written for type T can serve it. Incoming
 * S requests are converted with transform1 and passed to the T handler. The handler's T response
 * is converted back with transform2 before it reaches the original S callback. Request-conversion
 * failures go to the error handler, and response-conversion failures are thrown. request bypasses
 * the underlying messenger and calls the T handler directly, so initHandler must run first.
 */
package com.bralevo.ngm.messenger.api;

public class TransformationMessenger<S, T> implements IMessenger<T> {
    
    private IMessageHandler<T> jsonMessageHandler;
    private IMessenger<S> realMessenger;
    private ITransformer<S, T> transformer;
    private ITransformErrorHandler<S> transformErrorHandler;

    
    
    public TransformationMessenger(IMessenger<S> adaptee, ITransformer<S, T> transformer, ITransformErrorHandler<S> transformErrorHandler) {
        
        if (adaptee == null || transformer == null || transformErrorHandler == null)
            throw new NullPointerException();
        
        realMessenger = adaptee;
        this.transformer = transformer;
        this.transformErrorHandler = transformErrorHandler;
    }

    @Override
    public void initHandler(final IMessageHandler<T> jsonMessageHandler) {
        
        // Kept so that request can reach the same handler; until it is set, request throws
        // NullPointerException.
        this.jsonMessageHandler = jsonMessageHandler;
        
        IMessageHandler<S> realMessageHandler = new IMessageHandler<S>() {
            
            @Override
            public void onMessage(final S request, final IMessageCallback<S> callback) {
                {
                    try {
                        T transformedRequest = transformer.transform1(request);
                        
                        jsonMessageHandler.onMessage(transformedRequest, new IMessageCallback<T>() {
                            
                            @Override
                            public void done(T response) {
                                try {
                                    S transformedResponse = transformer.transform2(response);
                                    callback.done(transformedResponse);
                                } catch (TransformationException e) {

                                    String message = "Invalid callback mesage was created, hence can not be sent back to caller. " +
                                            "Invalid callback message: " + response;
                                    // Thrown out of done, so the exception reaches whoever invoked
                                    // the T callback, and the S callback is never called.
                                    throw new RuntimeException(message, e);
                               }
                                
                            }
                        });
                        
                    } catch (TransformationException e) {

                        // The error handler gets the unconverted S request and its callback, so it
                        // can still answer the sender.
                        transformErrorHandler.handleError(e,request,callback);
                    }


                }
                
            }
        };
        
        
        realMessenger.initHandler(realMessageHandler);
    }
        
    
    @Override
    public void request(T msg, IMessageCallback<T> callback) {

        // No conversion happens here: msg and callback are already of type T.
        jsonMessageHandler.onMessage(msg, callback);
        
    }
    

    public interface ITransformErrorHandler <S> {
        
        void handleError (TransformationException e, S request, IMessageCallback<S> callback);
        
        
    }

}
