/*
 * Carries sign-in data: totals for the user plus per-day entries in the nested SignList type.
 * Every field is read and written only through plain getters and setters with no checks. An unset
 * sign_list therefore stays null rather than empty.
 */
package com.altebex.game.bean;

import java.util.List;

public class SigninBean {
    private int continued_days;
    private int sign_integral;
    private int signed_days;
    /**
     * Kept separate from sign_integral; no code here relates the two values.
     */
    private int integral;
    private String sign_illustration;
    /**
     * Null until set, so code that iterates it must check for null first.
     */
    private List<SignList> sign_list;

    public int getContinued_days() {
        return continued_days;
    }

    public void setContinued_days(int continued_days) {
        this.continued_days = continued_days;
    }

    public int getSign_integral() {
        return sign_integral;
    }

    public void setSign_integral(int sign_integral) {
        this.sign_integral = sign_integral;
    }

    public int getSigned_days() {
        return signed_days;
    }

    public void setSigned_days(int signed_days) {
        this.signed_days = signed_days;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getSign_illustration() {
        return sign_illustration;
    }

    public void setSign_illustration(String sign_illustration) {
        this.sign_illustration = sign_illustration;
    }

    public List<SignList> getSign_list() {
        return sign_list;
    }

    public void setSign_list(List<SignList> sign_list) {
        this.sign_list = sign_list;
    }

    /**
     * One day in the sign-in list. is_today and is_sign are ints rather than booleans, so their
     * meaning depends on the values the data source sends.
     */
    public static class SignList {
        private String day_time;
        private int is_today;
        private int is_sign;
        /**
         * Same name as the outer integral field but stored per day.
         */
        private int integral;

        public String getDay_time() {
            return day_time;
        }

        public void setDay_time(String day_time) {
            this.day_time = day_time;
        }

        public int getIs_today() {
            return is_today;
        }

        public void setIs_today(int is_today) {
            this.is_today = is_today;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }
    }
}
