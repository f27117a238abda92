package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Plain stand-in, not part of the real AnyThink SDK: the engine behind the stand-in ad formats.
 * It keeps one ad cache and one pending-load count per placement id, answers every load later on
 * the main thread (loaded, or failed for a placement a test has switched to fail), and builds the
 * plain "Ad" placeholder view that a shown ad draws. Nothing is fetched.
 */
public final class AdStandIn {

    /** How long a shown full-screen ad (interstitial, reward, splash) stays before it closes. */
    public static final long SHOW_MILLIS = 1000L;

    private static final Map<String, List<ATAdInfo>> CACHES = new HashMap<>();
    private static final Map<String, Integer> LOADING = new HashMap<>();
    private static final Set<String> FAILING = new HashSet<>();
    private static int adCount;
    private static int generation;

    private AdStandIn() {
    }

    /** Test switch: loads of this placement answer with a failure while {@code fails} is true. */
    public static synchronized void setLoadFails(String placementId, boolean fails) {
        if (fails) FAILING.add(placementId);
        else FAILING.remove(placementId);
    }

    /** Test reset: empties every cache, clears the fail switches and drops pending answers. */
    public static synchronized void reset() {
        CACHES.clear();
        LOADING.clear();
        FAILING.clear();
        generation++;
    }

    /** Starts a load of one ad for the placement; the answer comes later on the main thread. */
    public static synchronized void load(String placementId, Runnable onLoaded, Consumer<AdError> onFailed) {
        LOADING.merge(placementId, 1, Integer::sum);
        int gen = generation;
        post(() -> {
            boolean failed;
            synchronized (AdStandIn.class) {
                if (gen != generation) return;
                LOADING.merge(placementId, -1, (a, b) -> a + b == 0 ? null : a + b);
                failed = FAILING.contains(placementId);
                if (!failed) cache(placementId).add(new ATAdInfo(placementId, ++adCount));
            }
            if (failed) onFailed.accept(new AdError("4001", "stand-in: loads of " + placementId + " are set to fail"));
            else onLoaded.run();
        });
    }

    public static synchronized ATAdStatusInfo status(String placementId) {
        return new ATAdStatusInfo(LOADING.containsKey(placementId), !cache(placementId).isEmpty());
    }

    public static synchronized List<ATAdInfo> validCaches(String placementId) {
        return new ArrayList<>(cache(placementId));
    }

    /** Takes the oldest cached ad of the placement for showing, or null when there is none. */
    public static synchronized ATAdInfo take(String placementId) {
        List<ATAdInfo> cache = cache(placementId);
        return cache.isEmpty() ? null : cache.remove(0);
    }

    /**
     * Shows the oldest cached ad of the placement as a placeholder in {@code container}: show is
     * answered on the main thread, and close {@link #SHOW_MILLIS} later, when the placeholder goes.
     * Does nothing when the placement has no cached ad.
     */
    public static void show(String placementId, ViewGroup container, Consumer<ATAdInfo> onShow,
                            Consumer<ATAdInfo> onClose) {
        ATAdInfo info = take(placementId);
        if (info == null) return;
        View view = placeholder(container.getContext());
        container.addView(view);
        post(() -> onShow.accept(info));
        postDelayed(() -> {
            container.removeView(view);
            onClose.accept(info);
        }, SHOW_MILLIS);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /** The plain view a shown ad draws: a coloured "Ad" label filling its parent. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private static List<ATAdInfo> cache(String placementId) {
        return CACHES.computeIfAbsent(placementId, k -> new ArrayList<>());
    }
}
