/*
 * Routes JSON autotest requests to a handler chosen by the request's type field. Handler classes
 * are registered by type name in a TypeFactory, and the first request of a type creates an
 * instance that is cached and reused. A request is processed only when the debug parameters enable
 * the autotest API. It is parsed with PlayN's JSON, adapted to a JMNode tree, and the handler's
 * result is formatted back to a JSON string. reset clears the registrations, the cached instances
 * and the shared stage.
 */
package com.bralevo.game.autotest;

import com.bralevo.game.activity.Stage;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.DebugParams;
import com.bralevo.jmnode.JMAdapter;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.adapters.PlayNAdapter;
import com.bralevo.jmnode.formatters.JSONFormatter;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.HashMap;
import java.util.Map;

import playn.core.PlayN;

public final class AutotestApi {

    private static final Log log = Logger.getLogger(AutotestApi.class);

    private static final JSONFormatter STRING_FORMATTER = new JSONFormatter();
    private static final JMAdapter JSON_ADAPTER = new PlayNAdapter();
    /**
     * Maps request type names to handler classes and creates their instances on first use.
     */
    private static final TypeFactory<TestRequestHandler> HANDLE_FACTORY = new TypeFactory<TestRequestHandler>("[TestRequestHandlerFactory] ");
    /**
     * Handler instances by request type, each created once and reused until reset.
     */
    private static final Map<String, TestRequestHandler> handlers = new HashMap<String, TestRequestHandler>();
    private static final String REQUEST_TYPE_PROPERTY = "type";

    /**
     * Stage exposed to handlers through getStage; it is null until setStage is called and again
     * after reset.
     */
    private static Stage gameStage;

    private AutotestApi() {}

    /**
     * Registering a type that already has a cached instance has no effect until reset, since
     * getHandler checks the cache first.
     */
    public static void registerRequestHandler(String requestType, Class<? extends TestRequestHandler> handlerClass) {
        HANDLE_FACTORY.register(requestType, handlerClass);
    }

    public static void reset() {
        HANDLE_FACTORY.unregisterAll();
        handlers.clear();
        setStage(null);
    }

    public static String processTestRequest(String requestJsonString) {
        // Thrown before the try block, so a disabled API is not logged.
        if (!((DebugParams)GameContext.get("debugParams")).autotestApiEnabled()) {
            throw new IllegalStateException();
        }
        try {
            // A request that does not decode to an object fails the cast, and the catch below
            // handles it.
            JMObject<JMNode> requestObject = (JMObject<JMNode>) JSON_ADAPTER.decode(PlayN.json().parse(requestJsonString));
            String requestType = requestObject.getString(REQUEST_TYPE_PROPERTY);
            // An unregistered type throws an exception naming it, which is logged and rethrown as
            // IllegalStateException below.
            TestRequestHandler handler = getHandler(requestType);
            return STRING_FORMATTER.format(handler.handleRequest(requestObject));
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            // Every failure after the enabled check is logged and rethrown as
            // IllegalStateException with the same message.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public static void setStage(Stage stage) {
        gameStage = stage;
    }

    public static Stage getStage() {
        return gameStage;
    }

    private static TestRequestHandler getHandler(String requestType) {
        // A null result from create is treated as no class registered for the type.
        if (!handlers.containsKey(requestType)) {
            TestRequestHandler handlerInstance = HANDLE_FACTORY.create(requestType);
            if (handlerInstance == null) {
                throw new IllegalStateException("No handler registered for request type: " + requestType);
            }
            handlers.put(requestType, handlerInstance);
        }
        return handlers.get(requestType);
    }
}
