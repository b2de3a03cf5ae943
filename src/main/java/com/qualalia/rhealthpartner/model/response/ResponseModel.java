package com.qualalia.rhealthpartner.model.response;

/**
 * Reply envelope of every request: {"success", "errorMessage", "successMessage", "result"}.
 */
public class ResponseModel {

    private Integer success;
    private String errorMessage;
    private String successMessage;
    private Result result;

    public Integer getSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public Result getResult() {
        return result;
    }
}
