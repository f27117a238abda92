package com.welsalix.fly.http;

/**
 * The data-binding mapper of the com.welsalix.fly.http module, which has no layouts with bindings: the same as
 * the navigation module's empty mapper.
 */
public class DataBinderMapperImpl extends com.welsalix.navigation.DataBinderMapperImpl {
}
