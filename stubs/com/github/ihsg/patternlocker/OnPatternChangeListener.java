package com.github.ihsg.patternlocker;

import java.util.List;

/**
 * Small working replacement for PatternLocker: what a PatternLockerView reports while a pattern
 * is drawn. Hit lists hold cell indices 0..8 (row by row) in hit order.
 */
public interface OnPatternChangeListener {
    /** A finger went down. */
    void onStart(PatternLockerView view);

    /** A cell was added to the pattern. */
    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    /** The finger went up with at least one cell hit. */
    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    /** The pattern was cleared (a moment after onComplete, or when a new one starts first). */
    void onClear(PatternLockerView view);
}
