package com.bralevo.gateway.api.messages.resolver;

import com.bralevo.core.messages.api.IMessage;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.gateway.api.messages.BadResponseErrorMessage;
import com.bralevo.gateway.api.messages.DisconnectDueToInActivityMessage;
import com.bralevo.gateway.api.messages.ServerPingMessage;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wire ID to message class. A message class names its ID in its static field "ID".
 */
public class TypeResolver implements ITypeResolver {

    private static final TypeResolver instance = new TypeResolver();

    static {
        for (Class<?> type : new Class<?>[]{ServerPingMessage.class, BadResponseErrorMessage.class, DisconnectDueToInActivityMessage.class}) {
            try {
                instance.addType(type);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Map<Integer, Class<?>> types = new ConcurrentHashMap<>();

    public static TypeResolver getInstance() {
        return instance;
    }

    @Override
    public Class<?> resolveType(Integer id) {
        return id == null ? null : types.get(id);
    }

    /**
     * Adds a message class under its ID. A class with no "ID" field whose new instance has no ID (a
     * local event such as a connection event) never comes over the wire and is left out.
     */
    @Override
    public void addType(Class<?> messageClass) throws Exception {
        try {
            messageClass.getField("ID");
        } catch (NoSuchFieldException e) {
            // the lobby's own Kotlin messages give their ID to the constructor: added where no class holds it
            try {
                Object message = messageClass.getDeclaredConstructor().newInstance();
                if (message instanceof IMessage && ((IMessage) message).getID() != null) {
                    types.putIfAbsent(((IMessage) message).getID(), messageClass);
                }
            } catch (ReflectiveOperationException noPlainConstructor) {
                // a local event without one
            }
            return;
        }
        types.put(getId(messageClass), messageClass);
    }

    /** The value of the class's static "ID" field. */
    public static Integer getId(Class<?> messageClass) throws Exception {
        Field field = messageClass.getField("ID");
        Object id = field.get(null);
        if (!(id instanceof Integer)) {
            throw new Exception("No message ID in " + messageClass.getName());
        }
        return (Integer) id;
    }
}
