package com.prisatra.game.bean;

import java.io.Serializable;

/**
 * A game with accounts on offer (dc_gamelist); handed to the game's account list.
 */
public class GameListForGenerBean implements Serializable {
    /**
     * Serializable so a row can be handed over whole; every field is a String, so no nested type
     * needs to be Serializable too.
     */
    private String gameid;
    private String gamename;
    private String gameicon;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameicon() {
        return gameicon;
    }
}
