/*
 * Uploads files to cloud storage: getQiNiuToken fetches a token, then the SDK's UploadManager puts
 * each file under a key that starts with the token's savepath. qiniuUpload handles one file;
 * uploadPictures builds keys for several and passes them to batchUpload, which chains the puts so
 * each starts from the previous one's completion. Each stored file is reported as a
 * QiniuUploadParams holding the token's domain followed by the key. One lazily built UploadManager
 * is shared by every upload of an instance.
 */
package com.dortelio.mt.home.service;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.entity.QiniuToken;
import com.dortelio.mt.personal.model.QiniuFileBean;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.utils.MD5Utils;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads files with the cloud storage SDK: the backend hands out a token and the upload host is
 * the backend itself, over http.
 */
public class QiniuService extends BaseHttpService {
    /** Larger files are refused before sending (onFailure with a null response). */
    private static final long MAX_FILE_SIZE = 20 * 1024 * 1024;
    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls share one instance.
     */
    private static QiniuService instance;
    private UploadManager uploadManager;

    static {
        // The SDK's upload statistics would go to its maker's log server.
        Config.isRecord = false;
        Config.isUpload = false;
    }

    public static synchronized QiniuService getInstance() {
        if (instance == null) {
            instance = new QiniuService();
        }
        return instance;
    }

    /**
     * Answer of getQiNiuToken; onFailure carries nothing, as the backend's code and message are
     * dropped.
     */
    public interface IQiniuToken {
        void onFailure();

        void onResponse(QiniuToken token);
    }

    /**
     * Result of one upload; onFailure gets null when no token came back.
     */
    public interface IQiniuUploadRes {
        void onFailure(ResponseInfo response);

        void onSuccess(QiniuToken token, ResponseInfo response, JSONObject qiniuRes, List<QiniuUploadParams> headPhoPar);
    }

    /**
     * Result of a chained upload; onSuccess gets one URL per file, in list order.
     */
    public interface IQiniuBatchUpload {
        void onFailure(ResponseInfo response);

        void onSuccess(List<QiniuUploadParams> qiniuUploadParamsList);
    }

    /** A token for files of type ("image") and category ("head", "blog"). */
    public void getQiNiuToken(String action, String type, String category, final IQiniuToken callback) {
        post(HttpApi.GET_QINIU_TOKEN, form("action", action, "type", type, "category", category), QiniuToken.class,
                new ReqCallback<QiniuToken>() {
                    @Override
                    public void onSuccess(QiniuToken data) {
                        callback.onResponse(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFailure();
                    }
                });
    }

    /** Uploads one file under a new token; a failed token request fails with a null response. */
    public void qiniuUpload(final File file, String action, String type, String category, final IQiniuUploadRes callback) {
        getQiNiuToken(action, type, category, new IQiniuToken() {
            @Override
            public void onFailure() {
                callback.onFailure(null);
            }

            @Override
            public void onResponse(final QiniuToken token) {
                // Key is savepath followed by the encrypt16 digest of the current millis and the
                // file name, so the key changes with time.
                String key = token.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
                uploadManager().put(file, key, token.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // Nothing is inserted between domain and key: domain "d/" with key "k"
                            // gives "d/k".
                            callback.onSuccess(token, info, response,
                                    Collections.singletonList(new QiniuUploadParams(token.getDomain() + key)));
                        } else {
                            callback.onFailure(info);
                        }
                    }
                }, null);
            }
        });
    }

    /** Uploads the files from startIndex on, one after the other, each under its file name. */
    public void batchUpload(List<QiniuFileBean> files, int startIndex, QiniuToken token, String type, IQiniuBatchUpload callback) {
        // Starts the chain at startIndex with a new empty result list; earlier files are neither
        // uploaded nor reported.
        upload(files, startIndex, token, new ArrayList<QiniuUploadParams>(), callback);
    }

    /**
     * Uploads trend pictures ("blog") under one new token, each under a new key; a failed token
     * request fails with an invalid-token response.
     */
    public void uploadPictures(final List<File> files, final IQiniuBatchUpload callback) {
        getQiNiuToken("upload", "image", "blog", new IQiniuToken() {
            @Override
            public void onFailure() {
                callback.onFailure(ResponseInfo.invalidToken("no token"));
            }

            @Override
            public void onResponse(QiniuToken token) {
                List<QiniuFileBean> qiniuFileBeanList = new ArrayList<>();
                for (File pic : files) {
                    QiniuFileBean bean = new QiniuFileBean();
                    bean.setFile(pic);
                    bean.setFileName(token.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + pic.getName()));
                    qiniuFileBeanList.add(bean);
                }
                batchUpload(qiniuFileBeanList, 0, token, "image", callback);
            }
        });
    }

    /**
     * One step of the chain: each completion handler calls upload for index + 1, so only one put
     * runs at a time. For 3 files it runs with index 0, 1, 2, then index 3 reports done; an empty
     * list succeeds at once with an empty list. A failed put or an oversized file ends the chain,
     * and files already stored are not reported.
     */
    private void upload(final List<QiniuFileBean> files, final int index, final QiniuToken token,
                        final List<QiniuUploadParams> done, final IQiniuBatchUpload callback) {
        if (index >= files.size()) {
            callback.onSuccess(done);
            return;
        }
        QiniuFileBean bean = files.get(index);
        // Checked just before each put, so a 25 MB third file fails after the first two are
        // stored.
        if (bean.getFile().length() > MAX_FILE_SIZE) {
            callback.onFailure(null);
            return;
        }
        uploadManager().put(bean.getFile(), bean.getFileName(), token.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    done.add(new QiniuUploadParams(token.getDomain() + key));
                    upload(files, index + 1, token, done, callback);
                } else {
                    callback.onFailure(info);
                }
            }
        }, null);
    }

    /**
     * The fixed zone's only host is the backend's, e.g. a BASE_URL on port 8080 gives "host:8080";
     * with no port getPort() is -1 and the bare host is used. synchronized so two first calls
     * can't build two managers.
     */
    private synchronized UploadManager uploadManager() {
        if (uploadManager == null) {
            URI base = URI.create(HttpApi.BASE_URL);
            String host = base.getPort() < 0 ? base.getHost() : base.getHost() + ":" + base.getPort();
            uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build());
        }
        return uploadManager;
    }
}
