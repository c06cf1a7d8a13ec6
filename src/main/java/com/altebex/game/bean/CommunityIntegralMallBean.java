/*
 * Holds the communityIntegralMall reply that IntegralShopActivity reads: a balance and a list of
 * Goods, each with name, points price and picture address. Every value is a string, so the screen
 * shows them without any number formatting.
 */
package com.altebex.game.bean;

import java.util.List;

/**
 * The points mall (community_integral_mall): the user's points and the goods on offer.
 */
public class CommunityIntegralMallBean {
    /**
     * The balance as text, put into the shop header as it is.
     */
    private String integral;
    private List<Goods> goods_list;

    public String getIntegral() {
        return integral;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public static class Goods {
        private String goods_name;
        private String need_integral;
        private String pic;

        public String getGoods_name() {
            return goods_name;
        }

        public String getNeed_integral() {
            return need_integral;
        }

        public String getPic() {
            return pic;
        }
    }
}
