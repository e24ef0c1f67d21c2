/*
 * Adds a generic, publicly settable data field to a received message. The field stays null with
 * the constructors that take no payload.
 */
package com.bralevo.core.messages.api;

/**
 * A received message whose payload is the typed "data" object.
 */
public class DataResponseMessage<T> extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public T data;

    public DataResponseMessage() {
    }

    public DataResponseMessage(Integer id) {
        super(id);
    }

    public DataResponseMessage(Integer id, T data) {
        super(id);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Prints the payload first, through its own toString, then the inherited ID and umid text.
     */
    @Override
    public String toString() {
        return "data=" + data + ", " + super.toString();
    }
}
