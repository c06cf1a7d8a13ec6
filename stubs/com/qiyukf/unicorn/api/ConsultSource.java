package com.qiyukf.unicorn.api;

/** Stand-in for Qiyu's description of where a consultation starts (page uri, title, custom). */
public class ConsultSource {

    /**
     * Drops all three arguments; Qiyu's ConsultSource keeps them as fields.
     */
    public ConsultSource(String uri, String title, String custom) {
    }
}
