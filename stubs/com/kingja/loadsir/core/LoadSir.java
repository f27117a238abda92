// Small working replacement for LoadSir's entry point (com.kingja.loadsir, not served): wraps an
// activity's content or an attached view in a LoadService.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** target: an Activity whose content view is set, or a View that has a parent. */
    public <T> LoadService<T> register(Object target) {
        View content;
        if (target instanceof Activity) {
            ViewGroup root = ((Activity) target).findViewById(android.R.id.content);
            content = root.getChildAt(0);
        } else {
            content = (View) target;
        }
        return new LoadService<>(content);
    }
}
