/*
 * Information category with a numeric id and a name, returned as a list by getInforCategory; the
 * constructor also lets one be built locally.
 */
package com.solmefen.clerk.models;

/**
 * 资讯分类
 */
public class CategoryInfo {

    private int id;
    private String categoryName;

    public CategoryInfo(int id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
