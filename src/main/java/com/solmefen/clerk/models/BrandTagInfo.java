/*
 * Id and display name of one product tag, held in BrandProductInfo's two tag lists.
 */
package com.solmefen.clerk.models;

/**
 * 品牌产品的标签（适用人群、适用症状）
 */
public class BrandTagInfo {

    private String brandTagId;
    private String brandTagName;

    public String getBrandTagId() {
        return brandTagId;
    }

    public String getBrandTagName() {
        return brandTagName;
    }
}
