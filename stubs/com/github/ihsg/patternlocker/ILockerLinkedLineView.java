package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

import java.util.List;

/**
 * Small working replacement for PatternLocker: draws the line through the hit cells, in hit order,
 * on to the finger at (endX, endY); (0, 0) when no finger is down.
 */
public interface ILockerLinkedLineView {
    void draw(Canvas canvas, List<Integer> hitIndexList, List<CellBean> cellBeanList, float endX,
              float endY, boolean isError);
}
