/*
 * Shows an appointment's details taken from the fragment arguments, lets the user pick a new date
 * and start time, and sends a confirmation request for it. onViewCreated finds the views, reads
 * the arguments, creates the progress dialog, sets the click listeners and fills the fields, in
 * that order. On save, onClick takes the picked date and time where set and the argument values
 * otherwise, and timecheck passes them on to performAcceptAppointmentlAPI only if they lie in the
 * future. That method sends the request through CustomLoader, and loadListener handles the reply.
 * A successful reply opens a dialog whose OK button leads back to MainActivity.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.MainActivity;
import com.qualalia.rhealthpartner.dialogfragments.DialogSelectionFragment;
import com.qualalia.rhealthpartner.interfaces.DialogSelectionInterface;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.AcceptAppointmentParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as click listener for the date row, the time row and the save button, as a touch listener
 * that hides the keyboard, and as the callback of the success dialog opened by customDialog.
 */
public class ConfirmDetailFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, DialogSelectionInterface{
    public static final String TAG=ConfirmDetailFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private EditText mEditTextFirstName,mEditTextHspitalName,mEditTextReqDate,mEditTextAppointmtntType;
    private AutoCompleteTextView mAutoCompleteSearchKey;
    private TextInputLayout mTextInputLayoutFirstName,mTextInputLayoutHospital,mTextInputLayoutReqDate,mTextInputLayoutAppointmentType;
    private TextView  mTextViewTimeToSetStartTime,mTextViewCalenderToSetdate;
    Date mDate,mDate1;
    private LinearLayout mLinearLayoutClickStartTime,mLinearLayoutCalender;
    private String monthString, mSelectedDate;
    /**
     * mHour, mMinute, mYear, mMonth and mDay are refilled from the clock just before a picker
     * opens and serve only as the picker's starting values; mMonth is zero-based, as Calendar
     * gives it.
     */
    private int mHour, mMinute,mDay,mMonth,mYear;
    /**
     * currentStartTime holds the picked time as "hh:mm AM/PM"; while it is null or empty the
     * argument time mStrappointmentTime is used instead, both in onClick and in the request.
     */
    private String currentStartTime, currentEndTime;
    private Button mButtonSaveAppointment;
    /**
     * The mStr fields hold the argument values from checkBundle; a key missing from the arguments
     * leaves its field null.
     */
    private String mStrPatientName,mStrHospitalName,mStrRequestedDate,mStrAppointmentType,mFormattedDate,mFormattedStartTime,mAppoinmentDate,mAppoinmentStartTime,mFormattedEndTime,mAppoinmentEndTime,mStrAppointmentDate;
    private String mStrappointmentTime,mStrRateperSession,mStrRateperAudioSession,mStrAppointmentId;

    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // onAttach runs before onCreate, so mFragmentInterface is already set here; onResume sets
        // the bar again on each return to the screen.
        setActionbarTitle();
    }

    private void setActionbarTitle() {
        // mFragmentInterface is null after onDetach, so the bar is only touched while attached.
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle("Edit Appointment");
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_new_appoinment_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initListener and initValues, which use the views, and
        // checkBundle must come before initValues, which shows the argument strings.
        initView(view);
        checkBundle();
        initArrayList();
        initListener();
        initValues();
    }


    //on Resume


    @Override
    public void onResume() {
        super.onResume();
        setActionbarTitle();
    }


    /*Call Custom Dialog Box*/
    private void customDialog(int dialogId, String message, boolean isCancel) {
        // The dialog gets this fragment as its callback, so its buttons come back to
        // onPositiveButtonClick or onNegativeButtonClick with the same dialogId.
        FragmentManager manager = getFragmentManager();
        DialogSelectionFragment dialogSelectionFragment = DialogSelectionFragment
                .newInstance("", message, "OK", "CANCEL", isCancel, this, dialogId);
        dialogSelectionFragment.show(manager, "Dialog");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the host activity does not implement FragmentInterface, rather than
        // later when the action bar is set.
        if (context instanceof FragmentInterface) {
            mFragmentInterface = (FragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Fragmentinterface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running when the screen goes leaves no dialog window behind.
        mProgressDialog.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }

    private void checkBundle() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            mStrPatientName = bundle.getString("PATIENTNAME");
            mStrHospitalName = bundle.getString("HOSPITALNAME");
            mStrRequestedDate = bundle.getString("REQDATE");
            mStrAppointmentType = bundle.getString("APPTYPE");
            mStrAppointmentDate = bundle.getString("APPDATE");
            mStrappointmentTime = bundle.getString("APPTIME");
            mStrRateperSession = bundle.getString("RATESESSION");
            mStrRateperAudioSession = bundle.getString("RATEAUDIOSESSION");
            mStrAppointmentId = bundle.getString("APPID");

        }
    }
    private void initArrayList() {
        // One progress dialog, bound to the host activity, is created per view and reused by every
        // request this screen sends.
        mProgressDialog = new ProgressDialog(getActivity());

    }
    private void timecheck(String dateofapp, String timeofapp) {
        // Joins date and time and parses them with the pattern below. For example, "5/3/2024" from
        // the date picker and "02:30 PM" from the time picker give "5/3/2024 02:30 PM". The
        // lenient parser accepts the one-digit day and month.
        String dateofappwithtime = dateofapp + " " + timeofapp;

        String mCurrentdateandTime = CommonFunctions.getCurrentDateTimeFormattedStringForConfirm();

        // Both moments are parsed with this pattern, which has no seconds, so the check works at
        // whole minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US);


        Date mCurrentDate=null;
        Date mAppintDate=null;

        //Parsing the date
        try {
            mAppintDate = sdf.parse(dateofappwithtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            mCurrentDate = sdf.parse(mCurrentdateandTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        /*********AppintDate is new appintment date *******/
        /********mCurrentDate is current date************/

        //calculating the difference in miliseconds
        long difference = mAppintDate.getTime() - mCurrentDate.getTime();

        //calculating the difference in minutes
        long differenceMinutes = difference / (60 * 1000);

        //calculating the difference in hours
        long differenceHours = difference / (60 * 60 * 1000);

        //calculating the difference in days
        long differenceDays = difference / (24 * 60 * 60 * 1000);

        //converting long to String
        String hourDifference = Long.toString(differenceHours);
        String minutDifference = Long.toString(differenceMinutes);

        //converting String to int

        int hourdiff=Integer.parseInt(hourDifference);
        int minutediff=Integer.parseInt(minutDifference);

        // A moment equal to or before now is refused. For example, an appointment at 14:30 checked
        // at 14:30 gives a difference of 0, so the toast is shown and no request is sent.
        if (difference <= 0) {
            Toast.makeText(getActivity(), "Please enter future appointment date and time.", Toast.LENGTH_SHORT).show();
        } else {
                performAcceptAppointmentlAPI();
        }


    }

    private void performAcceptAppointmentlAPI() {
        // Without a network the user only sees a toast; the progress dialog is not shown and no
        // request is made.
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            // Shown before the request starts; each loadListener callback dismisses it.
            mProgressDialog.show();
            CustomLoader customLoader=new CustomLoader();
            AcceptAppointmentParamModel acceptAppointmentParamModel = new AcceptAppointmentParamModel();
            // Function name and group id are fixed strings, and the three flag fields are always
            // sent empty.
            acceptAppointmentParamModel.setFunctionName("confirmVideoAppointment");
            acceptAppointmentParamModel.setAppointmentId(mStrAppointmentId);
            acceptAppointmentParamModel.setmGroupId("com.qualalia.drexamplepractitioner");
            acceptAppointmentParamModel.setRatePerSession(mStrRateperSession);
            acceptAppointmentParamModel.setRatePerSessionAudio(mStrRateperAudioSession);
            acceptAppointmentParamModel.setIsConfirmAndDeduct("");
            acceptAppointmentParamModel.setIsReferralWithOtp("");
            acceptAppointmentParamModel.setSiteId("");
            // Same choice as onClick makes for timecheck: the picked date if there is one, else
            // the argument date, so the values sent are the ones that passed the future check.
            if(mSelectedDate!=null&&!mSelectedDate.isEmpty()){
             acceptAppointmentParamModel.setAppointmentDate(mSelectedDate);
            }
            else{
                acceptAppointmentParamModel.setAppointmentDate(mStrAppointmentDate);

            }
            if(currentStartTime!=null&&!currentStartTime.isEmpty()){
                acceptAppointmentParamModel.setAppointmentTime(currentStartTime);

            }else{
                acceptAppointmentParamModel.setAppointmentTime(mStrappointmentTime);
            }

            // The task name "acceptAppointment" is the key that loadListener.onSuccess switches
            // on; a reply under any other task name is ignored there.
            customLoader.loadTask(getActivity(),loadListener,"acceptAppointment",acceptAppointmentParamModel);

        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initialise the views
     *
     * @param view root view
     */
    private void initView(View view) {
        // Every id must exist in fragment_confirm_new_appoinment_page, since later calls use these
        // fields without null checks.
        mEditTextFirstName=view.findViewById(R.id.editTextFirstName);
        mEditTextHspitalName=view.findViewById(R.id.editTextHospitalName);
        mEditTextReqDate=view.findViewById(R.id.editTextReqDate);
        mEditTextAppointmtntType=view.findViewById(R.id.editTextAppointmentType);
        mButtonSaveAppointment=view.findViewById(R.id.btnsaveappointment);
        mTextInputLayoutFirstName=view.findViewById(R.id.firstNameWrapper);
        mTextInputLayoutHospital=view.findViewById(R.id.HospitalNameWrapper);
        mTextInputLayoutReqDate=view.findViewById(R.id.RequestedDAteWrapper);
        mTextInputLayoutAppointmentType=view.findViewById(R.id.appointmentTypeWrapper);
        mLinearLayoutCalender=view.findViewById(R.id.LinearLayoutDate1);
        mLinearLayoutClickStartTime=view.findViewById(R.id.LinearLayoutStartTime);
        mTextViewCalenderToSetdate=view.findViewById(R.id.TextviewDateSet1);
        mTextViewTimeToSetStartTime=view.findViewById(R.id.StartTimeTextView);

    }

    /**
     * Handle Listener
     */
    private void initListener() {
        // Only these three views get a click listener, matching the three cases in onClick.
        mLinearLayoutCalender.setOnClickListener(this);
        mLinearLayoutClickStartTime.setOnClickListener(this);
        mButtonSaveAppointment.setOnClickListener(this);

    }

    private void initValues() {
        mEditTextFirstName.setText(mStrPatientName);
        mEditTextHspitalName.setText(mStrHospitalName);


        Date date = null;

        // The requested date is expected in 24-hour form, e.g. "2024-03-05 12:30:00"; a null or
        // unparsable value leaves date null and format below throws.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            // The format calls below read date whether or not this parse succeeded.
            date = formatter.parse(mStrRequestedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The two output patterns use the default locale, unlike the parser above. For example,
        // "2024-03-05 14:30:00" shows as "05/03/2024  2:30 PM", with two spaces between date and
        // time.
        SimpleDateFormat timeFormatForTimeFormat = new SimpleDateFormat("h:mm a");
        String formattedTime = timeFormatForTimeFormat.format(date);

        SimpleDateFormat dateFormatForDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = dateFormatForDateFormat.format(date);

        mEditTextReqDate.setText(formattedDate + "  " + formattedTime);


        mEditTextAppointmtntType.setText(mStrAppointmentType);
        // The appointment date and time are shown as received, and timecheck parses these same
        // strings when nothing is picked, so they must fit "dd/MM/yyyy h:mm a".
        mTextViewCalenderToSetdate.setText(mStrAppointmentDate);
        mTextViewTimeToSetStartTime.setText(mStrappointmentTime);


    }
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mAutoCompleteSearchKey.getWindowToken(), 0);
        }
    }
    /*****************Date set in text view****************/
    private void showDatePicker() {
        // Fills mYear, mMonth and mDay so the picker opens on today.
        getCurrentDate();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added. Day and month are not padded, so 5
                // March 2024 becomes "5/3/2024".
                mSelectedDate = String.valueOf(dayOfMonth) + "/" + String.valueOf(monthOfYear + 1) + "/" + String.valueOf(year);
                mTextViewCalenderToSetdate.setText(mSelectedDate);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
        // The minimum is set one second before now, so today can still be picked but earlier days
        // are disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
    }



    private static String formatDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(0);
        cal.set(year, month, day);
        Date chosenDate = cal.getTime();
        SimpleDateFormat df_medium_us = new SimpleDateFormat("dd/mm/yyyy", Locale.US);
        return df_medium_us.format(chosenDate);
    }

    /*****************Start Time set in text view****************/
    private void showTimePickerStartTime() {
        getCurrentTime();
        // Opens at the current time, and the last argument (false) puts the picker in 12-hour
        // mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                // Hours 0 to 12 are kept and 13 to 23 lose 12, then the result is padded to two
                // digits. For example, 14:05 gives "02:05 PM", 12:00 gives "12:00 PM" and 0:15
                // gives "00:15 AM".
                String hoursStr = (hourOfDay <= 12) ? "" + hourOfDay : "" + (hourOfDay - 12);
                hoursStr = (hoursStr.length() < 2) ? "0" + hoursStr : "" + hoursStr;
                String minuteStr = (minutes < 10) ? "0" + minutes : "" + minutes;
                String am_pm = (hourOfDay < 12) ? "AM" : "PM";
                currentStartTime = hoursStr + ":" + minuteStr + " " + am_pm;
                // mAppoinmentStartTime keeps the 24-hour form, for example "14:05:00"; timecheck
                // and the request use currentStartTime.
                String hours24Str = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
                if (hourOfDay <= 12) {
                    mAppoinmentStartTime = hours24Str + ":" + minuteStr + ":" + "00";
                } else {
                    mAppoinmentStartTime = hourOfDay + ":" + minuteStr + ":" + "00";
                }

                mTextViewTimeToSetStartTime.setText(currentStartTime);

            }
        }, mHour, mMinute, false);
        timePickerDialog.show();

    }


    private void getCurrentTime() {

        final Calendar c = Calendar.getInstance();

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

    }


    private void getCurrentDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        mDay = c.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the home item, which ends its handling here with no further action; any
        // other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LinearLayoutDate1:
                showDatePicker();
                break;

            case R.id.LinearLayoutStartTime:
                showTimePickerStartTime();
                break;

            case R.id.btnsaveappointment:
                // Each part falls back on its own. With both date and time picked, both picks are
                // checked. With only the date picked, the argument time is used, and with only the
                // time picked, the argument date is used. With neither picked, both argument
                // values are checked.
                if((mSelectedDate!=null&&!mSelectedDate.isEmpty())||(currentStartTime!=null&&!currentStartTime.isEmpty())) {
                    if (mSelectedDate != null && !mSelectedDate.isEmpty() && currentStartTime != null && !currentStartTime.isEmpty()) {
                        timecheck(mSelectedDate, currentStartTime);
                    } else if (mSelectedDate != null && !mSelectedDate.isEmpty()) {
                        timecheck(mSelectedDate, mStrappointmentTime);

                    } else if (currentStartTime != null && !currentStartTime.isEmpty()) {
                        timecheck(mStrAppointmentDate, currentStartTime);

                    }
                }else{
                    timecheck(mStrAppointmentDate, mStrappointmentTime);

                }
                break;
        }
    }
    /**
     * Any failure, including a null input, which makes parse throw, returns an empty string rather
     * than an exception.
     */
    public static String getDateFormat(String inputDt) {
        try {


            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-mm-dd");
            SimpleDateFormat outFormat = new SimpleDateFormat("mm/dd/yyyy");

            Date output = inFormat.parse(inputDt);
            return outFormat.format(output);

        } catch (Exception e) {
            return "";
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard for whichever view has focus, and returns false so the touch still
        // reaches the touched view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().getCurrentFocus();
        if (v != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        return false;
    }

    @Override
    public void onPositiveButtonClick(int dialogId) {
        // The only dialog opened here is the booking success dialog, so OK always leads home.
        goHomeScreen();
    }

    private void goHomeScreen() {
        // CLEAR_TOP reuses a MainActivity already in the task and removes the activities above it;
        // finish then closes the current host activity as well.
        Intent in=new Intent(getActivity(), MainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        getActivity().finish();

    }


    @Override
    public void onNegativeButtonClick(int dialogId) {
    }


    private CustomLoader.LoadListener loadListener =new CustomLoader.LoadListener() {
        // Holds the most recent reply cast to ResponseModel; it is overwritten on each success
        // callback.
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object response, String task) {
            // As in onError, a reply that comes after the user left has no screen to show it on.
            if (!isAdded()) return;
            responseModel=(ResponseModel)response;
            switch (task) {
                case "acceptAppointment":
                    // CommonFunctions.isSuccess decides the outcome; on failure, the server's
                    // error message is shown in a toast.
                    if (CommonFunctions.isSuccess(responseModel)){

                        mProgressDialog.dismiss();
                        // Success dialog with cancel disabled, so the user leaves only through OK,
                        // which leads home.
                        customDialog(Constants.DialogFragmentConstants.ACTION_APPOINTMENT_BOOK_SUCCESS, getString(R.string.dlg_box_appintmnt), false);

                    }else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();

                    }

                    break;

            }
        }



        @Override
        public void onError(VolleyError error, String task) {
            // Stops here if the fragment is no longer attached, as getActivity would be null; the
            // progress dialog was dismissed when its view went.
            if (!isAdded()) return;
            Toast.makeText(getActivity(), "Something went error", Toast.LENGTH_SHORT).show();
            mProgressDialog.dismiss();
        }

        @Override
        public void onResponseError(Exception error) {
            // Same attachment guard as in onSuccess and onError.
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Response Error", Toast.LENGTH_SHORT).show();
        }

    };

}
