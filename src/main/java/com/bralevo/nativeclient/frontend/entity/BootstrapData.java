package com.bralevo.nativeclient.frontend.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a bootstrap request: named properties (the casino name...) and the requests that
 * travel inside it.
 */
public class BootstrapData {

    @SerializedName("properties")
    public final List<Property> properties = new ArrayList<>();
    @SerializedName("messages")
    public final List<BaseRequest> messages = new ArrayList<>();

    public void addProperty(Property property) {
        properties.add(property);
    }

    public void addMessage(BaseRequest message) {
        messages.add(message);
    }

    /**
     * One named value of the bootstrap request.
     */
    public static class Property {
        @SerializedName("name")
        public final String name;
        @SerializedName("value")
        public final String value;

        public Property(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
