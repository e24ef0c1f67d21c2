package com.bralevo.exceptions;

/**
 * Data that could not be read (a config that does not parse), with the data itself.
 */
public class DataException extends Exception {

    private final String data;

    public DataException(String data, Throwable cause) {
        super(cause == null ? "Invalid data" : cause.getMessage(), cause);
        this.data = data;
    }

    /** The data that could not be read. */
    public String getData() {
        return data;
    }
}
