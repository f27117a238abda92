package com.github.ihsg.patternlocker;

/**
 * Small working replacement for PatternLocker's cell: where one of the 3×3 cells of a
 * PatternLockerView lies (its centre and radius, in view pixels).
 */
public class CellBean {

    private final float centerX;
    private final float centerY;
    private final float radius;

    CellBean(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    boolean contains(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
