/*
 * Wraps three backend calls on top of BaseHttpService's post and form: fetching a page of trends,
 * publishing a trend and fetching another user's profile. Each call passes the type the answer is
 * read as, and the result or failure goes to the caller's ReqCallback.
 */
package com.dortelio.mt.home.service;

import android.text.TextUtils;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.params.UserTrendsReqParam;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.TrendsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeService extends BaseHttpService {

    /** Fills param.dataList with the page and hands param back. */
    public void getTrendsList(final UserTrendsReqParam param, final ReqCallback<UserTrendsReqParam> callback) {
        // An anonymous TypeToken subclass keeps the List<TrendsModel> element type, which a plain
        // List.class would lose to erasure.
        post(HttpApi.GET_TRENDS_LIST, form("type", param.type, "pagenum", String.valueOf(param.pagenum)),
                new TypeToken<List<TrendsModel>>() {}.getType(), new ReqCallback<List<TrendsModel>>() {
                    @Override
                    public void onSuccess(List<TrendsModel> data) {
                        // The page is stored on the request itself, so the caller gets back the
                        // same param with its type and pagenum alongside the data.
                        param.dataList = data;
                        callback.onSuccess(param);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /** Publishes a trend of text and uploaded picture URLs; price may be null (free). */
    public void publishTrends(String content, List<String> pictures, String price, ReqCallback<String> callback) {
        // Picture URLs go as one comma-joined field, e.g. the list a, b becomes "a,b"; pictures
        // must not be null, since join walks it.
        post(HttpApi.PUBLISH_TRENDS, form("content", content, "pictures", TextUtils.join(",", pictures), "price", price), String.class, callback);
    }

    /** The profile of the user in param. */
    public void getOtherUserInfo(OtherUserInfoReqParam param, ReqCallback<PersonalInfo> callback) {
        post(HttpApi.GET_OTHER_USERINFO, form("userid", param.userid), PersonalInfo.class, callback);
    }
}
