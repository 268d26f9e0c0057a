package com.ixrerex.core.models;

/** The image file a scan part saved (encrypted with the session key): its path, mime type and file type. */
public class FileDataModel {
    private String mimeType;
    private String fileType;
    private String path;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
