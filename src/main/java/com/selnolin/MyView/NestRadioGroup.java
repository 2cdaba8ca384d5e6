/*
 * Makes a LinearLayout act as one radio group across nested layouts: after inflation it walks its
 * subtree, gives every RadioButton one shared listener and remembers the checked id; when a button
 * becomes checked, the listener unchecks the previous one, found by id anywhere in the subtree,
 * and tells the group's listener.
 */
package com.selnolin.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that works as a RadioGroup for RadioButtons placed anywhere inside it, also in
 * nested child layouts: checking one unchecks the others and reports the new id.
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    private int checkedId = View.NO_ID;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Ignores uncheck events, including the one fired by unchecking the old button below,
            // so the listener does not recurse.
            if (!isChecked || button.getId() == checkedId) return;
            View old = checkedId == View.NO_ID ? null : findViewById(checkedId);
            // checkedId changes before the old button is unchecked, so that callback sees the new
            // id and returns.
            checkedId = button.getId();
            if (old instanceof RadioButton) ((RadioButton) old).setChecked(false);
            if (listener != null) listener.onCheckedChanged(NestRadioGroup.this, checkedId);
        }
    };

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation finishes are hooked, and any check listener they
        // already had is replaced.
        hook(this);
    }

    private void hook(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton rb = (RadioButton) child;
                // If several start checked, the last one found depth-first becomes checkedId.
                if (rb.isChecked()) checkedId = rb.getId();
                rb.setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                hook((ViewGroup) child);
            }
        }
    }
}
