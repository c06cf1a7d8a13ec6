package com.prisatra.game.imageselector;

import java.io.Serializable;

/**
 * A picture to preview: type 1 is a network picture (high_path its full size), otherwise a local
 * file at path.
 */
public class Image implements Serializable {
    /**
     * 1 is a network picture. Any other value, including the default 0, is treated as local.
     */
    private int type;
    private String path;
    /**
     * Read only when type is 1; local pictures show path.
     */
    private String high_path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHigh_path() {
        return high_path;
    }

    public void setHigh_path(String high_path) {
        this.high_path = high_path;
    }
}
