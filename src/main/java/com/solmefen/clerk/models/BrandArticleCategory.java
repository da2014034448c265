/*
 * Read-only list row for a brand article. pic is a List of Strings, returned as held and null when
 * never set, so callers should check it before indexing.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 品牌文章的列表项
 */
public class BrandArticleCategory {

    private int brandArticleId;
    private String title;
    private String publishTime;
    private List<String> pic;

    public int getBrandArticleId() {
        return brandArticleId;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<String> getPic() {
        return pic;
    }
}
