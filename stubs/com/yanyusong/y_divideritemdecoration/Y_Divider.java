// Small working replacement for Y_DividerItemDecoration's divider (not served): the lines drawn
// under and to the right of one item.
package com.yanyusong.y_divideritemdecoration;

/**
 * Only bottom and right lines; the library's divider also has left and top.
 */
public class Y_Divider {

    final SideLine bottom;
    final SideLine right;

    Y_Divider(SideLine bottom, SideLine right) {
        this.bottom = bottom;
        this.right = right;
    }

    /** One line: its colour, its width and its paddings at both ends, in dp. */
    static final class SideLine {
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
