/*
 * Holds one int constant, DEFAULT, with every bit clear, equal to 0.
 */
package com.welsalix.navigation;

public class NavigationConstants {
    public static final int DEFAULT = 0b00000000;
}
