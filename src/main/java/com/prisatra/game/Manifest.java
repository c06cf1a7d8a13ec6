/*
 * Declares one permission-name string constant inside a nested permission class.
 */
package com.prisatra.game;

public final class Manifest {
    public static final class permission {
        public static final String game="getui.permission.GetuiService.com.prisatra.game";
    }
}
