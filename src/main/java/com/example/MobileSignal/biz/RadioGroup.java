/*
 * When a RadioButton nested at any depth inside this layout is checked, unchecks every other
 * nested button and then calls the CheckedListener with the checked button's id. Each child is
 * searched for buttons as it is added, and those buttons get this group as their change listener.
 */
package com.example.MobileSignal.biz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit anywhere below it (the options wrap over several rows).
 * Checking one button clears the others and tells the CheckedListener.
 */
public class RadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedListener {
        void onCheckedChanged2(RadioGroup group, int checkedId);
    }

    private CheckedListener listener;
    private boolean updating;

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(CheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only buttons already inside child when it is added are hooked; a button added later to a
        // nested layout gets no listener.
        watch(child);
    }

    private void watch(View view) {
        // Setting the listener replaces any listener the button already had.
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, View checked) {
        if (view instanceof RadioButton) {
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Ignores unchecks, so only the newly checked button drives the group.
        if (!isChecked || updating) {
            return;
        }
        // The flag stays set while the others are cleared, so the callbacks they fire during
        // uncheckOthers return at once.
        updating = true;
        uncheckOthers(this, button);
        updating = false;
        if (listener != null) {
            // The id comes from the button itself; a button without an id reports View.NO_ID.
            listener.onCheckedChanged2(this, button.getId());
        }
    }
}
