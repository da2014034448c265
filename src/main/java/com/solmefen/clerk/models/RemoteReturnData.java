/*
 * Generic server envelope. post parses each reply into a RemoteReturnData of the call's result
 * type, and calls onFailure only when successful is false and result is null.
 */
package com.solmefen.clerk.models;

/**
 * 服务器返回的数据：是否成功、原因、结果
 */
public class RemoteReturnData<T> {

    private T result;
    private boolean successful;
    private String reason;

    public RemoteReturnData(T result, boolean successful, String reason) {
        this.result = result;
        this.successful = successful;
        this.reason = reason;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getReason() {
        return reason;
    }
}
