/*
 * Declares no fields; its nested AllList names indexGamelist's element type.
 */
package com.altebex.game.bean;

public class HomeBtFlBean {

    public static class AllList {
    }
}
