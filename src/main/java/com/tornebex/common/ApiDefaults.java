/*
 * Holds one shared integer default, DEFAULT_VALUE, which is zero.
 */
package com.tornebex.common;

public class ApiDefaults {
    public static final int DEFAULT_VALUE = 0;
}
