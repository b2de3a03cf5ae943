/*
 * Selects saved appointments by user and by a month and year. All three are held as Strings and
 * returned unchanged by their getters.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "getallsvedappoinments" tag; PostParams maps them to the wire keys.
 */
public class GetAllSavedAppoinmentsParamModel extends PostParamModel {

    private String mUsers_Id;
    /**
     * Month and year are text, so a value such as "3" or "03" is kept exactly as given, and
     * nothing here checks its range.
     */
    private String selectedMonth;
    private String selectedYear;

    public String getmUsers_Id() {
        return mUsers_Id;
    }

    public void setmUsers_Id(String mUsers_Id) {
        this.mUsers_Id = mUsers_Id;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }
}
