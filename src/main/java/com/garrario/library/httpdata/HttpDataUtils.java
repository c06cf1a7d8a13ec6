package com.garrario.library.httpdata;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Packs a request's fields into the one "data" value that is posted. Trade requests go to their
 * own host and are packed the same way.
 */
public class HttpDataUtils {

    /**
     * isTrade does not change the packing. The whole map becomes one JSON string, e.g. mobile=123
     * gives data={"mobile":"123"}.
     */
    public static Map<String, String> createData(Map<String, String> map, boolean isTrade) {
        Map<String, String> data = new HashMap<>();
        data.put("data", new Gson().toJson(map));
        return data;
    }
}
