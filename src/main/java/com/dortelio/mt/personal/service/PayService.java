/*
 * Fetches the VIP products, payment ways and ad settings with an empty form and hands the parsed
 * VipListModel to the callback.
 */
package com.dortelio.mt.personal.service;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.personal.entity.VipListModel;

public class PayService extends BaseHttpService {

    public void getVipPayList(ReqCallback<VipListModel> callback) {
        post(HttpApi.GET_VIP_PAY_LIST, form(), VipListModel.class, callback);
    }
}
