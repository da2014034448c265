/*
 * Read-only id and name pair for a product tag.
 */
package com.solmefen.clerk.models;

/**
 * 产品标签（症状、人群）
 */
public class TagInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
