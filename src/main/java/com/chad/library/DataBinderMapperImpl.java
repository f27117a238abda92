package com.chad.library;

/**
 * The data-binding mapper of the com.chad.library module, which has no layouts with bindings: the same as
 * the navigation module's empty mapper.
 */
public class DataBinderMapperImpl extends com.welsalix.navigation.DataBinderMapperImpl {
}
