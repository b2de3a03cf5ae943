/*
 * Shows a month grid of the user's saved appointments, a list of the appointments on the selected
 * day, and a detail dialog for each one. Arguments are read in onCreate and the calendar is set up
 * in onCreateView. onViewCreated then asks CustomLoader for the month's appointments, and
 * loadListener handles every reply by its operation key. A reply fills the full list; checkEvents
 * narrows it to the selected day for the list view, and showDotsDetails narrows it to the
 * displayed month and its day numbers. Month, year and grid offsets live in static fields of
 * MaterialCalendar, which several methods read. Swipe-to-delete and ending a consult each send a
 * request and then fetch the month again.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.activities.PDFViewerActivity;
import com.qualalia.rhealthpartner.adapters.MaterialCalendarAdapter;
import com.qualalia.rhealthpartner.adapters.SavedAppointmentAdapter;
import com.qualalia.rhealthpartner.design_utils.SwipeDismissListViewTouchListener;
import com.qualalia.rhealthpartner.dialogfragments.DialogSelectionFragment;
import com.qualalia.rhealthpartner.interfaces.DialogSelectionInterface;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.CompleteCallParamModel;
import com.qualalia.rhealthpartner.model.param.DeleteAppointmentParamModel;
import com.qualalia.rhealthpartner.model.param.GetAllSavedAppoinmentsParamModel;
import com.qualalia.rhealthpartner.model.response.Appointment;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.MaterialCalendar;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MaterialCalendarFragmentPage extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, DialogSelectionInterface {
    public static final String TAG = MaterialCalendarFragmentPage.class.getSimpleName();
    private GridView mCalendar;
    private TextView mMonthName;
    /**
     * Appointments in the displayed month, rebuilt by showDotsDetails. The calendar adapter is
     * created over this exact list object, so the list is cleared and refilled in place rather
     * than replaced, except in initArrayList, which is followed by a fresh adapter.
     */
    public static ArrayList<Appointment> mArrayListTempCurrentMonthList;
    private MaterialCalendarAdapter mMaterialCalendarAdapter;
    private FragmentInterface mFragmentInterface;

    private FloatingActionButton mFloatingActionButtonNewAppointment;
    private ProgressDialog mProgressDialog;
    /**
     * Public static, and reassigned with a new adapter each time setAdapterForListView runs for a
     * new day.
     */
    public static ListView mSavedAppointmentsListView;
    public static SavedAppointmentAdapter mSavedAppointmentAdapter;
    private LinearLayout mLinearLayoutNoAppointments, llAttachments;
    private ImageView mImageViewNoAppointmentCalendar, ivAttachment;
    private TextView mTxtViewPatientName, mTxtViewPatientGender, mTxtViewPatientEmailId, mTxtViewPatientPhnNum,
            mTxtViewPatientAppointmentDate, mTxtViewPatientAppointmentTime, mTxtViewPatientAppointmentReason, mTxtViewPatientMRNumber,
            mTxtViewPatientAppointmentMonth, mTxtViewAppointmentType, mTxtViewAppointmentStatusName;
    private ImageView mImageViewCall, mImgViewAppontmntType;
    private AlertDialog dialog;
    private ImageView mPrevious, mNext;
    public static int mNumEventsOnDay = 0;
    /**
     * Day-of-month numbers for the displayed month, one entry per appointment, so a day with three
     * appointments appears three times.
     */
    public static ArrayList<Integer> mSavedEventDays;
    private Button mEditAppointmentButton;
    private String mStrPatientName, mStrAppointmentStartTime, mStrAppointmentEndTime,
            mStrPatientPhnnum, mStrAppointmentDate, mStrPatientAppointmentTime, mStrPatientFirstName,
            mStrPatientLastName, mStrPatientGender, mStrPatientEmailId, mStrAppointmentStatusId, mStrAppointmentType,
            mStrPatientAppointmentReason, mStrPatientMRNumber, mStrAppointmentStatusName,
            mStrAppointmentId, mStrHospitalId, mStrHospitalName, mStrPatientId, mStrSelectedDate, mStrIsDoctorCompleted, mStrISDoctorIntiated, mStrIsPatientCompleted, mStrTransactionId;
    private TextView mTvTransactionid;
    private LinearLayout mCompleteCallButton;
    private String mAppointmentDate;
    private boolean mIsInitialCalendarLoading = true;
    /**
     * Grid position of the last tapped day cell. The value -1 means no tap since the last month
     * change, and showDotsDetails then checks the cell for today instead.
     */
    private int datePosition = -1;
    private boolean mLoadingFirst = true;
    private ErrorProgressView mErrorProgressView;
    /**
     * Two-digit month and four-digit year sent with the fetch. The code treats
     * MaterialCalendar.mMonth as zero-based and adds 1, so an mMonth of 2 becomes "03" and an
     * mMonth of 10 becomes "11".
     */
    private String selectedMonth = "", selectedYear = "";
    /**
     * One listener is shared by the three requests this fragment sends. onSuccess switches on the
     * operation string given to loadTask, so those keys must match the case labels exactly,
     * including their spelling.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        // Holds the last reply. The cast in onSuccess assumes every successful result is a
        // ResponseModel.
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String operation) {
            responseModel = (ResponseModel) result;
            switch (operation) {
                case "getallsvedappoinments":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        // Replaces the whole list with the server's answer for the requested month
                        // instead of merging, so nothing remains from an earlier month.
                        mArraylistSavedAllAppointments.clear();
                        mArraylistSavedAllAppointments.addAll(responseModel.getResult().getAppointments());
                        // mLoadingFirst is true whenever the view is made and after a month change.
                        // Only then is the selected date reset to the argument date or now, and the
                        // day list rebuilt. It is false after that first load, so a refetch after a
                        // delete or an ended consult keeps the current selection.
                        if (mLoadingFirst) {
                            mLoadingFirst = false;
                            if (mAppointmentDate != null) {
                                mStrSelectedDate = mAppointmentDate;
                            } else {
                                mStrSelectedDate = CommonFunctions.getCurrentDateTime();
                            }
                            // checkEvents matches dates with String.equals against the MM/dd/yyyy
                            // text from getFormattedDate, so the selected date must have that
                            // exact form for any appointment to match.
                            checkEvents(mStrSelectedDate);
                            MaterialCalendar.currentMonthClick(null, mMonthName, mCalendar, mMaterialCalendarAdapter);
                            if (mAppointmentDate != null) {
                                // Grid position of the argument's day. For example, mFirstDay 3
                                // and mSelectedDay 10 check cell 19.
                                final int selectedDayPosition = (MaterialCalendar.mFirstDay + 6) + MaterialCalendar.mSelectedDay;
                                mCalendar.setItemChecked(selectedDayPosition, true);
                            }
                        }
                        // Runs after every successful fetch, not only the first, so the month list
                        // and day numbers always come from the newest data.
                        showDotsDetails();
                        mProgressDialog.dismiss();
                    } else {
                        mProgressDialog.dismiss();
                        mErrorProgressView.setVisibility(View.VISIBLE);
                        // Shows the error view with type 2, the same type that both error
                        // callbacks use.
                        mErrorProgressView.setErrorType(2);
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "deleteAppointment":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        // deletedPosition and deletedListAdapter were stored by the swipe handler.
                        // Removing the row and notifying that adapter drops the appointment from
                        // the day list before the month is fetched again.
                        mTempArraylistSavedAllAppointments.remove(deletedPosition);
                        deletedListAdapter.notifyDataSetChanged();
                        // Keeps the refetch's reply from resetting the selected day, so the user
                        // stays on the day they deleted from.
                        mLoadingFirst = false;
                        // Recomputes the month strings from MaterialCalendar so the refetch asks
                        // for the month now displayed. For example, an mMonth of 8 gives "09".
                        if (MaterialCalendar.mMonth + 1 < 10) {
                            selectedMonth = "0" + String.valueOf(MaterialCalendar.mMonth + 1);
                        } else {
                            selectedMonth = String.valueOf(MaterialCalendar.mMonth + 1);
                        }
                        selectedYear = String.valueOf(MaterialCalendar.mYear);
                        performGetAllSavedAppoinmentsAPI();
                        MaterialCalendar.currentMonthClick(null, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        // Redraws from the list already held. When the refetch reply arrives, its
                        // own success branch calls showDotsDetails again.
                        showDotsDetails();
                        Toast.makeText(getActivity(), "Deleted", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // mLoadingFirst is not touched here. It is normally already false, so the refetch
                // keeps the current day selection.
                case "completeCall":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();

                        if (MaterialCalendar.mMonth + 1 < 10) {
                            selectedMonth = "0" + String.valueOf(MaterialCalendar.mMonth + 1);
                        } else {
                            selectedMonth = String.valueOf(MaterialCalendar.mMonth + 1);
                        }
                        selectedYear = String.valueOf(MaterialCalendar.mYear);
                        performGetAllSavedAppoinmentsAPI();
                        MaterialCalendar.currentMonthClick(null, mMonthName, mCalendar, mMaterialCalendarAdapter);
                        showDotsDetails();
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(VolleyError error, String operation) {
            Log.i("SavedAppnmnt:Error", "" + operation);
            // isAdded is false once the fragment has left its activity. Returning early keeps the
            // dialog and error view from being touched then.
            if (!isAdded()) {
                return;
            }
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }

        @Override
        public void onResponseError(Exception e) {
            // Called when a reply arrives but cannot be handled. Shows the same error view as
            // onError, but without the isAdded check.
            Log.i("SvdApnmt:ResponseError", "" + e.toString());
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }
    };
    /**
     * Set by the REMOVE handler and read by the deleteAppointment success branch. Only one delete
     * is tracked at a time, so a second confirmed swipe before the reply arrives overwrites both
     * values.
     */
    private SavedAppointmentAdapter deletedListAdapter;
    private int deletedPosition;
    private RelativeLayout rlHospital;
    /**
     * Every appointment returned by the last month fetch. checkEvents and showDotsDetails both
     * filter from it.
     */
    private ArrayList<Appointment> mArraylistSavedAllAppointments;
    /**
     * Appointments on the selected day. This list backs the list view, so a row position is an
     * index into it, and the swipe, detail and attachment handlers all index it by position.
     */
    private ArrayList<Appointment> mTempArraylistSavedAllAppointments;
    private Spinner spHospitals;
    Toolbar toolbar;

    /**
     * Replaces the static day-number list with a new empty one. getCalendarView calls it on every
     * view creation, before showDotsDetails clears and fills it.
     */
    public static void initSavedEventDays() {
        mSavedEventDays = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onAttach has already run at this point, so mFragmentInterface is set. rlHospital is
        // still null because no view has been made yet.
        super.onCreate(savedInstanceState);
        setActionbarTitle();
        // Must run before onCreateView, because getCalendarView chooses the calendar's starting
        // month from mAppointmentDate.
        checkBundle();
    }

    /**
     * Hides the hospital area of the toolbar and sets the title and home button. The null checks
     * let it run from onCreate before the views exist and at a time when no host interface is
     * attached.
     */
    private void setActionbarTitle() {
        if (rlHospital != null) {
            rlHospital.setVisibility(View.GONE);
        }
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle("Appointments");
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // By resume the view exists and rlHospital has been found, so the hospital area is hidden
        // here even though the onCreate call skipped it.
        setActionbarTitle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        return getCalendarView(view);
    }


    /**
     * Sets MaterialCalendar's static month state before any view code reads it. The state comes
     * from the argument date when one was given, otherwise from today. The order matters:
     * initListenerForCalendar reads mFirstDay and mCurrentDay, so the calendar info must be set
     * first.
     */
    private View getCalendarView(View view) {
        if (view != null) {

            if (mAppointmentDate != null) {
                MaterialCalendar.setCalendarInfo(mAppointmentDate);
            } else {
                MaterialCalendar.getInitialCalendarInfo();
            }

            initSavedEventDays();//For set Saved Events to Calendar
            initViewsForCalendar(view);
            initControls();
            initListenerForCalendar();
        }
        return view;
    }

    /**
     * Reads the "appointmentDate" argument. With no arguments or no such key, mAppointmentDate
     * stays null and the calendar opens on today's month.
     */
    private void checkBundle() {
        Bundle args = getArguments();
        if (args != null) {
            mAppointmentDate = args.getString("appointmentDate");
        }
    }

    /**
     * Runs twice per view creation: from getCalendarView and again from onViewCreated. The second
     * run builds the adapter over the new month list made by initArrayList.
     */
    private void initListenerForCalendar() {
        if (mPrevious != null) {
            mPrevious.setOnClickListener(this);
        }
        if (mMonthName != null) {
            final Calendar calendar = Calendar.getInstance();
            if (calendar != null) {
                // Shows the device's current month and year, with the month name in full in the
                // default locale and the year after a space.
                mMonthName.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + calendar.get(Calendar.YEAR));
            }
        }
        if (mNext != null) {
            mNext.setOnClickListener(this);
        }
        if (mCalendar != null) {
            mCalendar.setOnItemClickListener(this);
            // Builds a new adapter on each call, over whatever list the static field holds at that
            // moment.
            mMaterialCalendarAdapter = new MaterialCalendarAdapter(getActivity(), mArrayListTempCurrentMonthList);
            mCalendar.setAdapter(mMaterialCalendarAdapter);

            //For initially show current date as a selected date
            if (MaterialCalendar.mCurrentDay != -1 && MaterialCalendar.mFirstDay != -1) {
                // For example, mFirstDay 2 and mCurrentDay 15 check cell 23.
                final int selectedDayPosition = (MaterialCalendar.mFirstDay + 6) + MaterialCalendar.mCurrentDay;
                mCalendar.setItemChecked(selectedDayPosition, true);
                if (mMaterialCalendarAdapter != null) {
                    mMaterialCalendarAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initViewsForCalendar(View view) {
        // The toolbar is looked up in the hosting activity, not in this fragment's view. The
        // activity's layout must contain R.id.toolbar, and it must hold R.id.rl_hospital.
        toolbar = getActivity().findViewById(R.id.toolbar);
        rlHospital = toolbar.findViewById(R.id.rl_hospital);
        mLinearLayoutNoAppointments = view.findViewById(R.id.emptyElement);
        mImageViewNoAppointmentCalendar = view.findViewById(R.id.imageCalendar);
        mFloatingActionButtonNewAppointment = view.findViewById(R.id.fabNewAppointment);
        mPrevious = view.findViewById(R.id.material_calendar_previous);
        mMonthName = view.findViewById(R.id.material_calendar_month_name);
        mNext = view.findViewById(R.id.material_calendar_next);
        mCalendar = view.findViewById(R.id.material_calendar_gridView);
        mSavedAppointmentsListView = view.findViewById(R.id.saved_events_listView);
        mErrorProgressView = view.findViewById(R.id.error_view_calendar);
    }

    private void initControls() {
        // Tints the empty-state calendar image with the accent colour.
        mImageViewNoAppointmentCalendar.setColorFilter(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first. It creates the progress dialog and lists that
        // performGetAllSavedAppoinmentsAPI and the loader callback use.
        initArrayList();
        // Month and year come from the MaterialCalendar state set in getCalendarView, so the first
        // fetch asks for the month the grid shows.
        if (MaterialCalendar.mMonth + 1 < 10) {
            selectedMonth = "0" + String.valueOf(MaterialCalendar.mMonth + 1);
        } else {
            selectedMonth = String.valueOf(MaterialCalendar.mMonth + 1);
        }
        selectedYear = String.valueOf(MaterialCalendar.mYear);
        datePosition = -1;
        // Resetting datePosition and mLoadingFirst makes the first reply choose the selected day
        // again and check the right cell.
        mLoadingFirst = true;
        performGetAllSavedAppoinmentsAPI();
        initListenerForCalendar();
        initListener();
    }

    /**
     * Adds swipe-to-dismiss to the day list. A swipe opens a confirm dialog, and REMOVE sends the
     * delete request for the swiped row. The list passed in is the day list, so swiped positions
     * index into it.
     */
    private void initSwipe(final ListView listView, final SavedAppointmentAdapter mAdapter,
                           final ArrayList<Appointment> mTempArraylistSavedAllAppointments) {
        SwipeDismissListViewTouchListener touchListener =
                new SwipeDismissListViewTouchListener(
                        listView,
                        new SwipeDismissListViewTouchListener.OnDismissCallback() {
                            @Override
                            public void onDismiss(ListView listView, final int[] reverseSortedPositions) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                builder.setMessage("Are you sure want to delete this appointment?");
                                // Not cancelable, so the user must choose REMOVE or CANCEL. CANCEL
                                // also restores the swiped row.
                                builder.setCancelable(false);

                                    /*CLicking on Remove button for deleting Appointment*/
                                builder.setPositiveButton("REMOVE",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                // Only the first of the dismissed positions is used,
                                                // and an empty array sends no request.
                                                if (reverseSortedPositions.length > 0) {
                                                    deletedPosition = reverseSortedPositions[0];
                                                    String strDoctorId = mTempArraylistSavedAllAppointments.get(reverseSortedPositions[0]).getDoctorId();
                                                    String strAppointmentId = mTempArraylistSavedAllAppointments.get(reverseSortedPositions[0]).getAppointmentId();
                                                    String strAppointmentTime = CommonFunctions.milliSecToTime(mTempArraylistSavedAllAppointments.get(reverseSortedPositions[0]).getStartTimeMillSec());
                                                    // The appointment date in milliseconds is turned
                                                    // into yyyy-MM-dd HH:mm:ss text, parsed back, and
                                                    // written as dd MMM yyyy.
                                                    // CommonFunctions.getDateFormat then converts it to
                                                    // the form the delete request is sent with.
                                                    String strDateTime = CommonFunctions.milliSecToDate(mTempArraylistSavedAllAppointments.get(reverseSortedPositions[0]).getAppointmentDateTimeMillSec());
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                                    Date date = null;
                                                    try {
                                                        date = simpleDateFormat.parse(strDateTime);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    SimpleDateFormat appointDateformat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                                    mStrAppointmentDate = appointDateformat.format(date);
                                                    deleteAppointmentAPI(strDoctorId, strAppointmentId, CommonFunctions.getDateFormat(mStrAppointmentDate), strAppointmentTime);
                                                    // Records which adapter lost the row so the success
                                                    // branch can remove the row and refresh that
                                                    // adapter.
                                                    deletedListAdapter = mAdapter;
                                                }

                                            }
                                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The swipe has already animated the row away. Notifying
                                        // the adapter redraws it, because nothing was removed from
                                        // the list.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }).show();


                            }
                        });

        listView.setOnTouchListener(touchListener);
        // The same touch listener object supplies the scroll listener, so touch and scroll
        // handling share its state.
        listView.setOnScrollListener(touchListener.makeScrollListener());
    }

    /**
     * With a network, this shows a non-cancelable progress dialog and sends doctor id, appointment
     * id, date, time and the fixed group id under the key "deleteAppointment". With no network it
     * only shows a toast, and deletedPosition has already been set.
     */
    private void deleteAppointmentAPI(String strDoctorId, String strAppointmentId, String strAppointmentDate, String strAppointmentTime) {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
            DeleteAppointmentParamModel mDeleteAppointmentParamModel = new DeleteAppointmentParamModel();
            mDeleteAppointmentParamModel.setUserId(strDoctorId);
            mDeleteAppointmentParamModel.setAppointmentId(strAppointmentId);
            mDeleteAppointmentParamModel.setAppointmentDate(strAppointmentDate);
            mDeleteAppointmentParamModel.setAppointmentTime(strAppointmentTime);
            mDeleteAppointmentParamModel.setmGroupId("com.example.practitioner");
            CustomLoader loader = new CustomLoader();
            loader.loadTask(getActivity(), loadListener, "deleteAppointment", mDeleteAppointmentParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInterface, which is used for the title, the
        // toolbar and navigation. Any other host makes attach throw a RuntimeException.
        if (context instanceof FragmentInterface) {
            mFragmentInterface = (FragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Fragmentinterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached activity is not held. setActionbarTitle checks
        // for this null.
        mFragmentInterface = null;
    }


    /**
     * Fetches one month of appointments for the user id kept in shared preferences under "userId".
     * selectedMonth and selectedYear must be set first, because they are copied into the request
     * as they stand.
     */
    private void performGetAllSavedAppoinmentsAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            GetAllSavedAppoinmentsParamModel mAppnmntModelCalendarview = new GetAllSavedAppoinmentsParamModel();
            mAppnmntModelCalendarview.setmUsers_Id(SharedPreferenceUtils.getString(getActivity(), "userId"));
            mAppnmntModelCalendarview.setSelectedMonth(selectedMonth);
            mAppnmntModelCalendarview.setSelectedYear(selectedYear);
            mAppnmntModelCalendarview.setmGroupId("com.example.practitioner");
            CustomLoader loader = new CustomLoader();
            loader.loadTask(getActivity(), loadListener, "getallsvedappoinments", mAppnmntModelCalendarview);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initialize array list for saved appointments.
     */
    private void initArrayList() {
        // The progress dialog is made here, so requests can only be sent once onViewCreated has
        // run.
        mProgressDialog = new ProgressDialog(getActivity());
        mArraylistSavedAllAppointments = new ArrayList<>();
        mTempArraylistSavedAllAppointments = new ArrayList<>();
        mArrayListTempCurrentMonthList = new ArrayList<>();
    }

    /**
     * Handle UI Events for widgets in Calendar.
     */
    private void initListener() {
        // Only the FAB is wired here. The month arrows and the grid are wired in
        // initListenerForCalendar.
        mFloatingActionButtonNewAppointment.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.material_calendar_next:
                    // Changing month clears the tapped day, the argument date and the day list,
                    // and sets mLoadingFirst. The reply then selects today by date and shows the
                    // current month's cell logic again.
                    datePosition = -1;
                    mAppointmentDate = null;
                    mTempArraylistSavedAllAppointments.clear();
                    mLoadingFirst = true;
                    // MaterialCalendar must move to the next month before its mMonth and mYear are
                    // read, or the fetch would ask for the old month. If mMonth becomes 11, the
                    // request month is "12".
                    MaterialCalendar.nextOnClick(mNext, mMonthName, mCalendar, mMaterialCalendarAdapter);
                    if (MaterialCalendar.mMonth + 1 < 10) {
                        selectedMonth = "0" + String.valueOf(MaterialCalendar.mMonth + 1);
                    } else {
                        selectedMonth = String.valueOf(MaterialCalendar.mMonth + 1);
                    }
                    selectedYear = String.valueOf(MaterialCalendar.mYear);
                    performGetAllSavedAppoinmentsAPI();

                    break;
                case R.id.material_calendar_previous:
                    datePosition = -1;
                    mAppointmentDate = null;
                    mTempArraylistSavedAllAppointments.clear();
                    mLoadingFirst = true;
                    // Same order as for next: step back first, then read the new month and year
                    // for the request.
                    MaterialCalendar.previousOnClick(mPrevious, mMonthName, mCalendar, mMaterialCalendarAdapter);
                    if (MaterialCalendar.mMonth + 1 < 10) {
                        selectedMonth = "0" + String.valueOf(MaterialCalendar.mMonth + 1);
                    } else {
                        selectedMonth = String.valueOf(MaterialCalendar.mMonth + 1);
                    }
                    selectedYear = String.valueOf(MaterialCalendar.mYear);
                    performGetAllSavedAppoinmentsAPI();

                    break;
                case R.id.fabNewAppointment:
                    Bundle bundle = new Bundle();
                    // Opens the patient list with fromAddAppointment set, and fragment_name set to
                    // "Patientlist".
                    bundle.putString("fragment_name", "Patientlist");
                    bundle.putBoolean("fromAddAppointment", true);
                    mFragmentInterface.action(Constants.FragmentInterfaceConstants.ACTION_PATIENT_LIST, bundle);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Handles clicks on a calendar day (shows that day's appointments) and on a saved appointment (shows its details).
     *
     * @param adapterView adapter view
     * @param view        view
     * @param position    position
     * @param id          id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid and the day list share this handler, and the view id tells them apart.
        switch (adapterView.getId()) {
            case R.id.material_calendar_gridView:
                // Saving the position lets showDotsDetails check this cell again after later
                // refreshes.
                datePosition = position;
                mTempArraylistSavedAllAppointments.clear();
                // selectCalendarDay returns the date text for the tapped cell. checkEvents
                // compares it with MM/dd/yyyy strings.
                mStrSelectedDate = MaterialCalendar.selectCalendarDay(mMaterialCalendarAdapter, position);
                checkEvents(mStrSelectedDate);
                break;

            case R.id.saved_events_listView:
                showAppointmentDetails(position);
                break;

        }
    }

    /**
     * Rebuilds the displayed month's appointment list and day numbers from the full list, checks
     * the selected grid cell, and redraws the calendar. An appointment is kept only when its month
     * and year match MaterialCalendar's, and each kept one adds its day number.
     */
    private void showDotsDetails() {
        mArrayListTempCurrentMonthList.clear();
        mSavedEventDays.clear();
        for (int i = 0; i < mArraylistSavedAllAppointments.size(); i++) {
            String mStrDate = CommonFunctions.milliSecToDate(mArraylistSavedAllAppointments.get(i).getAppointmentDateTimeMillSec());
            String strFormattedDate = getFormattedDate(mStrDate);
            // getFormattedDate produces MM/dd/yyyy, so after splitting on "/" the month is at
            // index 0, the day at 1 and the year at 2. If parsing fails it returns null, and the
            // split then throws.
            String[] dateParts = strFormattedDate.split("/");
            String month = dateParts[0]; // month
            String day = dateParts[1]; // date
            String year = dateParts[2];// year
            int mDate = Integer.parseInt(day);
            int mMonth = Integer.parseInt(month);
            int mYear = Integer.parseInt(year);
            // For example, with MaterialCalendar.mMonth 4 and mYear 2030, an appointment formatted
            // as 05/12/2030 is kept and adds 12 to mSavedEventDays. One formatted as 06/12/2030 is
            // skipped.
            if ((mMonth == MaterialCalendar.mMonth + 1) && (mYear == MaterialCalendar.mYear)) {
                mArrayListTempCurrentMonthList.add(mArraylistSavedAllAppointments.get(i));
                mSavedEventDays.add(mDate);

            }
        }

        // For initially show current date as a selected date
        if (mAppointmentDate == null) {
            // The value -1 means no day was tapped since the last month change, so today's cell is
            // checked. Otherwise the tapped cell is checked again. When an argument date is
            // present, nothing is checked here, because the first reply already checked that day.
            if (datePosition == -1) {
                if (MaterialCalendar.mCurrentDay != -1 && MaterialCalendar.mFirstDay != -1) {
                    final int selectedDayPosition = (MaterialCalendar.mFirstDay + 6) + MaterialCalendar.mCurrentDay;
                    mCalendar.setItemChecked(selectedDayPosition, true);
                }
            } else {
                mCalendar.setItemChecked(datePosition, true);
            }
        }


        // Redraws the grid so the new day numbers and the checked cell are shown.
        mMaterialCalendarAdapter.notifyDataSetChanged();

    }

    /**
     * This method is for show Appointment Details view to the calendar for particular month.
     *
     * @param position position of the clicked appointment whose details are shown
     */
    private void showAppointmentDetails(final int position) {
        AlertDialog.Builder appointmentDetailbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View selectedDayAppointmentDetailPageView = inflater.inflate(R.layout.fragment_appointment_detail_page, null);
        appointmentDetailbuilder.setView(selectedDayAppointmentDetailPageView);
        appointmentDetailbuilder.setTitle("Appointment Details");
        appointmentDetailbuilder.setCancelable(false);
        // OK has no listener and only closes the dialog.
        appointmentDetailbuilder.setPositiveButton(android.R.string.ok, null);
        dialog = appointmentDetailbuilder.create();
        dialog.show();
        mTxtViewPatientName = selectedDayAppointmentDetailPageView.findViewById(R.id.textView_patient_name);
        mTxtViewPatientGender = selectedDayAppointmentDetailPageView.findViewById(R.id.textView_patient_gender);
        mTxtViewPatientEmailId = selectedDayAppointmentDetailPageView.findViewById(R.id.textView_patient_emailId);
        mTxtViewPatientPhnNum = selectedDayAppointmentDetailPageView.findViewById(R.id.textView_patient_phnNum);
        mImageViewCall = selectedDayAppointmentDetailPageView.findViewById(R.id.imageViewCall);
        mTxtViewPatientAppointmentDate = selectedDayAppointmentDetailPageView.findViewById(R.id.txtView_appoint_date);
        mTxtViewPatientAppointmentMonth = selectedDayAppointmentDetailPageView.findViewById(R.id.txtView_appont_month);
        mTxtViewPatientAppointmentTime = selectedDayAppointmentDetailPageView.findViewById(R.id.txtView_appointmnt_time);
        mTxtViewPatientAppointmentReason = selectedDayAppointmentDetailPageView.findViewById(R.id.txtView_appointmnt_reason);
        mTxtViewPatientMRNumber = selectedDayAppointmentDetailPageView.findViewById(R.id.txtView_MR_num);
        mTxtViewAppointmentType = selectedDayAppointmentDetailPageView.findViewById(R.id.txtViewappointmentType);
        mTxtViewAppointmentStatusName = selectedDayAppointmentDetailPageView.findViewById(R.id.mtxtViewAppointmentStatus);
        mImgViewAppontmntType = selectedDayAppointmentDetailPageView.findViewById(R.id.imgViewAppontmntType);
        mEditAppointmentButton = selectedDayAppointmentDetailPageView.findViewById(R.id.btneditappointment);

        mTvTransactionid = selectedDayAppointmentDetailPageView.findViewById(R.id.tv_transaction_id);
        mCompleteCallButton = selectedDayAppointmentDetailPageView.findViewById(R.id.btnCallappointment);
        llAttachments = selectedDayAppointmentDetailPageView.findViewById(R.id.ll_attachments);
        ivAttachment = selectedDayAppointmentDetailPageView.findViewById(R.id.iv_attachment);

        mCompleteCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the confirm dialog. The complete-call request is sent only from
                // onPositiveButtonClick, using the member values copied below.
                customDialog(Constants.DialogFragmentConstants.ACTION_ENDCONSULT, getString(R.string.dlg_box_endconsult_msg), true);
            }
        });

        /*imageViewCall which gives Options to call (built-in call functionality)*/
        mImageViewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and places no call.
                // mStrPatientPhnnum is assigned further down, before any tap can reach this
                // handler.
                intent.setData(Uri.parse("tel:" + mStrPatientPhnnum));// "tel:" scheme specified for the Phone call we want to invoke
                startActivity(intent);
            }
        });

        /*Edit appointment button which edit current appointemnt */
        mEditAppointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // Passes the copied values to the new-appointment screen as its inputs. The date
                // is the dd MMM yyyy text set below, and the times come from milliSecToTime.
                bundle.putString("patientHospitalId", mStrHospitalId);
                bundle.putString("patientHospitalName", mStrHospitalName);
                bundle.putString("patient_firstname", mStrPatientFirstName);
                bundle.putString("patient_lastname", mStrPatientLastName);
                bundle.putString("patientemailid", mStrPatientEmailId);
                bundle.putString("patient_phnnumber", mStrPatientPhnnum);
                bundle.putString("patient_gender", mStrPatientGender);
                bundle.putString("patientappointmentstarttime", mStrAppointmentStartTime);
                bundle.putString("patientappointmentendtime", mStrAppointmentEndTime);
                bundle.putString("patientappointmentdate", mStrAppointmentDate);
                bundle.putString("patientreason", mStrPatientAppointmentReason);
                bundle.putString("patientStatusId", mStrAppointmentStatusId);
                bundle.putString("patientStatusName", mStrAppointmentStatusName);
                bundle.putString("patientAppointmentType", mStrAppointmentType);
                bundle.putString("patientId", mStrPatientId);
                bundle.putString("appointmentId", mStrAppointmentId);
                bundle.putString("fragment_name", "newAppointmentFragment");
                mFragmentInterface.action(Constants.FragmentInterfaceConstants.ACTION_NEW_APPOINTMENT, bundle);
            }
        });

        mStrPatientName = mTempArraylistSavedAllAppointments.get(position).getPatientName();
        mStrPatientFirstName = mTempArraylistSavedAllAppointments.get(position).getFirstName();
        mStrPatientLastName = mTempArraylistSavedAllAppointments.get(position).getLastName();
        mStrPatientGender = mTempArraylistSavedAllAppointments.get(position).getGender();
        mStrPatientEmailId = mTempArraylistSavedAllAppointments.get(position).getEmailId();
        mStrPatientPhnnum = mTempArraylistSavedAllAppointments.get(position).getMobileNo();
        mStrPatientAppointmentReason = mTempArraylistSavedAllAppointments.get(position).getReason();
        mStrPatientMRNumber = mTempArraylistSavedAllAppointments.get(position).getMrNumber();
        // The attachment row is shown only when the attachment text is non-null and non-empty. A
        // "pdf" substring anywhere in it chooses the PDF placeholder and, on tap, the PDF viewer.
        if (mTempArraylistSavedAllAppointments.get(position).getAttachments() != null && !mTempArraylistSavedAllAppointments.get(position).getAttachments().isEmpty()) {
            llAttachments.setVisibility(View.VISIBLE);
            if (mTempArraylistSavedAllAppointments.get(position).getAttachments().contains("pdf")) {
                // For PDFs, Picasso loads the same location at 80 by 80 with the pdf placeholder
                // and no centerCrop. Images are center-cropped with the generic placeholder.
                Picasso.get().load(mTempArraylistSavedAllAppointments.get(position).getAttachments()).resize(80, 80).placeholder(R.drawable.pdf).into(ivAttachment);
            } else {
                Picasso.get().load(mTempArraylistSavedAllAppointments.get(position).getAttachments()).resize(80, 80).centerCrop().placeholder(R.drawable.placeholder).into(ivAttachment);
            }
        } else {
            llAttachments.setVisibility(View.GONE);
        }
        // The listener is set even when the row is hidden. It reads the list by position when
        // tapped, not when the dialog opens.
        ivAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTempArraylistSavedAllAppointments.get(position).getAttachments().contains("pdf")) {
                    Intent intent = new Intent(getContext(), PDFViewerActivity.class);
                    intent.putExtra("document", mTempArraylistSavedAllAppointments.get(position).getAttachments());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ImageFullScreenView.class);
                    intent.putExtra("fullScreenImage", mTempArraylistSavedAllAppointments.get(position).getAttachments());
                    startActivity(intent);
                }
            }
        });
        mStrAppointmentStartTime = CommonFunctions.milliSecToTime(mTempArraylistSavedAllAppointments.get(position).getStartTimeMillSec());
        mStrAppointmentEndTime = CommonFunctions.milliSecToTime(mTempArraylistSavedAllAppointments.get(position).getEndTimeMillSec());

        mStrAppointmentStatusId = mTempArraylistSavedAllAppointments.get(position).getStatusId();
        mStrAppointmentStatusName = mTempArraylistSavedAllAppointments.get(position).getStatusName();
        mStrHospitalId = mTempArraylistSavedAllAppointments.get(position).getHospitalId();
        mStrHospitalName = mTempArraylistSavedAllAppointments.get(position).getHospitalName();
        mStrAppointmentType = mTempArraylistSavedAllAppointments.get(position).getAppointmentType();
        mStrPatientId = mTempArraylistSavedAllAppointments.get(position).getPatientId();
        mStrAppointmentId = mTempArraylistSavedAllAppointments.get(position).getAppointmentId();
        mStrIsDoctorCompleted = mTempArraylistSavedAllAppointments.get(position).getIsDoctorCompleted();
        mStrISDoctorIntiated = mTempArraylistSavedAllAppointments.get(position).getIsDoctorInitiated();
        mStrIsPatientCompleted = mTempArraylistSavedAllAppointments.get(position).getIsPatientCallCompleted();
        // For example, a start of 10:00 AM and an end of 10:30 AM give "10:00 AM - 10:30 AM".
        mStrPatientAppointmentTime = mStrAppointmentStartTime + " - " + mStrAppointmentEndTime;
        mStrTransactionId = mTempArraylistSavedAllAppointments.get(position).getTransactionId();


        String mStrtDate = CommonFunctions.milliSecToDate(mTempArraylistSavedAllAppointments.get(position).getAppointmentDateTimeMillSec());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = simpleDateFormat.parse(mStrtDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Locale.US with MMM gives a three-letter English month. So yyyy-MMM-dd splits on "-" into
        // the year, a month such as "Mar", and a two-digit day such as "05", which fill the date
        // badge.
        SimpleDateFormat appointDateformat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        SimpleDateFormat appointDatForapi = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // The dd MMM yyyy text kept for the edit bundle.
        mStrAppointmentDate = appointDatForapi.format(date);
        String strFormattedDate = appointDateformat.format(date);
        String[] dateParts = strFormattedDate.split("-");
        String strYear = dateParts[0]; // year
        String strMonth = dateParts[1]; // Month
        String strDayOfMonth = dateParts[2]; // Date

        /*Set data values to TextViews*/
        mTxtViewPatientName.setText(mStrPatientName);
        mTxtViewPatientGender.setText(mStrPatientGender);
        mTxtViewPatientEmailId.setText(mStrPatientEmailId);
        mTxtViewPatientPhnNum.setText(mStrPatientPhnnum);
        mTxtViewPatientAppointmentReason.setText(mStrPatientAppointmentReason);
        mTxtViewPatientAppointmentTime.setText(mStrPatientAppointmentTime);
        mTxtViewPatientAppointmentDate.setText(strDayOfMonth);
        mTxtViewPatientAppointmentMonth.setText(strMonth);
        mTxtViewPatientMRNumber.setText(mStrPatientMRNumber);
        mTxtViewAppointmentType.setText(mStrAppointmentType);
        mTxtViewAppointmentStatusName.setText(mStrAppointmentStatusName);

        // The transaction line is shown only when an id is present and not blank.
        if (mStrTransactionId != null && !mStrTransactionId.equalsIgnoreCase(""))
        {
            mTvTransactionid.setVisibility(View.VISIBLE);
            mTvTransactionid.setText("Transaction Id : "
                    + mStrTransactionId);
        }
        else
        {
            mTvTransactionid.setVisibility(View.GONE);
        }
        setAppointmentTypeImage();
        String currentDateTime = CommonFunctions.getCurrentDateTimeFormattedStringForVideoChat();
        // The current time is parsed with minute precision in MM/dd/yyyy hh:mm a form, and the
        // result is compared with the appointment's start.
        SimpleDateFormat sdf_noseconds = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        Date currentDate = null;
        try {
            currentDate = sdf_noseconds.parse(currentDateTime);
              /*Visibility*/
            long apptdateTime = date.getTime();
            long currentTime = currentDate.getTime();
            // A positive difference means the appointment is still ahead, so end consult is
            // hidden. For example, an appointment starting at 10:00 viewed at 9:45 gives a
            // difference of 15 minutes in milliseconds.
            long diff = apptdateTime - currentTime;
            if (diff > 0) {
                mCompleteCallButton.setVisibility(View.GONE);
            } else {
                // For past or current appointments, the button shows only for remote types where
                // the doctor has started the call and not yet completed it. Boolean.valueOf is
                // true only for "true" in any case, so "1" counts as false. For example, type
                // Video with isDoctorCompleted "false" and isDoctorInitiated "true" shows the
                // button.
                if (mStrAppointmentType.equalsIgnoreCase("Call A Doctor") || mStrAppointmentType.equalsIgnoreCase("Video") || mStrAppointmentType.equalsIgnoreCase("Audio")) {
                    if (mStrIsDoctorCompleted != null && !Boolean.valueOf(mStrIsDoctorCompleted)) {
                        if (mStrISDoctorIntiated != null && Boolean.valueOf(mStrISDoctorIntiated)) {
                            mCompleteCallButton.setVisibility(View.VISIBLE);
                        } else {
                            mCompleteCallButton.setVisibility(View.GONE);
                        }

                    } else {
                        mCompleteCallButton.setVisibility(View.GONE);
                    }

                } else {
                    mCompleteCallButton.setVisibility(View.GONE);
                }
            }

        } catch (ParseException e) {
            // If the current time cannot be parsed, no visibility is set, and the button keeps the
            // layout's default.
            e.printStackTrace();
        }
    }


    /**
     * Shows the shared yes/no dialog fragment titled "End Consult", with this fragment receiving
     * its callbacks and Requestcode passed through. setCancelable(false) is applied to the
     * fragment itself, whatever isCancelable is passed.
     */
    private void customDialog(int Requestcode, String message, boolean isCancelable) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialogSelectionFragment = DialogSelectionFragment.newInstance("End Consult", message, "Yes", "No", isCancelable, MaterialCalendarFragmentPage.this, Requestcode);
        dialogSelectionFragment.setCancelable(false);
        dialogSelectionFragment.show(fm, "Dialog");
    }


    /**
     * Marks the call complete on the doctor's side. It uses the user id from shared preferences
     * plus mStrPatientId and mStrAppointmentId from the detail dialog opened most recently. The
     * reply arrives under the key "completeCall".
     */
    private void performCompleteCallAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            CustomLoader loader = new CustomLoader();
            CompleteCallParamModel mCompleteCallParamModel = new CompleteCallParamModel();
            mCompleteCallParamModel.setDoctorId(SharedPreferenceUtils.getString(getActivity(), "userId"));
            mCompleteCallParamModel.setMemberId(mStrPatientId);
            mCompleteCallParamModel.setmGroupId("com.example.practitioner");
            mCompleteCallParamModel.setType("doctor");
            mCompleteCallParamModel.setAppointmentId(mStrAppointmentId);
            loader.loadTask(getActivity(), loadListener, "completeCall", mCompleteCallParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set appointment type images(Audio,Video,Inperson,walkin,call a doctor)
     */
    private void setAppointmentTypeImage() {

        // Types match without regard to case. A type matching none of these leaves the image the
        // layout already had.
        if (mStrAppointmentType.equalsIgnoreCase("In Person")) {
            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_inperson));
        } else if (mStrAppointmentType.equalsIgnoreCase("Walk In")) {
            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_walkin));
        } else if (mStrAppointmentType.equalsIgnoreCase("Video")) {
            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_video));
        } else if (mStrAppointmentType.equalsIgnoreCase("Call A Doctor") || mStrAppointmentType.equalsIgnoreCase("Audio")) {
            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_telephone));
        }
    }


    /**
     * Collect the loaded appointments that fall on the clicked date.
     *
     * @param strClickedDate strClickedTabDate
     */
    private void checkEvents(String strClickedDate) {
        // Rebuilds the day list from the full list by comparing each appointment's MM/dd/yyyy text
        // with strClickedDate, then gives the result to a new list adapter. mNumEventsOnDay is set
        // to -1 on every call.
        mTempArraylistSavedAllAppointments.clear();
        for (int i = 0; i < mArraylistSavedAllAppointments.size(); i++) {
            String mStrtDate = CommonFunctions.milliSecToDate(mArraylistSavedAllAppointments.get(i).getAppointmentDateTimeMillSec());
            String strTempFormattedDate = getFormattedDate(mStrtDate);
            if (strClickedDate.equals(strTempFormattedDate)) {
                mTempArraylistSavedAllAppointments.add(mArraylistSavedAllAppointments.get(i));
            }
        }

        mNumEventsOnDay = -1;

        showSavedEventsListView(mTempArraylistSavedAllAppointments);
    }

    /**
     * Show saved events in listView
     */
    private void showSavedEventsListView(ArrayList<Appointment> mTempArraylistSavedAllAppointments) {

        // Passes the same list object on, so the adapter and the swipe handler both work on
        // mTempArraylistSavedAllAppointments.
        setAdapterForListView(mTempArraylistSavedAllAppointments);
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss text to MM/dd/yyyy. For example, a value whose date part is
     * 2030-07-04 becomes "07/04/2030". Time of day is dropped, and the result is null when the
     * input cannot be parsed.
     */
    private String getFormattedDate(String strTempDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String strTempFormattedDate = null;
        SimpleDateFormat appointDateformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        try {
            Date date = simpleDateFormat.parse(strTempDate);
            strTempFormattedDate = appointDateformat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strTempFormattedDate;
    }

    /**
     * Set adapter to the ListView for showing saved events
     */
    private void setAdapterForListView(ArrayList<Appointment> mTempArraylistSavedAllAppointments) {
        // Each call makes a new adapter and installs swipe handling again, replacing the list
        // view's earlier touch and scroll listeners. The empty view shows the no-appointments
        // layout when the day has none.
        if (mSavedAppointmentsListView != null) {
            mSavedAppointmentAdapter = new SavedAppointmentAdapter(getActivity(), mTempArraylistSavedAllAppointments);
            mSavedAppointmentsListView.setAdapter(mSavedAppointmentAdapter);
            mSavedAppointmentsListView.setEmptyView(mLinearLayoutNoAppointments);
            mSavedAppointmentsListView.setOnItemClickListener(this);
            mSavedAppointmentAdapter.notifyDataSetChanged();
            initSwipe(mSavedAppointmentsListView, mSavedAppointmentAdapter, mTempArraylistSavedAllAppointments);
        }
    }

    @Override
    public void onPositiveButtonClick(int Requestcode) {
        // Every request code leads to the complete-call request, because only the end-consult
        // dialog uses this callback. The detail dialog is then closed.
        performCompleteCallAPI();
        dialog.dismiss();
    }

    /**
     * Choosing No leaves the detail dialog open and sends nothing.
     */
    @Override
    public void onNegativeButtonClick(int Requestcode) {

    }
}
