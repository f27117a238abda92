/*
 * Holds binding variable ids; ALL is 0, matching the "_all" entry in DataBinderMapperImpl.BrNames.
 */
package com.tornebex.weather.common;

public class BindingIds {

    public static final int ALL = 0;

}
