package com.prisatra.game.bean;

/**
 * A claimed gift card's code (getcard).
 */
public class CardgetBean {
    /**
     * The code exactly as the server gives it.
     */
    private String card;

    public String getCard() {
        return card;
    }
}
