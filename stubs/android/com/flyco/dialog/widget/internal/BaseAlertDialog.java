/* Stand-in for the FlycoDialog library (not served by Maven Central): what NormalDialog and MaterialDialog
   share: a white rounded box with a title, a content text and up to three buttons built in code. Button i
   calls the i-th listener given to setOnBtnClickL, or just closes the dialog when it has none. */
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    protected String mTitle = "温馨提示";
    protected int mTitleTextColor = Color.parseColor("#333333");
    protected float mTitleTextSize = 17;
    protected boolean mTitleCenter;
    protected String mContent = "";
    protected int mContentTextColor = Color.parseColor("#666666");
    protected float mContentTextSize = 15;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定", "继续"};
    protected int[] mBtnTextColors = {Color.parseColor("#333333"), Color.parseColor("#333333"), Color.parseColor("#333333")};
    protected float[] mBtnTextSizes = {15, 15, 15};
    /** Buttons packed at the right (material look) instead of sharing the width. */
    protected boolean mBtnsRight;
    protected float mCornerRadius = 3;
    private OnBtnClickL[] mListeners = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
        mWidthScale = 0.88f;
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextColor(int color) {
        mTitleTextColor = color;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextSize(float size) {
        mTitleTextSize = size;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentTextColor(int color) {
        mContentTextColor = color;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentTextSize(float size) {
        mContentTextSize = size;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnNum(int num) {
        // Counts outside 1..3 are clamped here, while FlycoDialog throws IllegalStateException for
        // them.
        mBtnNum = Math.max(1, Math.min(3, num));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... texts) {
        // An empty array or one longer than three is accepted here, and extra entries are ignored;
        // FlycoDialog throws IllegalStateException for them.
        System.arraycopy(texts, 0, mBtnTexts, 0, Math.min(3, texts.length));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnTextColor(int... colors) {
        System.arraycopy(colors, 0, mBtnTextColors, 0, Math.min(3, colors.length));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnTextSize(float... sizes) {
        System.arraycopy(sizes, 0, mBtnTextSizes, 0, Math.min(3, sizes.length));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T cornerRadius(float radius) {
        mCornerRadius = radius;
        return (T) this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = new OnBtnClickL[3];
        // An empty array or one longer than three is accepted here, and extra listeners are
        // ignored; FlycoDialog throws IllegalStateException for them.
        System.arraycopy(listeners, 0, mListeners, 0, Math.min(3, listeners.length));
    }

    @Override
    public View onCreateView() {
        int pad = dp2px(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(mCornerRadius)));

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextColor(mTitleTextColor);
        title.setTextSize(mTitleTextSize);
        title.setGravity(mTitleCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        title.setPadding(pad, pad, pad, 0);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(mContext);
        content.setText(mContent);
        content.setTextColor(mContentTextColor);
        content.setTextSize(mContentTextSize);
        content.setGravity(mTitleCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        content.setPadding(pad, pad, pad, pad);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout btns = new LinearLayout(mContext);
        btns.setGravity(mBtnsRight ? Gravity.RIGHT : Gravity.CENTER);
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setText(mBtnTexts[i]);
            btn.setTextColor(mBtnTextColors[i]);
            btn.setTextSize(mBtnTextSizes[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(pad, dp2px(12), pad, dp2px(12));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            btns.addView(btn, mBtnsRight
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(btns, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
