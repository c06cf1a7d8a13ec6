package com.prisatra.game.bean;

/**
 * What a download task carries in its extend field (as JSON): the game and the client it is for.
 */
public class GameDownBean {
    /**
     * The field names are the JSON keys of the extend field, so renaming one stops older tasks'
     * values from being read back.
     */
    private String gameId;
    private String game_name;
    private String game_icon;
    private String download_url;
    private String platname;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPlatname() {
        return platname;
    }

    public void setPlatname(String platname) {
        this.platname = platname;
    }
}
