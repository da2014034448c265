/*
 * Has getters only; ProductsPagerAdapter passes both values to CommonUtils.launchArticle when a
 * banner is tapped.
 */
package com.solmefen.clerk.activity.personal;

/**
 * 资讯分类的横幅：图片与它打开的文章
 */
public class InfoBanner {

    private String image;
    private int articleId;

    public String getImage() {
        return image;
    }

    public int getArticleId() {
        return articleId;
    }
}
