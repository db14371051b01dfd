/*
 * Shows one gift's name, hint, price and picture in a centered dialog and sends that gift to one
 * user, with a count taken from a drop-down field. chooseGift fetches the gift list and offers it
 * in a plain list dialog. It hands the picked gift to newInstance, which packs the user id and
 * gift into the arguments. bindView reads them back and fills the views. The send button calls the
 * backend and closes the dialog only after the send has succeeded.
 */
package com.dortelio.mt.home.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortelio.mt.R;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.GlideUtils;
import com.dortelio.mt.common.widget.BaseCenterDialog;
import com.dortelio.mt.home.entity.GiftBean;
import com.dortelio.mt.home.ui.widget.DropEditText;
import com.dortelio.mt.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

import java.util.List;

/**
 * Sends the gift picked to a user, as many as chosen; the backend takes price × count from the
 * balance and refuses when it is too low.
 */
public class ChoosePraiseCountDialog extends BaseCenterDialog {
    /**
     * Bound by ButterKnife in bindView and released in onDestroyView, so none of these views may
     * be touched before the first call or after the second.
     */
    @BindView(R.id.ll_bggift)
    RelativeLayout llBggift;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.siv_giftpic)
    SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.tv_gifthint)
    TextView tvGifthint;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;
    @BindView(R.id.drop_edit)
    DropEditText dropEdit;
    @BindView(R.id.rb_commitsend)
    RoundButton rbCommitsend;
    Unbinder unbinder;

    /**
     * Both are read from the arguments in bindView and stay fixed for the dialog's life; the send
     * request uses them.
     */
    private String userid;
    private GiftBean gift;

    /** The dialog that sends gift to the user userid. */
    public static ChoosePraiseCountDialog newInstance(String userid, GiftBean gift) {
        // The dialog must be created here, because bindView reads "userid" and "gift" from the
        // arguments without a null check; arguments also survive the fragment being recreated.
        ChoosePraiseCountDialog dialog = new ChoosePraiseCountDialog();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putSerializable("gift", gift);
        dialog.setArguments(args);
        return dialog;
    }

    /** Offers the backend's gifts and opens this dialog on the one picked. */
    public static void chooseGift(final FragmentActivity activity, final String userid) {
        new FriendshipService().getGiftList(new ReqCallback<List<GiftBean>>() {
            @Override
            public void onSuccess(final List<GiftBean> gifts) {
                // Each label joins the gift's name, two spaces, its price and a fixed suffix, so a
                // gift priced 10 shows the name followed by 10. The array keeps the list's order,
                // so the clicked row index picks the same gift.
                String[] names = new String[gifts.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = gifts.get(i).name + "  " + gifts.get(i).price + "金币";
                }
                new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        newInstance(userid, gifts.get(which)).show(activity.getSupportFragmentManager(), "gift");
                    }
                }).show();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only the backend message is shown and no dialog opens.
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_praise_count;
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        userid = getArguments().getString("userid");
        gift = (GiftBean) getArguments().getSerializable("gift");
        tvGiftname.setText(gift.name);
        tvGifthint.setText(gift.hint);
        // The price is formatted into the gift_price string resource rather than shown as a bare
        // number.
        tvGiftprice.setText(getString(R.string.gift_price, gift.price));
        GlideUtils.loadImageView(getContext(), gift.url, sivGiftpic);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.drop_edit, R.id.rb_commitsend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.drop_edit:
                // Tapping the count field opens its drop-down instead of acting as a plain edit.
                dropEdit.showDropDown();
                break;
            case R.id.rb_commitsend:
                // The count sent is whatever the drop-down field reports at the moment of the tap.
                new FriendshipService().sendGift(userid, gift.id, dropEdit.getCount(), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToastCenter(data);
                        // The dialog is dismissed only on success; on failure it stays open, so
                        // the user can change the count and send again.
                        dismiss();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showShortToastCenter(msg);
                    }
                });
                break;
        }
    }
}
