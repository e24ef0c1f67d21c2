package com.bralevo.core.messages.api;

/**
 * Base of every gateway message. On the wire it is the JSON object {"ID":..,"data":{..},"umid":..}:
 * ID names the message class, umid is the message's unique id that a reply echoes.
 */
public class Message implements IMessage {

    private static final long serialVersionUID = 1L;

    private Integer ID;

    private Long umid;

    public Message() {
    }

    public Message(Integer id) {
        this.ID = id;
    }

    @Override
    public Integer getID() {
        return ID;
    }

    public void setID(Integer id) {
        this.ID = id;
    }

    public Long getUmid() {
        return umid;
    }

    public void setUmid(Long umid) {
        this.umid = umid;
    }

    @Override
    public String toString() {
        return "ID=" + ID + ", umid=" + umid;
    }
}
