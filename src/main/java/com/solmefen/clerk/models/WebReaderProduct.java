package com.solmefen.clerk.models;

/**
 * 发给阅读页面的相关产品
 */
public class WebReaderProduct {

}
