/* Stand-in for the FlycoDialog library (not served by Maven Central): a popup dialog showing the view from
   onCreatePopupView() next to an anchor view: below it (gravity BOTTOM) or above it (gravity TOP), from
   the anchor's left edge or centred on it, moved by offset (dp), kept on screen. */
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {
    private View mAnchorView;
    private int mPopupGravity = Gravity.BOTTOM;
    private float mOffsetX;
    private float mOffsetY;
    private boolean mAlignCenter;
    private boolean mDimEnabled = true;

    public BasePopup(Context context) {
        super(context);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mPopupGravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T offset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T alignCenter(boolean alignCenter) {
        mAlignCenter = alignCenter;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (!mDimEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (mAnchorView == null) {
            return;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();
        int[] loc = new int[2];
        mAnchorView.getLocationOnScreen(loc);
        int x = mAlignCenter ? loc[0] + (mAnchorView.getWidth() - w) / 2 : loc[0];
        int y = mPopupGravity == Gravity.TOP ? loc[1] - h : loc[1] + mAnchorView.getHeight();
        x = Math.max(0, Math.min(x + dp2px(mOffsetX), dm.widthPixels - w));
        y = Math.max(0, Math.min(y + dp2px(mOffsetY), dm.heightPixels - h));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }
}
