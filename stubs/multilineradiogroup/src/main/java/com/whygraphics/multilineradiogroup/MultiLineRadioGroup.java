/*
 * Stand-in for the MultiLineRadioGroup library (com.whygraphics.multilineradiogroup), written for
 * this app (the library is not served here): a ViewGroup that lays its RadioButtons out in rows,
 * left to right, starting a new row when the next one does not fit the width. Its buttons are the
 * RadioButton children, from layout XML or added later; exactly one of them is checked (the first
 * one added, until another is checked), checking one unchecks the others, and the change listener
 * hears of each newly checked button. Buttons are reached by index. With an id, the group saves
 * which button is checked with the view state and checks it again on restore.
 */
package com.whygraphics.multilineradiogroup;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import java.util.ArrayList;
import java.util.List;

public class MultiLineRadioGroup extends ViewGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ViewGroup group, RadioButton button);
    }

    private final List<RadioButton> buttons = new ArrayList<>();
    private RadioButton checked;
    private OnCheckedChangeListener listener;
    private boolean switching;

    private final CompoundButton.OnCheckedChangeListener buttonListener = (button, isChecked) -> {
        if (isChecked && !switching) select((RadioButton) button);
    };

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getRadioButtonCount() {
        return buttons.size();
    }

    /** The button at index, or null when there is none. */
    public RadioButton getRadioButtonAt(int index) {
        return index >= 0 && index < buttons.size() ? buttons.get(index) : null;
    }

    /** The index of the checked button, or -1 when the group has no button. */
    public int getCheckedRadioButtonIndex() {
        return buttons.indexOf(checked);
    }

    /** Checks the button at index (an index with no button changes nothing). */
    public void checkAt(int index) {
        RadioButton button = getRadioButtonAt(index);
        if (button != null) select(button);
    }

    public void setCheckedRadioButtonIndex(int index) {
        checkAt(index);
    }

    private void select(RadioButton button) {
        if (button == checked && button.isChecked()) return;
        switching = true;
        if (checked != null) checked.setChecked(false);
        button.setChecked(true);
        switching = false;
        checked = button;
        if (listener != null) listener.onCheckedChanged(this, button);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("checked", getCheckedRadioButtonIndex());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        checkAt(bundle.getInt("checked"));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof RadioButton)) return;
        RadioButton button = (RadioButton) child;
        buttons.add(button);
        button.setOnCheckedChangeListener(buttonListener);
        if (checked == null || button.isChecked()) select(button);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (!buttons.remove(child)) return;
        ((RadioButton) child).setOnCheckedChangeListener(null);
        if (child == checked) {
            checked = null;
            if (!buttons.isEmpty()) select(buttons.get(0));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0, rowHeight = 0, widest = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = childWidth(child), h = childHeight(child);
            if (rowWidth > 0 && rowWidth + w > innerWidth) {
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, rowWidth);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = childWidth(child), h = childHeight(child);
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private static int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
