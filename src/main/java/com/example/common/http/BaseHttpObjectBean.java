package com.example.common.http;

/**
 * The envelope of every reply: a status code, a message for the user and the payload.
 */
public class BaseHttpObjectBean<T> {
    private int Code;
    private String Message;
    private T Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}
