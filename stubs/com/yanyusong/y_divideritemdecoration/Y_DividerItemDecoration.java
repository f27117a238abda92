// Small working replacement for Y_DividerItemDecoration (not served): leaves room for and draws
// each item's bottom and right lines, as getDivider(position) describes them.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The divider of the item at itemPosition; null for none. */
    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return Math.round(dp * density);
    }

    private Y_Divider dividerOf(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? null : getDivider(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerOf(view, parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Room is left only on the right and bottom. The library's decoration also offsets for
        // left and top lines.
        outRect.set(0, 0,
                divider.right == null ? 0 : px(divider.right.widthDp),
                divider.bottom == null ? 0 : px(divider.bottom.widthDp));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerOf(child, parent);
            if (divider == null) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            Y_Divider.SideLine line = divider.bottom;
            if (line != null && line.widthDp > 0) {
                paint.setColor(line.color);
                c.drawRect(left + px(line.startPaddingDp), bottom,
                        right - px(line.endPaddingDp), bottom + px(line.widthDp), paint);
            }
            line = divider.right;
            if (line != null && line.widthDp > 0) {
                paint.setColor(line.color);
                c.drawRect(right, top + px(line.startPaddingDp),
                        right + px(line.widthDp), bottom - px(line.endPaddingDp), paint);
            }
        }
    }
}
