/*
 * Robolectric tests of the VIP screens against TestBackend. A new user sees four products and an
 * ad web view that is loaded with the user's id and password headers, can open the
 * customer-service chat, and fails to complete a WeChat payment, which leaves the product unpaid.
 * A user who has already paid sees an expiry line and no ad. open() waits until the product list
 * holds four entries, then measures and lays out the RecyclerView so that its view holders exist
 * for lookup.
 */
package com.dortelio.mt.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortelio.backend.TestPayments;
import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.personal.entity.VipListModel;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.personal.service.PayService;
import com.dortelio.mt.personal.service.SettingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static com.dortelio.mt.TestBackend.ok;
import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, so each test first calls TestBackend.use() and then registers
        // its own user.
        TestBackend.use();
    }

    /**
     * A RecyclerView creates no child views until it is laid out, so
     * findViewHolderForAdapterPosition would return null without the measure and layout. The
     * 4000-pixel height leaves room for all four rows to be bound.
     */
    private static VipActivity open() throws InterruptedException {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        until(() -> vip.mRecyclerView.getAdapter().getItemCount() == 4);
        vip.mRecyclerView.measure(0, 0);
        vip.mRecyclerView.layout(0, 0, 1080, 4000);
        return vip;
    }

    @Test
    public void aNewUserSeesTheProductsAndTheAdButPayingLeavesItUnpaid() throws Exception {
        PersonalInfo me = TestBackend.register("想开会员", "1");
        // Fetches the system parameters through SettingService before the screen opens. After
        // that, AppConstants.pay_list is expected to hold alipay and wxpay.
        TestBackend.<SysParamBean>ok(cb -> new SettingService().getSysParam(cb));
        VipActivity vip = open();
        assertEquals(Arrays.asList("alipay", "wxpay"), AppConstants.pay_list);
        // The validity list is hidden for a user who has no membership.
        assertEquals(View.GONE, vip.findViewById(R.id.vipList).getVisibility());
        ShadowWebView ad = shadowOf(vip.wvAd);
        assertEquals(View.VISIBLE, vip.wvAd.getVisibility());
        // The ad page comes from the backend's base URL and is loaded with the user's id and
        // password as extra headers.
        assertEquals(HttpApi.BASE_URL + "/web/vip_ad.html", ad.getLastLoadedUrl());
        assertEquals(me.userid, ad.getLastAdditionalHttpHeaders().get("X-API-USERID"));
        assertEquals(me.password, ad.getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));
        // A tapped link of the backend loads with the headers, any other as it is; an outside ad gets none.
        String custom = HttpApi.BASE_URL + "/web/custom.html";
        // For a link on the backend, the client returns true and loads the page itself with the
        // headers. For an outside link it returns false, and the last loaded URL stays the same.
        assertTrue(ad.getWebViewClient().shouldOverrideUrlLoading(vip.wvAd, custom));
        assertEquals(custom, ad.getLastLoadedUrl());
        assertEquals(me.password, ad.getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));
        assertFalse(ad.getWebViewClient().shouldOverrideUrlLoading(vip.wvAd, "https://example.com/offer.html"));
        assertEquals(custom, ad.getLastLoadedUrl());
        // An ad address outside the backend is loaded without the credential headers.
        vip.setWebViewInfo("https://example.com/ad.html");
        assertNull(ad.getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));

        // Adapter position 2 is the quarterly plan. Its card uses a two-color gradient and lists
        // four privileges.
        RecyclerView.ViewHolder quarter = vip.mRecyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("季度会员", ((TextView) quarter.itemView.findViewById(R.id.vipName)).getText().toString());
        assertArrayEquals(new int[]{Color.parseColor("#A18CD1"), Color.parseColor("#7B61C9")},
                ((GradientDrawable) quarter.itemView.getBackground()).getColors());
        ViewGroup privileges = quarter.itemView.findViewById(R.id.vipPrivilege);
        assertEquals(4, privileges.getChildCount());
        assertEquals("专属身份标识", ((TextView) privileges.getChildAt(3)).getText().toString());

        // TestBackend.find locates a view by its text. The customer-service entry opens a chat
        // with user id "10000".
        TestBackend.find(vip.getWindow().getDecorView(), "客服在线").performClick();
        Intent chat = shadowOf(vip).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10000", ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.OTHER_USER_INFO)).userid);

        // Buy starts VipSecondActivity. Passing that intent to buildActivity gives the purchase
        // screen the extras that describe the chosen product.
        quarter.itemView.findViewById(R.id.buy).performClick();
        VipSecondActivity buy = Robolectric.buildActivity(VipSecondActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        assertEquals("¥78", ((TextView) buy.findViewById(R.id.vip_price)).getText().toString());
        // The price is "¥78" and the validity reads not yet active.
        assertEquals("尚未开通", ((TextView) buy.findViewById(R.id.vip_validity)).getText().toString());
        RadioGroup ways = buy.findViewById(R.id.vip_pay_group);
        assertEquals("微信支付", ((TextView) ways.getChildAt(1)).getText().toString());
        // Child 1 of the payment group is WeChat pay. Paying with it ends in the "支付未完成" toast,
        // and the screen stays open.
        ways.getChildAt(1).performClick();
        buy.findViewById(R.id.vip_pay).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        // Reading the product list again shows the product at index 1 still with an empty
        // validity, so the failed payment recorded nothing.
        VipListModel after = ok(cb -> new PayService().getVipPayList(cb));
        assertEquals("", after.vipProductsBean.get(1).validity);
    }

    @Test
    public void aVipSeesHowLongItLastsAndNoAd() throws Exception {
        PersonalInfo me = TestBackend.register("会员", "1");
        // Records a paid "vip3" membership for this user. The expiry passed here appears below as
        // 2100-01-01.
        TestPayments.paidVip(TestBackend.backend, me.userid, "vip3", 4102488000L);
        VipActivity vip = open();
        ViewGroup lines = vip.findViewById(R.id.vipList);
        assertEquals(View.VISIBLE, lines.getVisibility());
        // A paid user gets exactly one validity line, the quarterly plan with its expiry date.
        assertEquals(1, lines.getChildCount());
        assertEquals("季度会员有效期至2100-01-01", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, vip.wvAd.getVisibility());
        // No ad URL was ever loaded for a paid user.
        assertNull(shadowOf(vip.wvAd).getLastLoadedUrl());
    }
}
