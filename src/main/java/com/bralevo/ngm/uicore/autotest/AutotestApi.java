/*
 * Routes JSON test requests to a handler chosen by the request's "type" field and returns that
 * handler's answer as a JSON string. Handlers come either as ready instances or as classes
 * registered with a type factory. getHandler creates a factory instance the first time its type is
 * requested and caches it, so later requests reuse the same object. All state is static and
 * shared, and reset clears both kinds of registration. processTestRequest throws, and
 * getEventManager returns null, unless the AUTOTEST flag is active.
 */
package com.bralevo.ngm.uicore.autotest;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.formatters.JSONFormatter;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.events.manager.EventManager;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.HashMap;
import java.util.Map;

public class AutotestApi {

    private static final String REQUEST_TYPE_PROPERTY = "type";

    private static EventManager eventManager;

    private static final TypeFactory<TestRequestHandler> handlerFactory =
            new TypeFactory<>("[TestRequestHandlerFactory] ");

    private static final JSONFormatter stringFormatter = new JSONFormatter();

    /**
     * Instances keyed by request type. getHandler checks this map first, so a directly registered
     * instance wins over a factory class for the same type.
     */
    private static final Map<String, TestRequestHandler> handlers = new HashMap<>();

    public static void registerRequestHandler(String requestType, Class<? extends TestRequestHandler> handlerClass) {
        handlerFactory.register(requestType, handlerClass);
    }

    /**
     * Replaces any instance already held for this type, including one the factory created earlier.
     */
    public static void registerRequestHandler(String requestType, TestRequestHandler handler) {
        handlers.put(requestType, handler);
    }

    public static void reset() {
        handlerFactory.unregisterAll();
        handlers.clear();
    }

    public static void setEventManager(EventManager manager) {
        eventManager = manager;
    }

    public static EventManager getEventManager() {
        return Flag.AUTOTEST.isActive() ? eventManager : null;
    }

    public static String processTestRequest(String requestJsonString) {
        if (!Flag.AUTOTEST.isActive()) {
            throw new IllegalStateException();
        }
        try {
            JMObject<JMNode> requestObject = JMM.parse(requestJsonString);
            String requestType = requestObject.getString(REQUEST_TYPE_PROPERTY);
            TestRequestHandler handler = getHandler(requestType);
            return stringFormatter.format(handler.handleRequest(requestObject));
        } catch (Exception ex) {
            Logger.error(ex.getMessage(), ex);
            // Any failure is logged and rethrown as IllegalStateException with the original as its
            // cause, whether it comes from parsing, a missing handler or the handler itself; the
            // flag check above sits outside this try.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private static TestRequestHandler getHandler(String requestType) {
        if (!handlers.containsKey(requestType)) {
            TestRequestHandler handlerInstance = handlerFactory.create(requestType);
            // A null from the factory is treated as no handler. Nothing is cached in that case, so
            // a class registered later still takes effect.
            if (handlerInstance == null) {
                throw new IllegalStateException("No handler registered for request type: " + requestType);
            }
            handlers.put(requestType, handlerInstance);
        }
        return handlers.get(requestType);
    }
}
