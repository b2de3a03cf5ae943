/*
 * Shows the signed-in practitioner's open appointments in a pull-to-refresh list. Tapping a row
 * opens a detail popup from which the user can dial the patient, view the attachment, write a
 * prescription, start a video call or end the consult. Loading the list and ending a consult go
 * through CustomLoader, which reports to one shared listener that branches on the task name.
 * Starting a call and notifying the patient are Volley POSTs with hand-built JSON bodies. The
 * popup copies the chosen row into fields, and the prescription, end-consult and complete-call
 * steps read those fields, so they act on the row opened most recently.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.activities.PDFViewerActivity;
import com.qualalia.rhealthpartner.activities.VideoCallScreenActivity;
import com.qualalia.rhealthpartner.adapters.AppointmentPatientListAdapter;
import com.qualalia.rhealthpartner.dialogfragments.DialogNewHealthRecordFragment;
import com.qualalia.rhealthpartner.dialogfragments.DialogPrescriptionNewFragment;
import com.qualalia.rhealthpartner.dialogfragments.DialogSelectionFragment;
import com.qualalia.rhealthpartner.interfaces.DialogSelectionInterface;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.network_utils.BaseUrl;
import com.qualalia.rhealthpartner.model.param.CompleteCallParamModel;
import com.qualalia.rhealthpartner.model.param.PatientListParamModel;
import com.qualalia.rhealthpartner.model.response.AppointmentList;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.model.response.Result;
import com.qualalia.rhealthpartner.opentok_utils.OpenTokConfig;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The fragment is passed as the listener both to the list adapter (row taps, phone) and to the
 * confirmation dialog (Yes/No), so all of those callbacks land here.
 */
public class OpenAppointmentsFragment extends Fragment implements AppointmentPatientListAdapter.MessageActionInterface,
        DialogSelectionInterface {
    /**
     * Log tag used by every Log.i call in this class.
     */
    public static final String TAG = OpenAppointmentsFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private FragmentInterface mFragmentInterface;
    /**
     * Strings copied from the row last opened in showAppointmentDetails. The dial button reads
     * mStrPatientPhnnum, and the status name decides the label and the End Consult button.
     */
    private String mStrLoginType, mStrPatientName, mStrPatientEmailId, mStrPatientPhnnum, mStrAppointmentStatusName;

    /**
     * One dialog is shared by the list load, complete-call and start-chat requests. Each reply
     * path dismisses it, including the error paths.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The same list instance is handed to each new adapter, and replies refill it in place with
     * clear and addAll. It is also indexed by the position the adapter reports on a tap.
     */
    ArrayList<AppointmentList> mArrayListAppointment;
    private LinearLayoutManager mLinearLayoutManager;
    AppointmentPatientListAdapter appointmentPatientListAdapter;

    /**
     * These view references point into the detail popup and are looked up again each time a popup
     * is built, so they always belong to the latest one.
     */
    private TextView mTxtViewPatientName;
    private TextView mTxtViewPatientGender;
    private TextView mTxtViewPatientAppointmentDate;
    private TextView mTxtViewPatientAppointmentMonth;
    private TextView mTxtViewPatientAppointmentTime;
    private TextView mTxtViewPatientEmailId;
    private TextView mTxtViewPatientPhnNum;
    private TextView mTxtViewPatientAppointmentReason;
    private TextView mTxtViewAppointmentType;
    private ImageView mImgViewAppontmntType;
    private TextView mTxtViewPatientMRNumber;
    private TextView mTxtViewAppointmentStatusName;
    private ImageView mImageViewCall;
    private ImageView imgCall;
    private TextView mTvTransactionid;

    /**
     * Selection fields filled from the opened row. mStrPatientId, mStrHospitalId and
     * mStrAppointmentId feed the prescription dialog and the complete-call request.
     */
    private String mStrPatientMRNumber, mStrPatientAppointmentTime;
    private String mStrPatientFirstName, mStrPatientLastName, mStrPatientGender;
    private String mStrPatientAppointmentReason;
    private String mStrAppointmentStartTime, mStrAppointmentEndTime;
    private String mStrHospitalId, mStrHospitalName;
    private String mStrAppointmentDate, mAppointmentDate, mStrAppointmentType, mStrAppointmentId;
    private String mStrIsDoctorCompleted, mStrIsPatientCompleted, mStrAppointmentStatusId;
    private String mStrPatientId;
    private boolean mIsInitialCalendarLoading = true;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mCompleteCallButton;

    private ErrorProgressView mErrorProgressView;
    private RecyclerView mRvAppointmentListing;
    private Button mEditAppointmentButton;
    private int datePosition = -1;
    private String mStrTransactionId;
    /**
     * The detail popup currently on screen. It is closed by its own buttons and by
     * onPositiveButtonClick after the consult is ended.
     */
    private AlertDialog dialog;
    private LinearLayout llAttachments, llPrescription;
    private ImageView ivAttachment;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentInterface, so any host must implement it.
        mFragmentInterface = (FragmentInterface) context;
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
        // Cleared so the fragment holds no reference to an activity it has left.
        mFragmentInterface = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_open_appointments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. The dialog and list must exist before the first request shows the
        // dialog and its reply fills the list. initView must find the views the reply touches, and
        // swipeToRefresh needs mSwipeRefreshLayout, which initView sets.
        initArrayList();
        initView(view);
        performGetAppointmentPatientListAPI();
        swipeToRefresh();
    }

    /**
     * Finds the empty-state view, the refresh layout and the list. The list gets a
     * LinearLayoutManager, which lays rows out vertically by default.
     */
    private void initView(View view) {
        mErrorProgressView = view.findViewById(R.id.error_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRvAppointmentListing = view.findViewById(R.id.rv_appointment_listing);
        mRvAppointmentListing.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRvAppointmentListing.setLayoutManager(mLinearLayoutManager);
        mRvAppointmentListing.setHasFixedSize(true);
    }

    /**
     * Besides the empty list, this also creates the progress dialog that every request here shows.
     */
    private void initArrayList() {

        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListAppointment = new ArrayList<AppointmentList>();
    }

    private void swipeToRefresh() {

        // A pull-down gesture runs refreshItems.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                    }
                }
        );
    }

    /**
     * Starts a new load and then hides the swipe spinner at once, because the progress dialog
     * shows the wait instead. notifyDataSetChanged only redraws the current rows. The new rows
     * arrive later in loadListener, which builds a fresh adapter.
     */
    public void refreshItems() {

        performGetAppointmentPatientListAPI();
        if (appointmentPatientListAdapter != null) {
            appointmentPatientListAdapter.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // Initiate the request and on response parse the json.
    private void performGetAppointmentPatientListAPI() {

        // When offline only a toast appears, and the list keeps whatever it last showed.
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            PatientListParamModel patientListParamModel = new PatientListParamModel();
            // The practitioner id is read from shared preferences under "userId". The
            // complete-call and start-chat requests send the same value as the doctor id.
            patientListParamModel.setUserId(SharedPreferenceUtils.getString(getActivity(), "userId"));
            patientListParamModel.setmGroupId("com.example.practitionerapp");
            CustomLoader customLoader = new CustomLoader();

            // The task name must match a case string in loadListener's switch, or the reply is
            // ignored.
            customLoader.loadTask(getActivity(), loadListener, "getAppointmentPatientList",
                    patientListParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serves both CustomLoader tasks of this fragment. The type string passed back tells them
     * apart. onResponseError gets no type, so it cannot tell which request failed.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        // Holds only the latest reply and is overwritten on every success callback.
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object model, String type) {
            // As in onError, a reply that comes after the user left has no screen or context.
            if (!isAdded()) return;
            responseModel = (ResponseModel) model;

            // A type that matches neither case does nothing.
            switch (type) {

                case "getAppointmentPatientList":
                    if (CommonFunctions.isSuccess(responseModel)) {

                        // The contents are replaced in place rather than appended, so a refresh
                        // never duplicates rows.
                        mArrayListAppointment.clear();
                        mArrayListAppointment.addAll(responseModel.getResult().getAppointmentList());

                        // With at least one row, a new adapter is built on the list. With none,
                        // the list is hidden and the error view is shown with error type 1.
                        if (mArrayListAppointment.size() > 0) {
                            setAdapterForRecyclerView();
                        } else {
                            mErrorProgressView.setVisibility(View.VISIBLE);
                            mRvAppointmentListing.setVisibility(View.GONE);
                            mErrorProgressView.setErrorType(1);
                        }

                        // The dialog closes only after the list or empty state is in place.
                        mProgressDialog.dismiss();
                    } else {

                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                // When a consult ends successfully, the list is reloaded so the appointment's new
                // state shows. The dialog is dismissed first because the reload shows the same
                // dialog again.
                case "completeCall":

                    if (CommonFunctions.isSuccess(responseModel)) {

                        Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                        performGetAppointmentPatientListAPI();

                    } else {

                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        // A network failure on either task gives the same toast. The list is left unchanged.
        @Override
        public void onError(VolleyError volleyError, String type) {
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }

        // Gives the same handling as onError, since this callback gets no task type.
        @Override
        public void onResponseError(Exception ResponseError) {
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Shows the list and hides the empty-state view, undoing what an earlier empty reply set. A
     * new adapter is made on each successful load, with this fragment as its tap listener.
     */
    private void setAdapterForRecyclerView() {
        mErrorProgressView.setVisibility(View.GONE);
        mRvAppointmentListing.setVisibility(View.VISIBLE);
        appointmentPatientListAdapter = new AppointmentPatientListAdapter(getActivity(), mArrayListAppointment, this);
        mRvAppointmentListing.setAdapter(appointmentPatientListAdapter);
        mRvAppointmentListing.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onCardViewClick(int position) {

        showAppointmentDetails(position);
    }

    /**
     * Builds and shows the popup first, then finds its views, wires the buttons, and copies the
     * row into fields. Finally it fills the texts and decides whether the attachment, transaction
     * id and End Consult button are shown. The click handlers run later, so by then the fields
     * below are already set.
     */
    private void showAppointmentDetails(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.appointment_detail_page, null);
        builder.setView(dialogView);
        // Back presses and outside touches do not close the popup. Only Close or one of the action
        // buttons does.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();

        mTxtViewPatientName = dialogView.findViewById(R.id.textView_patient_name);
        mTxtViewPatientGender = dialogView.findViewById(R.id.textView_patient_gender);
        mTxtViewPatientEmailId = dialogView.findViewById(R.id.textView_patient_emailId);
        mTxtViewPatientPhnNum = dialogView.findViewById(R.id.textView_patient_phnNum);
        mImageViewCall = dialogView.findViewById(R.id.imageViewCall);
        imgCall = dialogView.findViewById(R.id.imgViewCall);
        mTxtViewPatientAppointmentDate = dialogView.findViewById(R.id.txtView_appoint_date);
        mTxtViewPatientAppointmentMonth = dialogView.findViewById(R.id.txtView_appont_month);
        mTxtViewPatientAppointmentTime = dialogView.findViewById(R.id.txtView_appointmnt_time);
        mTxtViewPatientAppointmentReason = dialogView.findViewById(R.id.txtView_appointmnt_reason);
        mTxtViewPatientMRNumber = dialogView.findViewById(R.id.txtView_MR_num);
        mTxtViewAppointmentType = dialogView.findViewById(R.id.txtViewappointmentType);
        mTxtViewAppointmentStatusName = dialogView.findViewById(R.id.mtxtViewAppointmentStatus);
        mImgViewAppontmntType = dialogView.findViewById(R.id.imgViewAppontmntType);
        mEditAppointmentButton = dialogView.findViewById(R.id.btneditappointment);
        mTvTransactionid = dialogView.findViewById(R.id.tv_transaction_id);
        LinearLayout mVideoCallButton = dialogView.findViewById(R.id.ll_video);
        mCompleteCallButton = dialogView.findViewById(R.id.btnCallappointment);
        llAttachments = dialogView.findViewById(R.id.ll_attachments);
        ivAttachment = dialogView.findViewById(R.id.iv_attachment);
        llPrescription = dialogView.findViewById(R.id.ll_prescription);

        Button closePopup = dialogView.findViewById(R.id.btnClose);
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        llPrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is closed before the prescription dialog opens, so the two never show
                // together.
                dialog.dismiss();

                FragmentManager fm = getFragmentManager();
                // The patient and hospital ids come from the fields this method sets further down,
                // before any click can happen.
                DialogPrescriptionNewFragment prescriptionFragment = DialogPrescriptionNewFragment.newInstance(mStrPatientId,
                        mStrHospitalId);
                prescriptionFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyAlertDialogStyle);
                prescriptionFragment.setCancelable(false);
                prescriptionFragment.show(fm, DialogNewHealthRecordFragment.TAG);
            }
        });

        mVideoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The whole row is passed on, because startVideoChatAPI reads schedule, card and
                // session values that are not copied into fields.
                dialog.dismiss();
                startVideoChatAPI(mArrayListAppointment.get(position));
            }
        });

        mCompleteCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only asks for confirmation, and the popup stays open. The request is sent from
                // onPositiveButtonClick when the user picks Yes.
                customDialog(Constants.DialogFragmentConstants.ACTION_ENDCONSULT, getString(R.string.dlg_box_endconsult_msg), true);
            }
        });

        mImageViewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call, so no call permission is needed.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + mStrPatientPhnnum));

                startActivity(phoneIntent);

            }
        });

        // The full member name goes into both the name and the first-name field, and the last name
        // is set empty.
        mStrPatientName = mArrayListAppointment.get(position).getMemberName();
        mStrPatientFirstName = mArrayListAppointment.get(position).getMemberName();
        mStrPatientLastName = "";
        mStrPatientGender = mArrayListAppointment.get(position).getGender();
        mStrPatientEmailId = mArrayListAppointment.get(position).getEmailId();
        mStrPatientPhnnum = mArrayListAppointment.get(position).getMobileNo();
        mStrPatientAppointmentReason = mArrayListAppointment.get(position).getReason();
        mStrPatientMRNumber = mArrayListAppointment.get(position).getMrNumber();
        // Start and end times arrive in milliseconds and are turned into display text by
        // CommonFunctions.milliSecToTime.
        mStrAppointmentStartTime = CommonFunctions.milliSecToTime(
                mArrayListAppointment.get(position).getScheduleStartTimeMilliSec()
        );
        mStrAppointmentEndTime = CommonFunctions.milliSecToTime(
                mArrayListAppointment.get(position).getScheduleEndTimeMilliSec()
        );
        mStrAppointmentStatusName = mArrayListAppointment.get(position).getStatus();
        mStrHospitalId = mArrayListAppointment.get(position).getHospitalId();
        mStrHospitalName = mArrayListAppointment.get(position).getHospitalName();
        mStrAppointmentType = mArrayListAppointment.get(position).getAppointmentType();
        mStrPatientId = mArrayListAppointment.get(position).getMemberId();
        mStrAppointmentId = mArrayListAppointment.get(position).getAppointmentId();
        // Only the start time is shown as the appointment time.
        mStrPatientAppointmentTime = mStrAppointmentStartTime;
        mStrTransactionId = mArrayListAppointment.get(position).getTransactionId();

        // This must run after mStrAppointmentType is set and after both type icons are found,
        // because it reads the one and sets the others.
        setAppointmentTypeImage();

        // Attachments is a single string that Picasso loads as an image source. The section shows
        // only when that string is non-null and not empty.
        if (!(mArrayListAppointment.get(position).getAttachments() == null) && !mArrayListAppointment.get(position).getAttachments().isEmpty()) {
            llAttachments.setVisibility(View.VISIBLE);

            // The substring "pdf" anywhere in the string selects PDF handling, with the pdf
            // drawable as placeholder. Otherwise the image is center-cropped to fill the 80 by 80
            // pixel resize.
            if (mArrayListAppointment.get(position).getAttachments().contains("pdf")){
                Picasso.get().load(mArrayListAppointment.get(position).getAttachments())
                        .resize(80, 80).placeholder(R.drawable.pdf)
                        .into(ivAttachment);
            }else{

                Picasso.get().load(mArrayListAppointment.get(position).getAttachments())
                        .resize(80, 80)
                        .centerCrop()
                        .placeholder(R.drawable.placeholder)
                        .into(ivAttachment);
            }
        } else {
            llAttachments.setVisibility(View.GONE);
        }

        // The same "pdf" test picks the viewer. The string goes to PDFViewerActivity under
        // "document", or to ImageFullScreenView under "fullScreenImage". The listener is set even
        // when the section is hidden, but it can only be tapped while visible.
        ivAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mArrayListAppointment.get(position).getAttachments().contains("pdf")) {
                    Intent intent = new Intent(getContext(), PDFViewerActivity.class);
                    intent.putExtra("document", mArrayListAppointment.get(position).getAttachments());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getContext(), ImageFullScreenView.class);
                    intent.putExtra("fullScreenImage", mArrayListAppointment.get(position).getAttachments());
                    startActivity(intent);
                }
            }
        });

        // The start time is turned into text by milliSecToDate and parsed back with the pattern
        // below, so that helper's output must match "yyyy-MM-dd HH:mm:ss".
        String inputDateStr = CommonFunctions.milliSecToDate(
                mArrayListAppointment.get(position).getScheduleStartTimeMilliSec()
        );
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = inputFormat.parse(inputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The "yyyy-MMM-dd" output splits on '-' into year, month and day. Locale.US keeps the
        // month a three-letter English abbreviation with no '-' inside, so the split always gives
        // three parts.
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // The date is also kept in "dd MMM yyyy" form, while the popup shows only day and month.
        mStrAppointmentDate = formatter.format(date);

        String outputDateStr = outputFormat.format(date);
        String[] arrayDate = outputDateStr.split("-");
        String year = arrayDate[0];
        String month = arrayDate[1];
        String day = arrayDate[2];

        mTxtViewPatientName.setText(mStrPatientName);
        mTxtViewPatientGender.setText(mStrPatientGender);
        mTxtViewPatientEmailId.setText(mStrPatientEmailId);
        mTxtViewPatientPhnNum.setText(mStrPatientPhnnum);
        mTxtViewPatientAppointmentReason.setText(mStrPatientAppointmentReason);
        mTxtViewPatientAppointmentTime.setText(mStrPatientAppointmentTime);
        mTxtViewPatientAppointmentDate.setText(day);
        mTxtViewPatientAppointmentMonth.setText(month);
        mTxtViewPatientMRNumber.setText(mStrPatientMRNumber);
        mTxtViewAppointmentType.setText(mStrAppointmentType);

        // Server statuses are relabeled: "Confirmed" shows as "New" and "Completed" as "In
        // Progress". Any other status leaves the text the freshly inflated layout gives.
        if (mStrAppointmentStatusName.equalsIgnoreCase("Confirmed")) {

            mTxtViewAppointmentStatusName.setText("New");
        } else if (mStrAppointmentStatusName.equalsIgnoreCase("Completed")) {

            mTxtViewAppointmentStatusName.setText("In Progress");
        }

        // The transaction line shows only when an id is present, with a prefix added to it.
        if (mStrTransactionId != null && !mStrTransactionId.equalsIgnoreCase("")) {

            mTvTransactionid.setVisibility(View.VISIBLE);
            mTvTransactionid.setText("Transaction Id : " + mStrTransactionId);
        } else {

            mTvTransactionid.setVisibility(View.GONE);
        }

        //Current Date
        String currentDate = CommonFunctions.getCurrentDateTimeFormattedStringForVideoChat();
        // The current time string must match "MM/dd/yyyy hh:mm a". If parsing fails, control jumps
        // to the catch and skips the choice below, so the button keeps its layout default.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        try {
            Date startDate = format.parse(currentDate);
            long startTimeStamp = date.getTime();
            long endTimeStamp = startDate.getTime();

            // Confirmed appointments never show End Consult. Otherwise only "Call A Doctor",
            // "Video" and "Audio" types show it. For example, status "Completed" with type "Video"
            // shows the button, and type "In Person" hides it.
            if (mStrAppointmentStatusName.equalsIgnoreCase("Confirmed")) {
                mCompleteCallButton.setVisibility(View.GONE);
            } else {
                if (mStrAppointmentType.equalsIgnoreCase("Call A Doctor") || mStrAppointmentType.equalsIgnoreCase("Video") || mStrAppointmentType.equalsIgnoreCase("Audio")) {
                    mCompleteCallButton.setVisibility(View.VISIBLE);
                } else {
                    mCompleteCallButton.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title and the Yes/No labels are fixed, and this fragment receives the clicks along with
     * iCode. setCancelable(false) on the dialog fragment stops back presses from closing it,
     * whatever bIsCancelable is handed to newInstance.
     */
    private void customDialog(int iCode, String strMsg, boolean bIsCancelable) {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialogFragment = DialogSelectionFragment
                .newInstance("End Consult", strMsg,
                        "Yes",
                        "No",
                        bIsCancelable, this, iCode);
        dialogFragment.setCancelable(false);
        dialogFragment.show(fm, "Dialog");
    }

    /**
     * Ends the consult for the ids of the last opened popup, sent with type "doctor". The reply
     * arrives in loadListener under "completeCall", which reloads the list.
     */
    private void performCompleteCallAPI() {

        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();

            CustomLoader customLoader = new CustomLoader();
            CompleteCallParamModel completeCallParamModel = new CompleteCallParamModel();
            completeCallParamModel.setDoctorId(SharedPreferenceUtils.getString(getActivity(), "userId"));
            completeCallParamModel.setMemberId(mStrPatientId);
            completeCallParamModel.setmGroupId("com.example.practitionerapp");
            completeCallParamModel.setType("doctor");
            completeCallParamModel.setAppointmentId(mStrAppointmentId);

            customLoader.loadTask(getActivity(), loadListener, "completeCall", completeCallParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setAppointmentTypeImage() {
        // Matching ignores case, and both icons always get the same drawable. "Call A Doctor" and
        // "Audio" share the telephone icon, and an unmatched type keeps the layout's image.
        if (mStrAppointmentType.equalsIgnoreCase("In Person")) {

            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_inperson));
            imgCall.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_inperson));

        } else if (mStrAppointmentType.equalsIgnoreCase("Walk In")) {

            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_walkin));
            imgCall.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_walkin));
        } else if (mStrAppointmentType.equalsIgnoreCase("Video")) {

            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_video));
            imgCall.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_video));
        } else if (mStrAppointmentType.equalsIgnoreCase("Call A Doctor") || mStrAppointmentType.equalsIgnoreCase("Audio")) {

            mImgViewAppontmntType.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_telephone));
            imgCall.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_telephone));
        }
    }

    @Override
    public void onPhoneCall(String strPatientPhoneNumber) {

    }

    @Override
    public void onPositiveButtonClick(int iCode) {

        performCompleteCallAPI();
        dialog.dismiss();
    }

    @Override
    public void onNegativeButtonClick(int iCode) {

    }

    /**
     * Created on the first call start and reused for later starts and for the notification
     * request.
     */
    private RequestQueue queue;
    /**
     * Values taken from the startChat reply and placed into the notification body. callType
     * (capital T) instead comes from the list row and is read by initChatConfig.
     */
    private String mStrVideoChatRommId,mStrVideoScheduledId;
    private String mStrPatientid;
    private String mStrHospitalid;
    private String name;
    private String calltype,callType;


    /**
     * Logs and takes down the progress dialog shown by startVideoChatAPI.
     */
    private Response.ErrorListener createMyReqStartVideoChatErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Ski error connect - " + error);
                // No toast is shown here. The user only sees the dialog go away.
                mProgressDialog.dismiss();
            }
        };
    }

    private Response.Listener<String> createMyReqStartVideoChatSuccessListener() {
        // Passes the raw reply body to startChatData on the main thread.
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Ski data from server - start chat response received");
                // The call screen opens only while the user is still here.
                if (isAdded())
                    startChatData(response);
            }
        };
    }

    /**
     * Shows the dialog, makes the request queue if needed, and posts a startChat request built
     * from the row. On success, startChatData opens the call screen and queues the patient
     * notification.
     */
    private void startVideoChatAPI(AppointmentList appointmentList) {

        if (CommonFunctions.isNetworkAvailable(getContext())) {

            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();
            // Lets the user back out while no response has arrived.
            mProgressDialog.setCancelable(true);

            // The row's call type is kept for initChatConfig, separate from the calltype the reply
            // later gives.
            callType = appointmentList.getCalltype();
            // One request queue serves the start and notification requests.
            if (queue == null)
                queue = Volley.newRequestQueue(getContext());
            // The service address goes through BaseUrl.withServerSetting. The two listeners here
            // are used only for this request, and the notification request uses another pair.
            StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, BaseUrl.withServerSetting("https://api.example/prod/service"), createMyReqStartVideoChatSuccessListener(), createMyReqStartVideoChatErrorListener()) {
                @Override
                public byte[] getBody() throws AuthFailureError {

                    // Posting parameters as the JSON request body
                    String jsonRequest = "{\"functionName\":\"startChat\",\"doctorVideoscheduleId\":\"" + appointmentList.getDoctorVideoScheduleId() + "\",\"userId\":\"" + appointmentList.getMemberId() + "\",\"hospitalId\":\""
                            + appointmentList.getHospitalId() + "\",\"doctorId\":\"" + SharedPreferenceUtils.getString(getActivity(), "userId")
                            + "\",\"cardId\":\"" + appointmentList.getVideoCardId() + "\",\"isSessionBased\":\""
                            + appointmentList.getIsSessionBased() + "\",\"sessionChatNo\":\"" + appointmentList.getSessionChatNo() + "\",\"siteId\":\"" + "" + "\",\"bundleId\":\"" + "com.example.practitionerapp" + "\",\"isFree\":\"" + "0" + "\"}";
                    Log.i(TAG, "Parameters - " + jsonRequest);
                    // getBytes uses the platform default charset, which is UTF-8 on Android and so
                    // matches the declared content type.
                    return jsonRequest.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // Volley runs the request off the main thread and delivers the listener callbacks back
            // on it.
            queue.add(sr);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the startChat reply. "success" is compared as the string "1"; only the first element
     * of "result" is used. A missing key, or a reply that is no object, ends the method at the
     * catch, which tells the user.
     */
    private void startChatData(String Data) {
        JSONTokener jsonTokener = new JSONTokener(Data);
        try {
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            String success = jsonObject.getString("success");
            String errormsg = jsonObject.getString("errorMessage");
            String successmsg = jsonObject.getString("successMessage");
            // Only a success value of "1" opens the call. Any other value just logs errorMessage
            // and closes the dialog.
            if (success.equalsIgnoreCase("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                JSONObject startchatObject = jsonArray.getJSONObject(0);
                Log.i(TAG, "successmsg - " + successmsg);
                // Built from token, apiKey and sessionId. The same three values also go into the
                // extras below.
                OpenTokConfig openTokConfig = new OpenTokConfig(
                        startchatObject.getString("token"),
                        startchatObject.getString("apiKey"),
                        startchatObject.getString("sessionId")
                );
                // These fields must be set before sendNotificationAPICall, whose request body
                // reads them.
                mStrVideoChatRommId=startchatObject.getString("chatRoomId");
                mStrVideoScheduledId=startchatObject.getString("doctorVideoscheduleId");
                mStrPatientid=startchatObject.getString("memberId");
                mStrHospitalid=startchatObject.getString("hospitalId");
                name=startchatObject.getString("name");
                calltype=startchatObject.getString("calltype");
                Log.i(TAG, "chatRoomIdstartchat - " + startchatObject.getString("chatRoomId"));

                // The notification is queued before the call screen opens. Its reply is only
                // logged and does not hold up the call.
                sendNotificationAPICall();

                // Open the video call screen
                Intent intent = new Intent(getActivity(), VideoCallScreenActivity.class);
                // Every getString below throws JSONException if its key is missing. That sends
                // control to the catch before startActivity, so no call screen opens and a toast
                // appears.
                Bundle mBundle = new Bundle();
                mBundle.putString("opentok_api_key", startchatObject.getString("apiKey"));
                mBundle.putString("opentok_session_id", startchatObject.getString("sessionId"));
                mBundle.putString("opentok_token", startchatObject.getString("token"));
                mBundle.putString("video_bucket", startchatObject.getString("bucket"));
                mBundle.putString("video_chatgroupid", startchatObject.getString("chatGroupId"));
                mBundle.putString("videoChatRoomId", mStrVideoChatRommId);
                mBundle.putString("doctorVideoScheduleId", startchatObject.getString("doctorVideoscheduleId"));
                mBundle.putString("hospitalId", startchatObject.getString("hospitalId"));
                mBundle.putString("photo", startchatObject.getString("photo"));
                mBundle.putString("handle", startchatObject.getString("loggedinDisplayName"));
                mBundle.putString("scheduleTimeSlotId", startchatObject.getString("scheduledTimeSlotId"));
                mBundle.putString("patientId", startchatObject.getString("memberId"));
                mBundle.putString("isSessionBased", startchatObject.getString("isSessionBased"));
                mBundle.putString("callType", startchatObject.getString("calltype"));
                // Marks the call as started from this side, as opposed to an incoming one.
                mBundle.putBoolean("is_doctor_initiated", true);

                intent.putExtras(mBundle);
                startActivity(intent);
                // The dialog closes only after the call screen has been started.
                mProgressDialog.dismiss();

            } else {
                // A failed start only logs the message and closes the dialog, with no toast.
                Log.i(TAG, "errormsg - " + errormsg);
                mProgressDialog.dismiss();
            }

        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendNotificationAPICall() {

        // Uses the queue that startVideoChatAPI made, as only its reply leads here.
        StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, BaseUrl.withServerSetting("https://api.example/prod/service"), createMyReqSuccessListener(),createMyReqErrorListener()){
            // The ids come from the startChat reply rather than the list row. The patient id
            // travels under "patientId", and the doctor id is read from preferences again.
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Posting parameters as the JSON request body
                String jsonRequest = "{\"functionName\":\"sendNotification\",\"doctorVideoscheduleId\":\"" + mStrVideoScheduledId +
                        "\",\"patientId\":\""+ mStrPatientid + "\"," +
                        "\"hospitalId\":\""+ mStrHospitalid + "\"," +
                        "\"doctorId\":\""+ SharedPreferenceUtils.getString(getActivity(), "userId") + "\"," +
                        "\"videoChatRoomId\":\""+ mStrVideoChatRommId + "\"," +
                        "\"calltype\":\""+ calltype + "\"," +
                        "\"username\":\""+ name + "\"," +
                        "\"siteId\":\"" + "" + "\",\"bundleId\":\"" + "com.example.practitionerapp" + "\"}";
                Log.i(TAG,"ParameterssendNotification - "+ jsonRequest);
                // Same UTF-8 default-charset encoding as the startChat body.
                return jsonRequest.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        queue.add(sr);
    }

    private Response.Listener<String> createMyReqSuccessListener() {
        // The notification reply is logged and parsed only for its success message.
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Ski data from server - " + response);
                logNotificationReply(response);
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListener() {
        // A notification failure is only logged, because the call screen has already opened by
        // then.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Ski error connect - "+ error);
            }
        };
    }

    /**
     * Only logs the notification reply; nothing is stored.
     */
    private void logNotificationReply(String Data) {
        JSONTokener jsonTokener = new JSONTokener(Data);
        try {
            // A reply without "successMessage" ends in the catch after the whole object has been
            // logged.
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            Log.i(TAG, "devicetoken - " + jsonObject);
            String successmsg = jsonObject.getString("successMessage");
            Log.i(TAG, "devicetokensuccess - " + successmsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the call screen from a Result model with the same extra keys as startChatData.
     * videoChatRoomId is passed empty, and callType is the one saved from the last row given to
     * startVideoChatAPI.
     */
    private void initChatConfig(Result result) {

        OpenTokConfig openTokConfig = new OpenTokConfig(
                result.getToken(),
                result.getApiKey(),
                result.getSessionId()
        );

        Intent intent = new Intent(getActivity(), VideoCallScreenActivity.class);

        Bundle mBundle = new Bundle();
        mBundle.putString("opentok_api_key", result.getApiKey());
        mBundle.putString("opentok_session_id", result.getSessionId());
        mBundle.putString("opentok_token", result.getToken());
        mBundle.putString("video_bucket", result.getBucket());
        mBundle.putString("video_chatgroupid", result.getChatGroupId());
        mBundle.putString("videoChatRoomId", "");
        mBundle.putString("doctorVideoScheduleId", result.getDoctorVideoscheduleId());
        mBundle.putString("hospitalId", result.getHospitalId());
        mBundle.putString("photo", result.getPhoto());
        mBundle.putString("handle", result.getLoggedinDisplayName());
        mBundle.putString("scheduleTimeSlotId", result.getScheduledTimeSlotId());
        mBundle.putString("patientId", result.getMemberId());
        mBundle.putString("isSessionBased", result.getIsSessionBased());
        mBundle.putString("callType", callType);
        mBundle.putBoolean("is_doctor_initiated", true);

        intent.putExtras(mBundle);
        startActivity(intent);
    }

}
