/*
 * Uploads one local image file. uploadImg first asks the app server for an upload token, then
 * sends the file with the Qiniu SDK under a generated key. Progress is reported only through
 * EventBus events. On success the key is stored in uploadFileName, and the caller reads it after
 * the success event.
 */
package com.solmefen.clerk.utils.qiniu;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solmefen.clerk.BuildConfig;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 七牛图片上传：先向服务器取上传凭证，再上传到 API 服务器所在主机；
 * 开始、成功、失败分别发出 EventID.FILE 的 UPLOAD_FILE_START、UPLOAD_FILE_SUCCESS、UPLOAD_FILE_FAILURE
 */
public class UploadImgUtils {

    private final String mUploadPath;

    /**
     * Stays null until an upload succeeds. The completion callback sets it before it posts the
     * success event.
     */
    private String uploadFileName;

    /**
     * @param uploadPath 本地图片路径
     * @param fileName   原文件名（未用于上传，上传名由类型、用户和时间组成）
     */
    public UploadImgUtils(String uploadPath, String fileName) {
        this.mUploadPath = uploadPath;
    }

    public String getmUploadPath() {
        return mUploadPath;
    }

    public String getUploadFileName() {
        return uploadFileName;
    }

    /**
     * @param imageType Constant.IMAGE_TYPE，2 头像 3 药店
     */
    public void uploadImg(final int imageType) {
        EventBus.getDefault().post(new ApplicationEvent(EventID.FILE.UPLOAD_FILE_START));
        OkHttpClientManager.getInstance().getUploadToken(imageType, new YDDNetworkListener<String>() {
            @Override
            public void onSuccess(RemoteReturnData<String> data) {
                // Example key: type 2, user 15 and time 123 give "2/15_123.jpg". The millisecond
                // time gives repeat uploads by one user different keys unless two fall in the same
                // millisecond.
                String key = imageType + "/" + Cache.getUserId() + "_" + System.currentTimeMillis() + ".jpg";
                String upHost = OkHttpClientManager.getServer("", BuildConfig.hostName).replaceFirst("^https?://", "").replaceFirst("/.*$", "");
                Configuration config = new Configuration.Builder().useHttps(false)
                        .zone(new FixedZone(new String[]{upHost})).build();
                new UploadManager(config).put(new File(mUploadPath), key, data.getResult(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Any response that is not OK, including a network error, posts the
                        // failure event, and no retry is made.
                        if (info.isOK()) {
                            uploadFileName = key;
                            EventBus.getDefault().post(new ApplicationEvent(EventID.FILE.UPLOAD_FILE_SUCCESS));
                        } else {
                            EventBus.getDefault().post(new ApplicationEvent(EventID.FILE.UPLOAD_FILE_FAILURE));
                        }
                    }
                }, null);
            }

            @Override
            public void onFailure(String erroMsg) {
                // A token failure also ends in the failure event, so on either path the start
                // event is followed by a success or a failure event.
                EventBus.getDefault().post(new ApplicationEvent(EventID.FILE.UPLOAD_FILE_FAILURE));
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
