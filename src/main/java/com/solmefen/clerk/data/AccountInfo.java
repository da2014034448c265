/*
 * Read-only holder for one withdrawal account, with getters only; being Serializable, it can
 * travel in an Intent or Bundle extra between screens.
 */
package com.solmefen.clerk.data;

import java.io.Serializable;

/**
 * 绑定的提现账户（微信或银行卡）
 */
public class AccountInfo implements Serializable {

    private String accountTypeName;
    private String accountNumber;
    private String accountName;
    private String idNumber;

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
