package com.solmefen.clerk.config;

import com.amap.api.location.AMapLocation;

/**
 * 放置整个宿主程序范围的全局变量
 */
public class Variable {

    /** 定位信息 */
    public static AMapLocation location;

}
