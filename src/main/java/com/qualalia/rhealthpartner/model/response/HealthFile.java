package com.qualalia.rhealthpartner.model.response;

/**
 * One of a patient's health files (result.healthFiles[]): an image or a PDF.
 */
public class HealthFile {

    private String id;
    private String fileName;
    private String fileUrl;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
