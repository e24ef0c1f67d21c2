/*
 * Turns a call on a service interface into one request message. The class named by the method's
 * request annotation is created through its public no-arg constructor, and each argument whose
 * parameter carries a bind annotation is passed to the setter it names. The filled request is then
 * written to the connector and handed to onWrite. Construction adds the interface's resolver types
 * first, so answers to its requests can be deserialized.
 */
package com.bralevo.core.client.services.proxy;

import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.core.messages.api.RequestMessage;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The invocation handler behind a service interface. A call of a method annotated with
 * {@link RequestPOJO} creates that request, passes each argument to the request's setter named by
 * the parameter's {@link BindToMethod}, and writes the request to the connector. The message types
 * the service names in {@link ResolverTypes} are added to the connector's type resolver.
 */
public class ServicesProxy implements InvocationHandler {

    protected final IConnector connector;
    protected final Class<?> serviceClass;

    public ServicesProxy(IConnector connector, Class<?> serviceClass) {
        this.connector = connector;
        this.serviceClass = serviceClass;
        // If any type fails, construction stops with an IllegalArgumentException naming it; types
        // added before it stay added.
        ResolverTypes types = serviceClass.getAnnotation(ResolverTypes.class);
        if (types != null) {
            for (Class<?> type : types.messages()) {
                try {
                    connector.getResolver().addType(type);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Failed to resolve type " + type, e);
                }
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object's own methods never build a request: equals is identity, hashCode is the identity
        // hash, and toString gives the interface name plus " proxy".
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return serviceClass.getName() + " proxy";
            }
        }
        RequestPOJO requestPOJO = method.getAnnotation(RequestPOJO.class);
        if (requestPOJO == null) {
            // A method without the annotation can't become a request, so the call fails instead of
            // silently doing nothing.
            throw new UnsupportedOperationException("No @RequestPOJO on " + method);
        }
        // Fails if the class has no public no-arg constructor, and with ClassCastException if it
        // is not a RequestMessage.
        RequestMessage request = (RequestMessage) requestPOJO.value().getConstructor().newInstance();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        // Parameters without a bind annotation are skipped; their arguments go nowhere.
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof BindToMethod) {
                    bind(request, ((BindToMethod) annotation).value(), method.getParameterTypes()[i], args[i]);
                }
            }
        }
        // onWrite runs only after the write has returned.
        connector.write(request);
        onWrite(request);
        return null;
    }

    /** Called after each request a service method has written. */
    public void onWrite(RequestMessage requestMessage) {
    }

    /**
     * A missing setter is reported as NoSuchMethodException naming class and setter; an exception
     * thrown by the setter comes back wrapped in InvocationTargetException.
     */
    private static void bind(Object request, String setterName, Class<?> parameterType, Object value) throws Exception {
        Method setter = findSetter(request.getClass(), setterName, parameterType, value);
        if (setter == null) {
            throw new NoSuchMethodException(request.getClass().getName() + "." + setterName);
        }
        setter.invoke(request, value);
    }

    /**
     * Considers only public one-argument methods with this name. An exact match on the declared
     * parameter type is returned at once. Otherwise the last method that accepts the value is
     * kept: any reference type for null, or one whose boxed type passes isInstance. Example: an
     * int parameter bound to setCount(Integer) has no exact match, but box(Integer) is Integer and
     * the argument arrives boxed as Integer, so that setter is taken.
     */
    private static Method findSetter(Class<?> type, String name, Class<?> parameterType, Object value) {
        Method candidate = null;
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1) {
                Class<?> p = m.getParameterTypes()[0];
                if (p == parameterType) {
                    return m;
                }
                if (value == null ? !p.isPrimitive() : box(p).isInstance(value)) {
                    candidate = m;
                }
            }
        }
        return candidate;
    }

    /**
     * Maps a primitive to its wrapper so isInstance can test the boxed argument; char, the one
     * primitive left after the seven checks, falls through to Character.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
