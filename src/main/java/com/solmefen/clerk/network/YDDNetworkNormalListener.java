/*
 * Plain callback contract that delivers a result of type T, plus a finished notice.
 */
package com.solmefen.clerk.network;

/**
 * 普通的回调接口
 */
public interface YDDNetworkNormalListener<T> {
    void onResult(T info);

    void onFinished();
}
