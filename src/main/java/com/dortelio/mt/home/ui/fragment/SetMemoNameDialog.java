/*
 * Shows a centered dialog where the user types a memo name for another user, with that user's
 * nickname and avatar above the input. bindView binds the views, fills the header, puts a
 * byte-length filter and a watcher on the input, and opens the soft keyboard. Commit sends the
 * trimmed text with userid to FriendshipService.setUserMemoName. Success posts a
 * RefreshNicknameEvent carrying the returned string on EventBus, and both success and failure
 * close the dialog. The four-argument constructor must supply its values before bindView runs,
 * because bindView reads nickname, headpho and mContext.
 */
package com.dortelio.mt.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortelio.mt.R;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.widget.BaseCenterDialog;
import com.dortelio.mt.home.event.RefreshNicknameEvent;
import com.dortelio.mt.utils.StringUtil;
import com.dortelio.mt.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class SetMemoNameDialog extends BaseCenterDialog {
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.et_memoname)
    EditText etMemoname;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.rb_cancle)
    RoundButton rbCancle;
    @BindView(R.id.rb_clean)
    RoundButton rbClean;
    @BindView(R.id.rb_commit)
    RoundButton rbCommit;
    @BindView(R.id.ll_setmemoname)
    LinearLayout llSetmemoname;
    /**
     * Set by bindView and used by onDestroyView to clear the bound fields and click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_headpho)
    CircleImageView ivHeadpho;


    /**
     * userid is only sent with the commit request. headpho and nickname only fill the header, and
     * mContext only feeds Glide.
     */
    String userid;
    String headpho;
    String nickname;
    Context mContext;
    public SetMemoNameDialog(String userid, String headpho, String nickname, Context mContext){
        super();
        this.userid=userid;
        this.headpho=headpho;
        this.nickname = nickname;
        this.mContext=mContext;

    }

    /**
     * Leaves all four fields null, so bindView skips the nickname and avatar, and a commit sends a
     * null userid.
     */
    public SetMemoNameDialog(){}


    public void showKeyboard() {
        if (etMemoname != null) {
            etMemoname.setFocusable(true);
            etMemoname.setFocusableInTouchMode(true);
            // Focus is requested before showSoftInput because the input method opens for the view
            // that holds focus.
            etMemoname.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)
                    etMemoname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etMemoname, 0);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_setmemoname;
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        if(!StringUtil.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtil.isEmpty(headpho)) {
            // skipMemoryCache makes each opening load the avatar again, SOURCE keeps the original
            // bytes on disk, and head_default is shown if loading fails.
            Glide.with(mContext)
                    .load(headpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.head_default)
                    .into(ivHeadpho);
        }
        // setFilters replaces any filters set on the field before, so this byte limit is the only
        // one in effect.
        etMemoname.setFilters(new InputFilter[]{inputFilter});
        etMemoname.addTextChangedListener(mTextWatcher);

        showKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_commit, R.id.rb_cancle, R.id.iv_clean, R.id.rb_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                // Only leading and trailing spaces are removed. An empty result is still sent,
                // since nothing here rejects it.
                String name = etMemoname.getText().toString().trim();
                FriendshipService friendshipService = new FriendshipService();
                friendshipService.setUserMemoName(userid,name,new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToastCenter("设置成功");

                        //修改昵称
                        EventBus.getDefault().post(new RefreshNicknameEvent(data));
                        dismiss();

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.showShortToastCenter(errMsg);
                        dismiss();
                    }
                });

                break;
            case R.id.rb_cancle:
                dismiss();
                break;
            case R.id.rb_clean:
            case R.id.iv_clean:
                // Emptying the text fires onTextChanged, which hides ivClean. Both clean controls
                // share this branch.
                etMemoname.setText("");
                etMemoname.setHint("It displays the user's name after you removing the label.");
                break;

        }
    }

    //输入框字数控制
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // dest is the whole current text, including the span being replaced, so a
                // replacement is counted against the full old text. In GB18030 an ASCII character
                // takes one byte and a common Chinese character two.
                int destBytes = dest.toString().getBytes("GB18030").length;
                int sourceBytes = source.toString().getBytes("GB18030").length;

                // An edit that would exceed 16 bytes is dropped whole, not cut to fit. With 14
                // bytes present, typing one Chinese character gives 14 + 2 = 16 and is kept, but
                // pasting three gives 20 and inserts nothing.
                if (destBytes + sourceBytes > 16) {
                    return "";
                } else if (source.length() < 1 && (dend - dstart) >= 1) {
                    // 删除过滤
                    return "";
                } else {
                    return source;

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Returning an empty string here refuses the insertion whenever the charset cannot
                // be used.
                return "";
            }

        }
    };

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // ivClean is shown only while the field has text to clear.
            if (TextUtils.isEmpty(etMemoname.getText())) {
                ivClean.setVisibility(View.GONE);
            } else {
                ivClean.setVisibility(View.VISIBLE);
            }
            etMemoname.setTextColor(Color.BLACK);

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
