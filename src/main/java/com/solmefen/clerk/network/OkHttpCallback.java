/*
 * Turns an HTTP response body into a RemoteReturnData for the OkHttp callback framework. The body
 * is read as text, decrypted when a key was given, logged as JSON, then parsed by Gson into the
 * type passed at construction. An empty body is not parsed and yields a failed result instead.
 * Errors are only logged and onResponse does nothing, so subclasses decide how results are
 * handled.
 */
package com.solmefen.clerk.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.utils.base.LogUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.encryptor.DesedeEncryptor;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络回调类
 * Description:
 * <ul>
 * <li>返回类型进行了封装,RemoteReturnData</li>
 * </ul>
 */
public abstract class OkHttpCallback extends Callback<RemoteReturnData> {
    /**
     * 网络请求返回类型
     */
    private Type type;
    /**
     * 解密秘钥，如果是null就不需要解密了
     */
    private byte[] keyBytes;

    public OkHttpCallback(Type type, byte[] keyBytes) {
        this.type = type;
        this.keyBytes = keyBytes;
    }

    /**
     * Leaves keyBytes null, so the body is parsed as plain text with no decryption step.
     */
    public OkHttpCallback(Type type) {
        this.type = type;
        this.keyBytes = null;
    }


    @Override
    public RemoteReturnData parseNetworkResponse(Response response) throws Exception {
        // A response body can be consumed only once, so the text is kept in result for both the
        // empty check and the parsing.
        final String result = response.body().string();
        RemoteReturnData remoteReturnData;
        if (StringUtils.isEmpty(result)) {
            // Empty input gets an empty payload, a false flag and a "no data received" message
            // instead of reaching Gson.
            remoteReturnData = new RemoteReturnData<>("", false, "没有收到数据");
        } else {
            String decryptResult;
            if (keyBytes != null)
                decryptResult = DesedeEncryptor.decrypt(result, keyBytes);// 解密
            else
                decryptResult = result;
            LogUtils.json("result", decryptResult);
            // Dates in the JSON are read with the pattern year-month-day then hour:minute:second;
            // other date layouts fail to parse.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            remoteReturnData = gson.fromJson(decryptResult, type);
        }
        return remoteReturnData;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.e("OkHttp--onError", e.toString());
    }

    @Override
    public void onResponse(RemoteReturnData response) {

    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
    }

    @Override
    public void onAfter() {
        super.onAfter();
    }

}
