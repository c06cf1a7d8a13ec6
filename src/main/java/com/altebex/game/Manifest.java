package com.altebex.game;

public final class Manifest {
	
    public static final class permission {
        /**
         * Concatenated at compile time into one constant string.
         */
        public static final String game = "getui.permission.GetuiService"
            + "." + "com.prisatra.game";
    }
}
