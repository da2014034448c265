/*
 * Read-only brand product record, returned as a list by getBrandProductIndex and singly by
 * getProductDetail. It holds display strings and image references, plus two tag lists built from
 * BrandTagInfo.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 品牌产品
 */
public class BrandProductInfo {

    private String id;
    private String productName;
    private String brandBanner;
    private String brandIcon;
    private String disease;
    private String symptom;
    /**
     * Both tag lists share the BrandTagInfo id/name shape, so people tags and symptom tags can be
     * rendered by the same code.
     */
    private List<BrandTagInfo> applicablePeople;
    private List<BrandTagInfo> applicableSymptoms;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getBrandBanner() {
        return brandBanner;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getDisease() {
        return disease;
    }

    public String getSymptom() {
        return symptom;
    }

    public List<BrandTagInfo> getApplicablePeople() {
        return applicablePeople;
    }

    public List<BrandTagInfo> getApplicableSymptoms() {
        return applicableSymptoms;
    }
}
