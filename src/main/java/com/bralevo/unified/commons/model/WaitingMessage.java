/*
 * Holds a message's id, text, type and games flag, and writes and reads them through a Parcel in
 * one fixed order so instances can be passed between Android components.
 */
package com.bralevo.unified.commons.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class WaitingMessage implements Parcelable {
    public String id;
    public String message;
    public String type;
    public boolean withGames;

    public WaitingMessage(String id, String message, String type, boolean withGames) {
        this.id = id;
        this.message = message;
        this.type = type;
        this.withGames = withGames;
    }

    /**
     * withGames keeps its default of false here.
     */
    public WaitingMessage(String id, String message, String type) {
        this.id = id;
        this.message = message;
        this.type = type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other mixes up the fields.
     */
    public WaitingMessage(Parcel in) {
        id = in.readString();
        message = in.readString();
        type = in.readString();
        // Only 1 reads back as true, so any other stored int gives false.
        withGames = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(message);
        parcel.writeString(type);
        parcel.writeInt(withGames ? 1 : 0);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public WaitingMessage createFromParcel(Parcel in) {
            return new WaitingMessage(in);
        }

        public WaitingMessage[] newArray(int size) {
            return new WaitingMessage[size];
        }
    };
}
