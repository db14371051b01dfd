package com.dortelio.mt.home.params;

import com.dortelio.mt.personal.model.TrendsModel;

import java.util.List;

/**
 * A page of a trends list (type "recomm": other users' trends); the answer fills dataList.
 */
public class UserTrendsReqParam {
    /** From 1. */
    public int pagenum;
    public String type;
    public List<TrendsModel> dataList;
}
