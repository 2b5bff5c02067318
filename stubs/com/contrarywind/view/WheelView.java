// Stand-in for Android-PickerView's WheelView (not served here): a TextView that shows the
// previous, current and next item of its adapter. A drag up or down moves one item per line
// height; a tap on the upper or lower half moves one item. Only such user moves call the
// OnItemSelectedListener; setCurrentItem does not. Typeface and textSize are the TextView's own.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends TextView {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private float lastY;
    private boolean moved;
    private final Paint divider = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLines(3);
        divider.setColor(0xFFD5D5D5);
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        currentItem = Math.max(0, Math.min(index, count - 1));
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = currentItem - 1; i <= currentItem + 1; i++) {
            int start = text.length();
            if (i >= 0 && i < count) text.append(String.valueOf(adapter.getItem(i)));
            if (i != currentItem && text.length() > start) text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (i <= currentItem) text.append('\n');
        }
        setText(text);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
        invalidate();
    }

    private void move(int steps) {
        int before = currentItem;
        setCurrentItem(currentItem + steps);
        // A drag calls the listener once for each step, immediately, whereas the library's
        // WheelView reports the item once the wheel has settled.
        if (currentItem != before && listener != null) listener.onItemSelected(currentItem);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - event.getY()) / getLineHeight());
                if (steps != 0) {
                    moved = true;
                    lastY = event.getY();
                    move(steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                    move(event.getY() < getHeight() / 2f ? -1 : 1);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, getHeight() / 3f, getWidth(), getHeight() / 3f, divider);
        canvas.drawLine(0, getHeight() * 2 / 3f, getWidth(), getHeight() * 2 / 3f, divider);
    }
}
