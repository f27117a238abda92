// Small working replacement for LoadSir's LoadService (com.kingja.loadsir, not served): a
// FrameLayout that holds the registered content and shows one state view over it at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {

    private final FrameLayout layout;
    private final View content;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    /** Puts a frame in content's place in its parent, with content inside it. */
    LoadService(View content) {
        this.content = content;
        Context context = content.getContext();
        layout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(layout, index, params);
        layout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View viewOf(Class<? extends Callback> type) {
        View view = views.get(type);
        if (view == null) {
            try {
                // Any Callback with a no-argument constructor is created on first use; LoadSir
                // throws for a callback that was not added to its builder.
                view = type.getDeclaredConstructor().newInstance().inflate(layout.getContext(), layout);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + type.getName(), e);
            }
            view.setVisibility(View.GONE);
            layout.addView(view);
            views.put(type, view);
        }
        return view;
    }

    /** Hands the state's view (created now if needed) to transport. */
    public LoadService<T> setCallBack(Class<? extends Callback> type, Transport transport) {
        transport.order(layout.getContext(), viewOf(type));
        return this;
    }

    /** Shows the state's view in place of the content. */
    public void showCallback(Class<? extends Callback> type) {
        View shown = viewOf(type);
        for (View view : views.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        content.setVisibility(View.GONE);
    }

    /** Shows the content again. */
    public void showSuccess() {
        for (View view : views.values()) {
            view.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
    }
}
