package com.bralevo.ngm.game.common.core.net;

import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's own server while it plays offline (demo and for-fun modes): each request class has
 * a creator that computes the answers; a request without one gets no answer.
 */
public class OfflineServer implements IOfflineServer {

    /** Computes the answers to one request; null or an empty list means no answer. */
    public interface ResponseCreator<R extends RequestMessage, S extends ResponseMessage> {
        List<S> createResponse(R request);
    }

    /** A creator that answers with exactly one message. */
    public abstract static class SingleResponseCreator<R extends RequestMessage, S extends ResponseMessage>
            implements ResponseCreator<R, S> {

        @Override
        public List<S> createResponse(R request) {
            S response = createSingleResponse(request);
            return response == null ? Collections.<S>emptyList() : Collections.singletonList(response);
        }

        public abstract S createSingleResponse(R request);
    }

    private final Map<Class<?>, ResponseCreator<?, ?>> creators = new HashMap<Class<?>, ResponseCreator<?, ?>>();

    /** A later creator for the same request class replaces the earlier one. */
    public <R extends RequestMessage> void addResponseCreator(Class<R> requestClass, ResponseCreator<R, ?> creator) {
        creators.put(requestClass, creator);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ResponseMessage> onRequest(RequestMessage request) {
        ResponseCreator<RequestMessage, ? extends ResponseMessage> creator = null;
        for (Class<?> c = request.getClass(); c != null && creator == null; c = c.getSuperclass()) {
            creator = (ResponseCreator<RequestMessage, ? extends ResponseMessage>) creators.get(c);
        }
        List<ResponseMessage> result = new ArrayList<ResponseMessage>();
        if (creator != null) {
            List<? extends ResponseMessage> responses = creator.createResponse(request);
            if (responses != null) {
                result.addAll(responses);
            }
        }
        return result;
    }
}
