package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

/**
 * Small working replacement for PatternLocker: draws a hit cell, in the error state or not.
 */
public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
