package com.dortelio.mt.personal.entity;

import java.util.List;

/**
 * The VIP products, the payment ways and the ad page above them.
 */
public class VipListModel {
    public List<VipProductsBean> vipProductsBean;
    public List<String> pay_list;
    /** dp; "0" hides the ad. */
    public String adheight;
    public String mainadurl;
}
