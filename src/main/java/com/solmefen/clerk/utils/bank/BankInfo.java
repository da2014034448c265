/*
 * Immutable bank entry with a short code, a name and an icon.
 */
package com.solmefen.clerk.utils.bank;

import com.solmefen.clerk.R;

/**
 * 银行：简称、名称与图标
 */
public class BankInfo {

    private final String abbreviation;

    private final String name;

    public BankInfo(String abbreviation, String name) {
        this.abbreviation = abbreviation;
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same mipmap for every bank; abbreviation and name have no effect on it.
     */
    public int getImageId() {
        return R.mipmap.ic_bingding_bank;
    }
}
