/*
 * Models a game entry that can also act as a section header row in an alphabetical list. groupList
 * calls init on each item to derive pinyin and an uppercase first letter from gamename, buckets
 * the items by that letter in a sorted map, and hands the map to genList, which flattens it into
 * one header row per letter followed by that letter's items. Header rows have isTitle set to true
 * and carry only firstLetter.
 */
package com.prisatra.game.bean;

import com.prisatra.game.view.spell.Cn2Spell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GameData implements Serializable {

    private String gamename;
    private String tui_qianbao;
    private String gameicon;
    private String gameid;
    private String tui_xianjin;
    /**
     * True only on the header rows created by genList; real game items keep the default false.
     */
    private boolean isTitle;
    private String firstLetter;//字母排列

    public String getTui_xianjin() {
        return tui_xianjin;
    }

    public void setTui_xianjin(String tui_xianjin) {
        this.tui_xianjin = tui_xianjin;
    }

    public String getTui_qianbao() {
        return tui_qianbao;
    }

    public void setTui_qianbao(String tui_qianbao) {
        this.tui_qianbao = tui_qianbao;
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

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    /**
     * Stays null until init() runs; groupList fills it for every item it receives.
     */
    public String pinyin;


    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void init() {
        pinyin = Cn2Spell.getPinYin(gamename);
        // An empty pinyin string makes substring throw StringIndexOutOfBoundsException, so init
        // needs a name that converts to at least one character.
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        // Any first character outside A to Z after uppercasing, such as a digit, falls into the
        // "#" bucket; pinyin "3guo" gives "#".
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    /**
     * A null list yields an empty list. Every item is mutated by init(). Sections run A to Z, then
     * "#". Within a section, items keep their input order.
     */
    public static List<GameData> groupList(List<GameData> dataList) {
        // The comparator swaps "#" for "[", which comes right after 'Z' in ASCII, so the "#"
        // section sorts after every letter while the other keys compare as they are.
        Map<String, List<GameData>> groupMap = new TreeMap<>(Comparator.comparing(k -> "#".equals(k) ? "[" : k));
        if (dataList == null) {
            return genList(groupMap);
        }
        for (GameData data : dataList) {
            data.init();//初始化拼音等
            // The first item for a letter creates its list and later items are appended, which
            // keeps the input order within each section.
            if (groupMap.get(data.firstLetter) == null) {
                List<GameData> list = new ArrayList<>();
                list.add(data);
                groupMap.put(data.firstLetter, list);
            } else {
                groupMap.get(data.firstLetter).add(data);
            }
        }

        return genList(groupMap);
    }

    /**
     * Each map entry adds a header row followed by its items, so {A:[a1,a2], #:[x]} becomes [A
     * header, a1, a2, # header, x]; an empty map gives an empty list.
     */
    public static List<GameData> genList(Map<String, List<GameData>> groupMap) {
        List<GameData> rows = new ArrayList<>();
        for (Map.Entry<String, List<GameData>> entry : groupMap.entrySet()) {
            String key = entry.getKey();

            GameData data = new GameData();
            data.setTitle(true);
            data.setFirstLetter(key);

            rows.add(data);
            rows.addAll(entry.getValue());
        }
        return rows;
    }

}
