// Small working replacement for Y_DividerItemDecoration's builder (not served).
package com.yanyusong.y_divideritemdecoration;

/**
 * Offers only bottom and right lines; the library's builder also has setLeftSideLine and
 * setTopSideLine.
 */
public class Y_DividerBuilder {

    private Y_Divider.SideLine bottom;
    private Y_Divider.SideLine right;

    /** A line under the item when isHave is true; sizes in dp. */
    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottom = isHave ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    /** A line on the item's right side when isHave is true; sizes in dp. */
    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        right = isHave ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(bottom, right);
    }
}
