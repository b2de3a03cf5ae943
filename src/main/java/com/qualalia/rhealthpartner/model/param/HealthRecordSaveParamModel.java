/*
 * Describes a health record or file to save: the ids of hospital, patient, user and doctor, a
 * description and a dental type, and folder, image, file and text-file names, all as Strings.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveFiles" and "addPrescription" tags; PostParams maps them to the wire keys.
 */
public class HealthRecordSaveParamModel extends PostParamModel {

    private String hospitalId;
    private String patientId;
    /**
     * description, dentalType, folderName, imageName, userId and fileName have getters only. No
     * method of this class assigns them, so they read as null unless set from outside its methods.
     */
    private String description;
    private String dentalType;
    private String folderName;
    private String imageName;
    private String userId;
    private String doctorId;
    private String fileName;
    /**
     * fileName and txtFileName are two separate names, and setting one does not fill the other.
     */
    private String txtFileName;

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDescription() {
        return description;
    }

    public String getDentalType() {
        return dentalType;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }
}
