/*
 * A small centred confirm dialog with a title and two buttons, whose texts are chosen by an
 * integer type. The type travels in the fragment arguments: getInstance writes it and onCreate
 * reads it back. onCreateView inflates and binds the layout, then fills the texts. onStart makes
 * the window transparent and full width. A tap on either button tells the optional listener
 * whether the left or the right button was pressed, then closes the dialog.
 */
package com.quatetia;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortelio.mt.R;

public class DebugDialog1 extends DialogFragment {

    private OnClickListener onClickListener;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    private Unbinder unbinder;
    /**
     * Chooses the title and button texts: 0 for the breakup confirmation, 1 for when no confession
     * has arrived, 2 for when today's greeting has already been sent.
     */
    private  int type = 0;//0.分手确认 1.暂无表白 2.今日已问候

    /**
     * Storing the type in the arguments Bundle, not in a field, lets it survive when the system
     * recreates the fragment.
     */
    public static  DebugDialog1 getInstance(int type){
        DebugDialog1 d = new DebugDialog1();
        Bundle b  = new Bundle();
        b.putInt("type",type);
        d.setArguments(b);
        return d;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            // A missing key falls back to 0, the breakup text.
            type = arguments.getInt("type",0);
        }
    }

    /**
     * Optional; with no listener set, the buttons only dismiss the dialog.
     */
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_debug1, container, false);

        if (getDialog().getWindow() != null) {
            // Sets the style used for the dialog window's enter and exit animation, when the
            // dialog has a window.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.style_pop_animation;
        }

        unbinder = ButterKnife.bind(this, view);

        String title = "";
        String left = "";
        String right = "";
        // Any type other than 0, 1 or 2 keeps the empty defaults, so the title and both buttons
        // show blank text.
        if (type == 0 ){
            title = "如果选择狠心分手，系统将清空你们所有经营爱情的记录，也无法在和ta进行情侣互动哦！";
            left = "挽回爱情";
            right = "狠心分手";
        }else if (type == 1) {
            title = "暂时还没有向你表白的用户";
            left = "主动告白";
            right = "知道了";

        }else if (type == 2) {
            title = "每天只能向ta发送一次问候噢~";
            left = "给ta写封情书";
            right = "知道了";
        }

        titleTv.setText(title);
        tv1.setText(left);
        tv2.setText(right);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Butter Knife bindings made in onCreateView so the fragment stops referring to
        // the destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // With a transparent background the layout's own shape shows. The width is
            // MATCH_PARENT, for a full-width dialog, and the height is WRAP_CONTENT.
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置显示位置
            lp.gravity = Gravity.CENTER;
            // 设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置高度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // The attributes must be written back with setAttributes for the gravity and size
            // changes to take effect.
            window.setAttributes(lp);
        }
    }

    /**
     * tv1 is the left button and tv2 the right one; either tap reports to the listener first and
     * then dismisses.
     */
    @OnClick({R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv1:
                if (onClickListener!=null){
                    onClickListener.OnLeftListener(this);
                }
                break;
            case R.id.tv2:
                if (onClickListener!=null){
                    onClickListener.OnRightListener(this);
                }
                break;
            default:
                break;

        }
        // Reached for every click, so the dialog closes whether or not a listener is set.
        dismiss();
    }

    /**
     * Each callback receives the dialog that was tapped, so one listener can serve several
     * dialogs.
     */
    public interface OnClickListener {
        void OnLeftListener(DialogFragment dialog);
        void OnRightListener(DialogFragment dialog);

    }
}
