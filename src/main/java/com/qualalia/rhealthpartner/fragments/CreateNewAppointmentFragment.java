/*
 * Fills a form from the arguments, loads the appointment statuses, and then sends either a new
 * appointment or a change to an existing one. onCreateView reads the patient, hospital and
 * optional appointment fields, seeds the date and times, picks the type, and requests
 * "getDropdownConfigurations". The listener then fills the status spinner behind a placeholder
 * entry. The pickers rewrite the text views through the two shared formats, and save reads those
 * texts back. After a successful save a one-button dialog appears, and its OK pops this fragment
 * off the back stack.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.dialogfragments.DialogSelectionFragment;
import com.qualalia.rhealthpartner.interfaces.DialogSelectionInterface;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.CreateNewAppointmentParamModel;
import com.qualalia.rhealthpartner.model.param.PostParamModel;
import com.qualalia.rhealthpartner.model.response.AppointmentStatus;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A new appointment for the patient of the arguments, or, with an appointmentId (the calendar's
 * Edit), that appointment changed. Date "dd MMM yyyy" and times "hh:mm a" (Locale.US); the end
 * must come after the start and a status must be chosen.
 */
public class CreateNewAppointmentFragment extends Fragment implements View.OnClickListener, DialogSelectionInterface {

    public static final String TAG = CreateNewAppointmentFragment.class.getSimpleName();
    /**
     * The type spinner shows these in this order, and the chosen string itself is sent as the
     * appointment type.
     */
    private static final String[] APPOINTMENT_TYPES = {Constants.GeneralConstants.STATUS_IN_PERSON,
            Constants.GeneralConstants.STATUS_WALK_IN, Constants.GeneralConstants.STATUS_VIDEO,
            Constants.GeneralConstants.STATUS_AUDIO, Constants.GeneralConstants.STATUS_CALL_A_DOCTOR};
    private FragmentInterface mFragmentInterface;
    private ProgressDialog mProgressDialog;
    private TextView mTextViewDate, mTextViewStartTime, mTextViewEndTime;
    private EditText mEditTextReason;
    private Spinner mSpinnerStatus, mSpinnerType;
    /**
     * Statuses in server order; spinner position p maps to index p - 1, because position 0 is the
     * placeholder.
     */
    private ArrayList<AppointmentStatus> mArrayListStatus;
    /**
     * mStrAppointmentId decides create versus edit: null means create, any non-null value means
     * edit, for both the button label and the request tag.
     */
    private String mStrPatientId, mStrFirstName, mStrLastName, mStrEmailId, mStrPhone, mStrGender,
            mStrHospitalId, mStrHospitalName, mStrStatusId, mStrAppointmentId;
    /**
     * The same formats write and parse the text views, so any date or time put there, argument
     * values included, must match these patterns or parsing throws.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.CREATE_NEW_APPOINTMENT);
        mFragmentInterface.showActionBar(true);
        mFragmentInterface.showHomeButton(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_new_appointment, container, false);
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListStatus = new ArrayList<>();
        mTextViewDate = view.findViewById(R.id.textViewAppointmentDate);
        mTextViewStartTime = view.findViewById(R.id.textViewStartTime);
        mTextViewEndTime = view.findViewById(R.id.textViewEndTime);
        mEditTextReason = view.findViewById(R.id.editTextReason);
        mSpinnerStatus = view.findViewById(R.id.spinnerStatus);
        mSpinnerType = view.findViewById(R.id.spinnerAppointmentType);
        Button buttonSave = view.findViewById(R.id.btnSaveAppointment);

        Bundle bundle = getArguments();
        // Bundle.getString gives null for a missing key, so absent optional fields stay null.
        mStrPatientId = bundle.getString(Constants.BundleParameters.PATIENT_ID);
        mStrFirstName = bundle.getString(Constants.BundleParameters.PATIENT_FIRSTNAME);
        mStrLastName = bundle.getString(Constants.BundleParameters.PATIENT_LASTNAME);
        mStrEmailId = bundle.getString(Constants.BundleParameters.PATIENT_EMAIL_ID);
        mStrPhone = bundle.getString(Constants.BundleParameters.PATIENT_PHONE_NUMBER);
        mStrGender = bundle.getString(Constants.BundleParameters.PATIENT_GENDER);
        mStrHospitalId = bundle.getString(Constants.BundleParameters.PATIENT_HOSPITAL_ID);
        mStrHospitalName = bundle.getString(Constants.BundleParameters.PATIENT_HOSPITAL_NAME);
        mStrStatusId = bundle.getString(Constants.BundleParameters.PATIENT_STATUS_ID);
        mStrAppointmentId = bundle.getString(Constants.BundleParameters.APPOINTMENT_ID);
        // A new appointment starts on today at the current time.
        String now = mTimeFormat.format(new Date());
        // Argument values win; the current-date default applies only when the key is absent or
        // null.
        mTextViewDate.setText(bundle.getString(Constants.BundleParameters.PATIENT_APPOINTMENT_DATE, mDateFormat.format(new Date())));
        // Start and end both default to the same current time, so a new appointment cannot be
        // saved until the end time is moved later.
        mTextViewStartTime.setText(bundle.getString(Constants.BundleParameters.PATIENT_APPOINTMENT_START_TIME, now));
        mTextViewEndTime.setText(bundle.getString(Constants.BundleParameters.PATIENT_APPOINTMENT_END_TIME, now));
        mEditTextReason.setText(bundle.getString(Constants.BundleParameters.PATIENT_APPOINTMENT_REASON));
        ((TextView) view.findViewById(R.id.textViewPatientName)).setText(mStrFirstName + " " + mStrLastName);
        ((TextView) view.findViewById(R.id.textViewPatientDetails)).setText(mStrHospitalName + "\n" + mStrPhone);

        mSpinnerType.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, APPOINTMENT_TYPES));
        // indexOf gives -1 for a missing or unknown type, and Math.max turns that into 0, the
        // first type.
        mSpinnerType.setSelection(Math.max(0, Arrays.asList(APPOINTMENT_TYPES).indexOf(bundle.getString(Constants.BundleParameters.PATIENT_APPOINTMENT_TYPE))));
        buttonSave.setText(mStrAppointmentId != null ? Constants.GeneralConstants.BUTTON_TITLE_SAVE : Constants.GeneralConstants.BUTTON_TITLE_CREATE);

        mTextViewDate.setOnClickListener(this);
        mTextViewStartTime.setOnClickListener(this);
        mTextViewEndTime.setOnClickListener(this);
        buttonSave.setOnClickListener(this);
        // Requested on every view build; the status spinner stays empty until the response
        // arrives.
        performGetStatusesAPI();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewAppointmentDate:
                showDatePicker();
                break;
            case R.id.textViewStartTime:
            case R.id.textViewEndTime:
                // Both time fields share one picker method; the clicked view is passed so the
                // result goes back into it.
                showTimePicker((TextView) v);
                break;
            case R.id.btnSaveAppointment:
                // The times parse onto the same base day, so only the time of day counts; e.g.
                // start "09:30 AM" with end "09:15 AM" is refused, and equal times are refused too
                // because after() is strict.
                if (!parse(mTimeFormat, mTextViewEndTime).after(parse(mTimeFormat, mTextViewStartTime))) {
                    Toast.makeText(getActivity(), "End time must be after the start time", Toast.LENGTH_SHORT).show();
                } else if (mSpinnerStatus.getSelectedItemPosition() < 1) {
                    Toast.makeText(getActivity(), "Please select a status", Toast.LENGTH_SHORT).show();
                } else {
                    performSaveAppointmentAPI();
                }
                break;
        }
    }

    private Date parse(SimpleDateFormat format, TextView textView) {
        try {
            return format.parse(textView.getText().toString());
        } catch (ParseException e) {
            // Wraps ParseException as unchecked so callers need no try; text that does not match
            // the format ends here.
            throw new IllegalStateException(e);
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Opens the picker on the date currently shown.
        calendar.setTime(parse(mDateFormat, mTextViewDate));
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The hour and minute keep the current time's values, but only the date part is
                // formatted, so they are dropped.
                picked.set(year, month, dayOfMonth);
                mTextViewDate.setText(mDateFormat.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTimePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(mTimeFormat, textView));
        // The false flag below gives a 12-hour picker, matching the "hh:mm a" text.
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar picked = Calendar.getInstance();
                // The calendar's date is today, but only the time is formatted, so the date part
                // is dropped.
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                textView.setText(mTimeFormat.format(picked.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    private void performGetStatusesAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            PostParamModel model = new PostParamModel();
            // Only the user and group ids are sent; the response supplies the statuses.
            model.setmUserId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "getDropdownConfigurations", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void performSaveAppointmentAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            CreateNewAppointmentParamModel model = new CreateNewAppointmentParamModel();
            model.setmUsers_Id(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setmHospital_Id(mStrHospitalId);
            model.setmTask(mEditTextReason.getText().toString().trim());
            // Minus one skips the placeholder; e.g. with statuses A and B the spinner holds
            // placeholder, A, B, and position 2 sends B's id.
            model.setmStatus_Id(mArrayListStatus.get(mSpinnerStatus.getSelectedItemPosition() - 1).getStatusId());
            model.setmPatient_Id(mStrPatientId);
            model.setmFirstName(mStrFirstName);
            model.setmLastName(mStrLastName);
            model.setmMobileNumber(mStrPhone);
            model.setmEmail_Id(mStrEmailId);
            model.setmGender(mStrGender);
            model.setmAppointmentType((String) mSpinnerType.getSelectedItem());
            model.setmStartTime(mTextViewStartTime.getText().toString());
            model.setmEndTime(mTextViewEndTime.getText().toString());
            // Only the date goes through CommonFunctions.getDateFormat; the times are sent as the
            // displayed "hh:mm a" text.
            model.setAppointmentDate(CommonFunctions.getDateFormat(mTextViewDate.getText().toString()));
            // The appointment time sent is the start time text.
            model.setAppointmentTime(mTextViewStartTime.getText().toString());
            // Null for a new appointment; the same null check picks the request tag below.
            model.setmAppointmentId(mStrAppointmentId);
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener,
                    mStrAppointmentId != null ? "editAppointment" : "createnewAppointment", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPositiveButtonClick(int code) {
        // The save-success dialog is the only one opened with this listener, so OK always leaves
        // this screen.
        getFragmentManager().popBackStack();
    }

    /**
     * Nothing to do: the success dialog is opened without a negative button.
     */
    @Override
    public void onNegativeButtonClick(int code) {
    }

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // Responses that arrive after detach are dropped before any view or activity is used.
            if (!isAdded()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            // A refused response shows the server message for either request, and the spinner and
            // form stay as they were.
            if (!CommonFunctions.isSuccess(responseModel)) {
                Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else if (tag.equals("getDropdownConfigurations")) {
                // Appended without clearing; the list is made new in onCreateView, so each view
                // build starts empty.
                mArrayListStatus.addAll(responseModel.getResult().getAppointmentStatuses());
                ArrayList<String> names = new ArrayList<>();
                names.add(Constants.GeneralConstants.SELECT_STATUS);
                int selected = 0;
                for (AppointmentStatus status : mArrayListStatus) {
                    names.add(status.getStatusName());
                    // Matches the status id from the arguments; for a new appointment that id is
                    // null, nothing matches and the placeholder stays selected. If two match, the
                    // later one wins.
                    if (status.getStatusId().equals(mStrStatusId)) {
                        // The position just added; e.g. the second status lands at position 2.
                        selected = names.size() - 1;
                    }
                }
                mSpinnerStatus.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
                mSpinnerStatus.setSelection(selected);
            } else {
                // Any other successful tag is a save, whether create or edit, and the same message
                // dialog covers both.
                DialogSelectionFragment dialog = DialogSelectionFragment.newInstance("", responseModel.getSuccessMessage(),
                        Constants.GeneralConstants.OK, Constants.GeneralConstants.CANCEL, false,
                        CreateNewAppointmentFragment.this, Constants.DialogFragmentConstants.ACTION_APPOINTMENT_BOOK_SUCCESS);
                // Not cancelable and with only OK, so the user has to press OK, which pops this
                // screen.
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), "Dialog");
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // Logged before the isAdded check, so the tag is recorded even for a detached
            // fragment.
            Log.i(TAG, "" + tag);
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponseError(Exception e) {
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    };
}
