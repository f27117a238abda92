package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for PatternLocker's view: a 3×3 grid of cells. A touch gesture
 * builds the hit list (cells in the order the finger enters them) and reports it to the
 * OnPatternChangeListener; a moment after the finger goes up the pattern clears itself. Cells and
 * the line are drawn by the INormalCellView, IHitCellView and ILockerLinkedLineView set on it;
 * updateStatus(true) draws the current pattern as an error.
 */
public class PatternLockerView extends View {

    /** How long a finished pattern stays before it clears itself. */
    static final long FREEZE_MILLIS = 1000L;

    private final List<CellBean> cells = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Runnable clearTask = this::clearHitState;
    private INormalCellView normalCellView;
    private IHitCellView hitCellView;
    private ILockerLinkedLineView linkedLineView;
    private OnPatternChangeListener listener;
    private boolean isError;
    private boolean clearPending;
    private float endX;
    private float endY;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public INormalCellView getNormalCellView() {
        return normalCellView;
    }

    public void setNormalCellView(INormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public IHitCellView getHitCellView() {
        return hitCellView;
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public ILockerLinkedLineView getLinkedLineView() {
        return linkedLineView;
    }

    public void setLinkedLineView(ILockerLinkedLineView linkedLineView) {
        this.linkedLineView = linkedLineView;
        invalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Marks the current pattern as wrong (true) or right (false) and redraws it. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cells.clear();
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        float side = Math.min(width, height);
        float left = getPaddingLeft() + (width - side) / 2;
        float top = getPaddingTop() + (height - side) / 2;
        float step = side / 3;
        for (int i = 0; i < 9; i++) {
            cells.add(new CellBean(left + step * (i % 3 + 0.5f), top + step * (i / 3 + 0.5f), side / 8));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (clearPending) clearHitState();
                isError = false;
                if (listener != null) listener.onStart(this);
                track(event);
                break;
            case MotionEvent.ACTION_MOVE:
                track(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endX = 0f;
                endY = 0f;
                if (!hitIndexList.isEmpty()) {
                    if (listener != null) listener.onComplete(this, new ArrayList<>(hitIndexList));
                    clearPending = true;
                    postDelayed(clearTask, FREEZE_MILLIS);
                }
                invalidate();
                break;
            default:
                return false;
        }
        return true;
    }

    private void track(MotionEvent event) {
        endX = event.getX();
        endY = event.getY();
        for (int i = 0; i < cells.size(); i++) {
            if (!hitIndexList.contains(i) && cells.get(i).contains(endX, endY)) {
                hitIndexList.add(i);
                if (listener != null) listener.onChange(this, new ArrayList<>(hitIndexList));
            }
        }
        invalidate();
    }

    private void clearHitState() {
        removeCallbacks(clearTask);
        clearPending = false;
        hitIndexList.clear();
        isError = false;
        if (listener != null) listener.onClear(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a view left unset this draws nothing for that part, while PatternLocker sets up
        // default cell and line views of its own.
        if (linkedLineView != null) {
            linkedLineView.draw(canvas, hitIndexList, cells, endX, endY, isError);
        }
        for (int i = 0; i < cells.size(); i++) {
            if (hitIndexList.contains(i)) {
                if (hitCellView != null) hitCellView.draw(canvas, cells.get(i), isError);
            } else if (normalCellView != null) {
                normalCellView.draw(canvas, cells.get(i));
            }
        }
    }
}
