package com.solmefen.clerk.models;

/**
 * 发给阅读页面的相关文章
 */
public class WebReaderArticle {

}
