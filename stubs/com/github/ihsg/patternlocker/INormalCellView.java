package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

/**
 * Small working replacement for PatternLocker: draws a cell that is not hit.
 */
public interface INormalCellView {
    void draw(Canvas canvas, CellBean cellBean);
}
