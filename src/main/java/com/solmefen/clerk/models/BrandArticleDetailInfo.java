/*
 * Read-only holder for one brand article's detail, requested as the result type of
 * OkHttpClientManager.getBrandArticleDetail. It has no setters or constructor, so its values are
 * filled only by reflection-based parsing of the reply.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 品牌文章详情
 */
public class BrandArticleDetailInfo {

    private String title;
    private String content;
    private String publishTime;
    private boolean agree;
    private int paperId;
    private int listId;
    private String summer;
    /**
     * Gson leaves this null when the reply has no tag array, so check it before iterating.
     */
    private List<BrandArticleTagsEntity> brandArticleTags;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public boolean isAgree() {
        return agree;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getListId() {
        return listId;
    }

    public String getSummer() {
        return summer;
    }

    public List<BrandArticleTagsEntity> getBrandArticleTags() {
        return brandArticleTags;
    }

    /**
     * Each tag entry carries only a name.
     */
    public static class BrandArticleTagsEntity {

        private String name;

        public String getName() {
            return name;
        }
    }
}
