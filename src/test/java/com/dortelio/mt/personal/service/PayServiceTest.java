package com.dortelio.mt.personal.service;

import com.dortelio.mt.TestBackend;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.personal.entity.VipListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dortelio.mt.TestBackend.ok;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    @Test
    public void vipListOffersTheProductsUnboughtWithTheAdPage() throws Exception {
        TestBackend.use();
        TestBackend.register("会员", "1");
        VipListModel list = ok(cb -> new PayService().getVipPayList(cb));
        assertEquals("月度会员", list.vipProductsBean.get(0).name_next);
        assertEquals("", list.vipProductsBean.get(0).validity);
        assertEquals(HttpApi.BASE_URL + "/web/vip_ad.html", list.mainadurl);
        assertEquals(80, Integer.parseInt(list.adheight));
        assertEquals(2, list.pay_list.size());
    }
}
