/*
 * Holds the app's custom permission name as a string constant.
 */
package com.altebex.game;

public final class Manifest {
	
    public static final class permission {
        public static final String game = "getui.permission.GetuiService.com.prisatra.game";
    }
}
