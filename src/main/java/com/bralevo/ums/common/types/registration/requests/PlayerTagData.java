package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * One tag of a player as UMS keeps it: its name (a path such as
 * "pub/casino/client/widgets/primary"), its type ("text", "date") and its value.
 */
public class PlayerTagData implements IData {

    private static final long serialVersionUID = 1L;

    public String name;

    public String type;

    public String value;

    public PlayerTagData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PlayerTagData [name=" + name + ", type=" + type + ", value=" + value + "]";
    }
}
