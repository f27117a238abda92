// Small working replacement for LoadSir's Callback (com.kingja.loadsir, not served): one page
// state, a layout shown over the registered content. Only the members the app uses.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** A click on the state's view; true means it is handled here. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates the state's layout into parent (not attached) and routes its clicks to onReloadEvent. */
    public final View inflate(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        // The returned flag is dropped; LoadSir hands clicks that are not handled to the reload
        // listener.
        view.setOnClickListener(v -> onReloadEvent(context, v));
        return view;
    }
}
