/*
 * Shows the chosen product and offers one radio button for each entry in AppConstants.pay_list;
 * the pay button sends an order string through the Alipay SDK's PayTask. initView reads product,
 * so it relies on getIntentData having run first with the extra present. The payment result is
 * handled back on the main thread, where only a 9000 status closes the screen.
 */
package com.dortelio.mt.personal.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.personal.entity.VipProductsBean;
import com.dortelio.mt.utils.StringUtil;

import java.util.Map;

/**
 * 开通会员: the product picked on VipActivity (extra "vipProduct"), a choice of the payment ways in
 * AppConstants.pay_list, and the payment through the payment SDK. Only a paid order counts; the
 * VIP itself is the backend's to grant.
 */
public class VipSecondActivity extends MichatBaseActivity {
    private VipProductsBean product;
    private RadioGroup payGroup;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_second;
    }

    @Override
    protected void getIntentData() {
        // The caller must put a VipProductsBean under "vipProduct", because initView uses product
        // directly.
        product = getIntent().getParcelableExtra("vipProduct");
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_open);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.vip_name)).setText(product.name_next);
        ((TextView) findViewById(R.id.vip_price)).setText(getString(R.string.vip_price, product.price));
        ((TextView) findViewById(R.id.vip_validity)).setText(StringUtil.isEmpty(product.validity)
                ? getResourceString(R.string.vip_not_opened) : product.validity);
        payGroup = (RadioGroup) findViewById(R.id.vip_pay_group);
        for (String way : AppConstants.pay_list) {
            RadioButton button = new RadioButton(this);
            // Each button gets a unique id so the group can check it; the tag keeps the raw way
            // for the order string.
            button.setId(View.generateViewId());
            button.setTag(way);
            // wxpay and alipay get Chinese labels, and any other way shows its raw name.
            button.setText("wxpay".equals(way) ? "微信支付" : "alipay".equals(way) ? "支付宝" : way);
            payGroup.addView(button);
            // Only the first button added gets checked: for a list that begins with alipay, 支付宝
            // starts selected.
            if (payGroup.getCheckedRadioButtonId() == View.NO_ID) {
                payGroup.check(button.getId());
            }
        }
        findViewById(R.id.vip_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        // With nothing checked (for example an empty pay_list), the id is NO_ID, the lookup gives
        // null and pay does nothing.
        View way = payGroup.findViewById(payGroup.getCheckedRadioButtonId());
        if (way == null) {
            return;
        }
        // Values are joined without encoding: a product named X priced 30 paid by alipay gives
        // subject=X&total_amount=30&pay_type=alipay.
        final String order = "subject=" + product.name_next + "&total_amount=" + product.price + "&pay_type=" + way.getTag();
        // The payment blocks: it runs on a worker thread, and its answer is handled back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(VipSecondActivity.this).payV2(order, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only status "9000" shows the SDK's memo and closes the screen; any other
                        // status shows pay_not_done and leaves the screen open so the user can try
                        // again.
                        if ("9000".equals(result.get("resultStatus"))) {
                            showShortToast(result.get("memo"));
                            finish();
                        } else {
                            showShortToast(getResourceString(R.string.pay_not_done));
                        }
                    }
                });
            }
        }).start();
    }
}
