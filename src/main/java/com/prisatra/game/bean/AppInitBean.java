/*
 * Holder with no fields, plus an empty nested FbList type, so it maps no JSON values.
 */
package com.prisatra.game.bean;

public class AppInitBean {

    public static class FbList {
    }
}
