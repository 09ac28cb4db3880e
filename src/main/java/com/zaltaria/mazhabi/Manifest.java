/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.zaltaria.mazhabi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zaltaria.mazhabi.permission.C2D_MESSAGE";
    }
}
