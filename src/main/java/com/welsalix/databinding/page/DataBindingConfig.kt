package com.welsalix.databinding.page

/**
 * What a page is built from: its layout id, or 0 for a page without a content view.
 */
class DataBindingConfig(val layoutId: Int)
