package com.bralevo.core.client.ums.info;

/**
 * A player tag given by its name and value only (the server keeps its type).
 */
public class PlayerTagValuesData extends PlayerTagData {

    private static final long serialVersionUID = 1L;

    public PlayerTagValuesData() {
    }

    public PlayerTagValuesData(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
