/*
 * Builds count dummy games whose ids count up from 1 and whose names are 游戏 plus the number.
 */
package com.prisatra.game.help;

import com.prisatra.game.bean.GameListForGenerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder rows for a list before its data is loaded.
 */
public class DataHelp {

    public static List<GameListForGenerBean> loadData(int count) {
        List<GameListForGenerBean> list = new ArrayList<>();
        // Runs from 1 to count inclusive. A count of 3 gives ids "1", "2" and "3", and a count of
        // 0 or less gives an empty list.
        for (int i = 1; i <= count; i++) {
            // gameicon is left null, so whatever shows these rows must cope with a missing icon.
            GameListForGenerBean bean = new GameListForGenerBean();
            bean.setGameid(String.valueOf(i));
            bean.setGamename("游戏" + i);
            list.add(bean);
        }
        return list;
    }
}
