/* Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk, a sign-in service, not served). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public static final int ERR_OK = 0;

    public int errCode;
}
