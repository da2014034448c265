/*
 * Callback contract for requests: onSuccess receives the wrapped result whose data is T, and
 * onFailure receives an error message.
 */
package com.solmefen.clerk.network;

import com.solmefen.clerk.models.RemoteReturnData;

/**
 * 网络请求监听
 * Description:
 * <ul>
 * <li>T表示请求成功后data的数据类型</li>
 * </ul>
 */
public interface YDDNetworkListener<T> {

    void onSuccess(RemoteReturnData<T> data);

    void onFailure(String erroMsg);

    void onFinished();
}
