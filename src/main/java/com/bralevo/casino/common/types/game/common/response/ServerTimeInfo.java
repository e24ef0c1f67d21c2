package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * The server's time for a game window: the time as text and the server's time zone offset in
 * hours.
 */
public class ServerTimeInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public String time;

    public int timeZone;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        return "ServerTimeInfo [time=" + time + ", timeZone=" + timeZone + ", " + super.toString() + "]";
    }
}
