// Stand-in for appyvet MaterialRangeBar: a bar over the ticks tickStart..tickEnd (interval 1) with
// a left and a right pin, drawn in code and dragged by touch. Indices count ticks from tickStart.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float tickStart = 1;
    private float tickEnd = 5;
    private int leftIndex;
    private int rightIndex = 4;
    private int barColor = Color.LTGRAY;
    private int connectingLineColor = Color.DKGRAY;
    private int pinColor = Color.DKGRAY;
    private int pinTextColor = Color.WHITE;
    private int selectorColor = Color.DKGRAY;
    private float pinRadius;
    private boolean drawTicks = true;
    private boolean temporaryPins = true;
    private boolean draggingLeft;
    private boolean dragging;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        pinRadius = 12 * density;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    private int tickCount() {
        return (int) (tickEnd - tickStart) + 1;
    }

    /**
     * Fewer than two ticks are accepted here, with both pins at index 0, whereas the real RangeBar
     * throws IllegalArgumentException for that tick count.
     */
    private void resetPins() {
        leftIndex = 0;
        rightIndex = Math.max(0, tickCount() - 1);
        invalidate();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public void setConnectingLineColor(int connectingLineColor) {
        this.connectingLineColor = connectingLineColor;
        invalidate();
    }

    public void setPinColor(int pinColor) {
        this.pinColor = pinColor;
        invalidate();
    }

    public void setPinTextColor(int pinTextColor) {
        this.pinTextColor = pinTextColor;
        invalidate();
    }

    public void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        invalidate();
    }

    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius * density;
        invalidate();
    }

    public void setDrawTicks(boolean drawTicks) {
        this.drawTicks = drawTicks;
        invalidate();
    }

    public void setTemporaryPins(boolean temporaryPins) {
        this.temporaryPins = temporaryPins;
        invalidate();
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int left = (int) (leftPinValue - tickStart);
        int right = (int) (rightPinValue - tickStart);
        if (left < 0 || right >= tickCount() || left > right) {
            throw new IllegalArgumentException("Pins must be within the tick range and left <= right");
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
    }

    public String getLeftPinValue() {
        return String.valueOf((int) tickStart + leftIndex);
    }

    public String getRightPinValue() {
        return String.valueOf((int) tickStart + rightIndex);
    }

    private float barLeft() {
        return getPaddingLeft() + pinRadius * 2;
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - pinRadius * 2 - barLeft();
    }

    private float xOf(int index) {
        return barLeft() + (tickCount() > 1 ? barWidth() * index / (tickCount() - 1) : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (pinRadius * 6) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - pinRadius * 1.5f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(barColor);
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, paint);
        if (drawTicks) {
            for (int i = 0; i < tickCount(); i++) {
                canvas.drawCircle(xOf(i), y, density * 2, paint);
            }
        }
        paint.setColor(connectingLineColor);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        for (int index : new int[]{leftIndex, rightIndex}) {
            float x = xOf(index);
            paint.setColor(selectorColor);
            canvas.drawCircle(x, y, pinRadius / 2, paint);
            if (!temporaryPins || dragging) {
                float pinY = y - pinRadius * 2.5f;
                paint.setColor(pinColor);
                canvas.drawCircle(x, pinY, pinRadius, paint);
                paint.setColor(pinTextColor);
                paint.setTextSize(pinRadius);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf((int) tickStart + index), x, pinY + pinRadius / 3, paint);
            }
        }
    }

    /**
     * Drags move the pins but notify no one, unlike the real RangeBar, which reports each change
     * to its OnRangeBarChangeListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = Math.round((event.getX() - barLeft()) / Math.max(1f, barWidth()) * (tickCount() - 1));
        index = Math.max(0, Math.min(tickCount() - 1, index));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex) || (leftIndex == rightIndex && index < leftIndex);
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            dragging = false;
        }
        if (draggingLeft) {
            leftIndex = Math.min(index, rightIndex);
        } else {
            rightIndex = Math.max(index, leftIndex);
        }
        invalidate();
        return true;
    }
}
