/*
 * Mutable and Serializable, so a caller can fill url, fileName and title through setters and pass
 * the whole object as an Intent or Bundle extra.
 */
package com.solmefen.clerk.models;

import java.io.Serializable;

/**
 * 安装包下载：地址、文件名、通知标题
 */
public class ApkDownloadInfo implements Serializable {

    private String url;
    private String fileName;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
