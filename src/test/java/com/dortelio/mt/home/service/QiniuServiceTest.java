/*
 * Checks QiniuService against the test backend. It gets an upload token through the IQiniuToken
 * callback, writes two small files to the cache directory and uploads both with batchUpload from
 * index 0. It then downloads each returned image URL and compares the bytes with what was written.
 * TestBackend.ok takes each callback-style call and yields the value its onSuccess receives.
 */
package com.dortelio.mt.home.service;

import com.dortelio.mt.TestBackend;
import com.dortelio.mt.home.entity.QiniuToken;
import com.dortelio.mt.personal.model.QiniuFileBean;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.qiniu.android.http.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.dortelio.mt.TestBackend.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QiniuServiceTest {

    @Test
    public void batchUploadStoresBothFilesAndTheirUrlsServeThem() throws Exception {
        TestBackend.use();
        TestBackend.register("传图", "2");
        QiniuService qiniu = QiniuService.getInstance();
        QiniuToken token = ok(cb -> qiniu.getQiNiuToken("upload", "image", "blog", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                cb.onFail(-1, "token");
            }

            @Override
            public void onResponse(QiniuToken token) {
                cb.onSuccess(token);
            }
        }));
        List<QiniuFileBean> beans = new ArrayList<>();
        List<byte[]> contents = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // CRLF, a dash pair, a NUL and a 0xFF byte, encoded as ISO-8859-1 so each char is one
            // byte; a byte-exact download shows binary content survived the upload.
            byte[] content = ("picture " + i + "\r\n--\0\u00ff").getBytes("ISO-8859-1");
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".jpg");
            Files.write(file.toPath(), content);
            QiniuFileBean bean = new QiniuFileBean();
            bean.setFile(file);
            // Each key is the token's save path plus pic0 or pic1, which the URL suffix check
            // below relies on.
            bean.setFileName(token.getSavepath() + "pic" + i);
            beans.add(bean);
            contents.add(content);
        }
        List<QiniuUploadParams> uploaded = ok(cb -> qiniu.batchUpload(beans, 0, token, "image", new QiniuService.IQiniuBatchUpload() {
            @Override
            public void onFailure(ResponseInfo response) {
                cb.onFail(-1, String.valueOf(response));
            }

            @Override
            public void onSuccess(List<QiniuUploadParams> list) {
                cb.onSuccess(list);
            }
        }));
        // Results must come back in input order: result i ends with pic i and serves exactly the
        // bytes of file i.
        assertEquals(2, uploaded.size());
        for (int i = 0; i < 2; i++) {
            assertTrue(uploaded.get(i).getImgUrl().endsWith("pic" + i));
            assertArrayEquals(contents.get(i), read(uploaded.get(i).getImgUrl()));
        }
    }

    /**
     * Reads the whole response one byte at a time until read returns -1.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }
}
