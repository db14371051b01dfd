/*
 * Lays out a title bar in code: a square icon on the left, a centred title and a hidden text
 * button on the right, all sized from a 48dp base height. The setters change content and colour
 * after construction. Taps on the two side views go to the TitleBarCall set last, and are ignored
 * while none is set.
 */
package com.mm.framework.titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.barHelper.BarOrder;

/**
 * A screen's title bar: an image on the left, the title in the middle and a text on the right.
 * Taps on the left and right views go to the TitleBarCall.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarCall call;

    public TitleBar(Context context) {
        super(context);
        // 48dp in pixels for the screen's density, e.g. 96px at density 2; it sets the bar's
        // minimum height, the left view's side and the right view's height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A square left view, so CENTER_INSIDE scales the icon down to fit without cropping.
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xff333333);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        // A quarter of the base height on each side, e.g. 24px when the height is 96px.
        rightView.setPadding(height / 4, 0, height / 4, 0);
        // Stays hidden until setRightText is called with show true.
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (call != null) {
                    call.left_1_click();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (call != null) {
                    call.right_1_click();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImage(int res) {
        leftView.setImageResource(res);
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved through the resources first.
     */
    public void setTitleBarBackColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTitleBarCall(TitleBarCall call) {
        this.call = call;
    }

    /**
     * Shows text on the right in the given colour, or hides the right view when show is false.
     */
    public void setRightText(String text, int colorRes, boolean show) {
        rightView.setText(text);
        rightView.setTextColor(getResources().getColor(colorRes));
        rightView.setVisibility(show ? VISIBLE : GONE);
    }

    public View getRightView(BarOrder order) {
        return rightView;
    }
}
