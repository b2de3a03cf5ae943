/*
 * Shows a doctor's unconfirmed appointments in a pull-to-refresh list and lets the doctor open,
 * confirm or reject each one. Once the view exists, the list is fetched through CustomLoader.
 * Every reply comes back to the single loadListener, tagged with its request name, and the list
 * reply fills the shared appointment list and rebuilds the adapter. Row taps reach onCardViewClick
 * by view id: the card body hands a detail bundle to the host, confirm first checks that the time
 * is still ahead, and reject posts at once and reloads the list. A successful confirmation ends
 * with a one-button dialog that returns to the home screen.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.MainActivity;
import com.qualalia.rhealthpartner.adapters.UnConfirmedAdapter;
import com.qualalia.rhealthpartner.dialogfragments.DialogSelectionFragment;
import com.qualalia.rhealthpartner.interfaces.DialogSelectionInterface;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.AcceptAppointmentParamModel;
import com.qualalia.rhealthpartner.model.param.RejectAppointmentParamModel;
import com.qualalia.rhealthpartner.model.param.UnConfirmrdAppointmentsParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.model.response.UnConfirmedAppointments;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts both as the adapter's row callback and as the listener for its own selection dialog, so row
 * taps and dialog clicks both route back into this fragment.
 */
public class UnConfirmedAppointmentsFragments extends Fragment implements UnConfirmedAdapter.MessageActionInterface, DialogSelectionInterface {
    /**
     * Backing list handed to the adapter; row positions reported by the adapter index into it, and
     * the list reply refills it in place.
     */
    ArrayList<UnConfirmedAppointments> mArrayListAppointment;
    /**
     * Created in onViewCreated and reused by every request: each API call shows it and the
     * listener dismisses it, so it must exist before the first fetch.
     */
    private ProgressDialog mProgressDialog;
    private ErrorProgressView mErrorProgressView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvAppointmentListing;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Host activity, set in onAttach and cleared in onDetach; openConfirmDetail hands its bundle
     * to it.
     */
    private FragmentInterface mFragmentInterface;
    UnConfirmedAdapter unConfirmedAdapter;
    private boolean mCardViewClickFlag = false;
    /**
     * appointmentTime and appointmentDate hold the last handled row's time as h:mm a and date as
     * dd/MM/yyyy; timecheck or openConfirmDetail writes them, and the confirmation request sends
     * them.
     */
    private String mParam1, appointmentTime, appointmentDate;
    private String mParam2;
    /**
     * Id of the row acted on last, written by timecheck, openConfirmDetail and the reject call,
     * and read by the confirm request.
     */
    private String mStrAppointmentId;
    private String mStrPatientName;
    private String mStrHospitalName;
    private String mStrRequestedDate;
    private String mStrAppointmentType;
    private String mStrRateperSession;
    private String mStrRateperAudioSession;
    private TextView mTxtViewPatientName;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public UnConfirmedAppointmentsFragments() {
        // Required empty public constructor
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
        // The list and progress dialog must exist before the fetch below shows the dialog and its
        // reply fills the list. The refresh listener can only be set after initView has found the
        // layout.
        initArrayList();
        initView(view);
        performGetUnConfirmedAppointmentListAPI();
        swipeToRefresh();
    }

    /**
     * The message, the OK/CANCEL labels, the button choice, this fragment as listener and the id
     * all go to the selection dialog, which reports clicks back through DialogSelectionInterface.
     */
    private void customDialog(int id, String message, boolean doubleButton) {
        FragmentManager fragmentManager = getFragmentManager();
        DialogSelectionFragment dialogSelectionFragment = DialogSelectionFragment.newInstance("", message, "OK", "CANCEL", doubleButton, this, id);
        dialogSelectionFragment.show(fragmentManager, "Dialog");
    }

    /**
     * Binds the views and gives the list a vertical LinearLayoutManager; the adapter itself is
     * attached only when a non-empty reply arrives.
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

    private void initArrayList() {
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListAppointment = new ArrayList<>();

    }

    private void swipeToRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
    }

    /**
     * The swipe spinner stops right away, not when the reply lands; while the request runs, the
     * progress dialog shown by the fetch is the busy indicator. Without network the fetch only
     * shows a toast, and the old rows stay.
     */
    public void refreshItems() {
        performGetUnConfirmedAppointmentListAPI();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentInterface fails here at attach time rather than
        // later, when a row is opened.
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
        // Dropped so the detached fragment keeps no reference to the activity.
        mFragmentInterface = null;
    }

    /**
     * Fetches the open appointments for the doctor whose id is stored under the userId preference.
     * The reply reaches loadListener under the tag unConfirmedAppointments, which is also where
     * the progress dialog is dismissed.
     */
    private void performGetUnConfirmedAppointmentListAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            UnConfirmrdAppointmentsParamModel unConfirmedAppointmentsParamModel = new UnConfirmrdAppointmentsParamModel();
            CustomLoader customLoader = new CustomLoader();
            // The function name selects the server operation; the site id is sent empty.
            unConfirmedAppointmentsParamModel.setFunctionName("videoAudioDoctorAppointment");
            unConfirmedAppointmentsParamModel.setSiteId("");
            unConfirmedAppointmentsParamModel.setDoctorId(SharedPreferenceUtils.getString(getActivity(), "userId"));
            unConfirmedAppointmentsParamModel.setmGroupId("com.qualalia.exampledoctorpractitioner");
            customLoader.loadTask(getActivity(), loadListener, "unConfirmedAppointments", unConfirmedAppointmentsParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    // Confirms the appointment only if its time still lies in the future
    private void timecheck(int position) {

        // The row's epoch-millisecond time is turned into text by milliSecToDateActiveChat and
        // read back with the pattern below, so that helper's output has to match this pattern. The
        // resulting Date is then split into the date and time fields that the confirmation sends.
        mStrAppointmentId = String.valueOf(mArrayListAppointment.get(position).getId().intValue());
        String appointmentDateTimeText = CommonFunctions.milliSecToDateActiveChat(String.valueOf(mArrayListAppointment.get(position).getAppTime().longValue()));
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
        Date date = null;
        try {
            date = originalFormat.parse(appointmentDateTimeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Locale.US, as sdf1 below parses this text back; it is also sent to the server as the
        // appointment date and time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
        appointmentTime = timeFormat.format(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        appointmentDate = dateFormat.format(date);

        // Date and time are joined again so that the appointment and the current time are both
        // parsed with the same minute-precision pattern, and neither carries seconds.
        String appDate = appointmentDate + " " + appointmentTime;
        Date appointmentDateTime = null;
        Date currentDateTime = null;
        String current_date = CommonFunctions.getCurrentDateTimeFormattedStringForConfirm();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US);
        try {
            appointmentDateTime = sdf1.parse(appDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            currentDateTime = sdf1.parse(current_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Example: an appointment at 4:15 PM checked at 3:45 PM the same day gives diff 1,800,000
        // ms, which is 30 minutes, so the confirmation is sent. An appointment in the current
        // minute gives diff 0 and is refused.
        long diff = appointmentDateTime.getTime() - currentDateTime.getTime();
        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        int hrsInt = Integer.parseInt(Long.toString(hours));
        int minsInt = Integer.parseInt(Long.toString(minutes));

        // On refusal nothing is sent, but the id, date and time fields already hold this row's
        // values.
        if (diff <= 0) {
            Toast.makeText(getActivity(), "Please enter future appointment date and time.", Toast.LENGTH_SHORT).show();

        } else {
            performAcceptAppointmentlAPI(position);
        }

    }

    /**
     * The id, date and time sent here come from fields last written by timecheck (or
     * openConfirmDetail). Calling this without timecheck first would send values from
     * whichever row set them last. Only the two rates are read from the given position.
     */
    private void performAcceptAppointmentlAPI(int position) {

        String ratePerSession = mArrayListAppointment.get(position).getRatePerSession();
        String ratePerAudioSession = mArrayListAppointment.get(position).getRatePesSessionAudio();
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            CustomLoader customLoader = new CustomLoader();
            AcceptAppointmentParamModel acceptAppointmentParamModel = new AcceptAppointmentParamModel();
            acceptAppointmentParamModel.setFunctionName("confirmVideoAppointment");
            acceptAppointmentParamModel.setAppointmentId(mStrAppointmentId);
            acceptAppointmentParamModel.setmGroupId("com.qualalia.exampledoctorpractitioner");
            acceptAppointmentParamModel.setRatePerSession(ratePerSession);//rate session
            acceptAppointmentParamModel.setRatePerSessionAudio(ratePerAudioSession);//rate session
            // The confirm-and-deduct, referral-with-OTP and site fields are sent empty.
            acceptAppointmentParamModel.setIsConfirmAndDeduct("");
            acceptAppointmentParamModel.setIsReferralWithOtp("");
            acceptAppointmentParamModel.setSiteId("");
            acceptAppointmentParamModel.setAppointmentDate(appointmentDate);
            acceptAppointmentParamModel.setAppointmentTime(appointmentTime);
            // The reply is handled under acceptAppointment, which dismisses the progress dialog
            // and, on success, opens the dialog that leads home.
            customLoader.loadTask(getActivity(), loadListener, "acceptAppointment", acceptAppointmentParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the id field itself, so unlike the confirm path it needs no earlier step, only the
     * row's id. On success the listener reloads the list, so the rejected row goes away once the
     * server stops reporting it.
     */
    private void performRejectAppointmentlAPI(int position) {

        mStrAppointmentId = String.valueOf(mArrayListAppointment.get(position).getId().intValue());
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            CustomLoader customLoader = new CustomLoader();
            RejectAppointmentParamModel rejectAppointmentParamModel = new RejectAppointmentParamModel();
            rejectAppointmentParamModel.setFunctionName("rejectVideoChat");
            rejectAppointmentParamModel.setAppointmentId(mStrAppointmentId);
            rejectAppointmentParamModel.setmGroupId("com.qualalia.exampledoctorpractitioner");
            customLoader.loadTask(getActivity(), loadListener, "rejectAppointment", rejectAppointmentParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new adapter over the shared list on every non-empty successful fetch. It also hides
     * the error view again, in case an earlier empty reply had shown it.
     */
    private void setAdapterForRecyclerView() {
        mErrorProgressView.setVisibility(View.GONE);
        mRvAppointmentListing.setVisibility(View.VISIBLE);
        unConfirmedAdapter = new UnConfirmedAdapter(getActivity(), mArrayListAppointment, this);
        mRvAppointmentListing.setAdapter(unConfirmedAdapter);
        mRvAppointmentListing.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onCardViewClick(int position, int id) {
        // The adapter passes the id of the tapped view. Any id not listed only resets
        // mCardViewClickFlag.
        switch (id) {
            case R.id.ll_main:
                mCardViewClickFlag = true;
                openConfirmDetail(position);
                break;
            case R.id.btnConfirm:
                mCardViewClickFlag = false;
                timecheck(position);
                break;
            case R.id.btnReject:
                mCardViewClickFlag = false;
                performRejectAppointmentlAPI(position);
                break;
            default:
                mCardViewClickFlag = false;
                break;
        }
    }

    /**
     * Collects the row's details and converts its time the same way timecheck does. The
     * appointment id, date and time are left in the shared fields as well as placed in the bundle.
     */
    private void openConfirmDetail(int position) {
        mStrPatientName = mArrayListAppointment.get(position).getPatientName();
        mStrHospitalName = mArrayListAppointment.get(position).getHospitalName();
        mStrRequestedDate = mArrayListAppointment.get(position).getRequestedDate();
        mStrAppointmentType = mArrayListAppointment.get(position).getAppointmentType();
        mStrRateperSession = mArrayListAppointment.get(position).getRatePerSession();
        mStrRateperAudioSession = mArrayListAppointment.get(position).getRatePesSessionAudio();
        mStrAppointmentId = String.valueOf(mArrayListAppointment.get(position).getId().intValue());
        String appointmentDateTimeText = CommonFunctions.milliSecToDateActiveChat(String.valueOf(mArrayListAppointment.get(position).getAppTime().longValue()));
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
        Date date = null;
        try {
            date = originalFormat.parse(appointmentDateTimeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
        appointmentTime = timeFormat.format(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        appointmentDate = dateFormat.format(date);

        Bundle mBundle = new Bundle();
        mBundle.putString("PATIENTNAME", mStrPatientName);
        mBundle.putString("HOSPITALNAME", mStrHospitalName);
        mBundle.putString("REQDATE", mStrRequestedDate);
        mBundle.putString("APPTYPE", mStrAppointmentType);
        mBundle.putString("APPDATE", appointmentDate);
        mBundle.putString("APPTIME", appointmentTime);
        mBundle.putString("RATESESSION", mStrRateperSession);
        mBundle.putString("RATEAUDIOSESSION", mStrRateperAudioSession);
        mBundle.putString("RATESESSION", mStrRateperSession);
        mBundle.putString("RATEAUDIOSESSION", mStrRateperAudioSession);
        mBundle.putString("APPID", mStrAppointmentId);
        mBundle.putString("fragment_name", "confirmedetailFragment");

        // Opening the detail screen is left to the host through ACTION_CONFIRM_DETAIL. The bundle keys
        // above are what the receiver reads.
        mFragmentInterface.action(Constants.FragmentInterfaceConstants.ACTION_CONFIRM_DETAIL, mBundle);

    }

    /**
     * Shows a dialog with the patient's name. setCancelable(false) blocks back presses and outside
     * taps, so only the close button dismisses it. The text is set after show, on the view the
     * dialog already displays.
     */
    private void showAppointmentDetails(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_confirm_new_appoinment_page, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        mTxtViewPatientName = dialogView.findViewById(R.id.editTextFirstName);

        final Button button = dialogView.findViewById(R.id.btnClose);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mStrPatientName = mArrayListAppointment.get(position).getPatientName();
        mTxtViewPatientName.setText(mStrPatientName);

    }

    /**
     * Part of the adapter's callback interface; this screen takes no action on it.
     */
    @Override
    public void onPhoneCall(String value) {

    }

    /**
     * One listener serves all three requests; apiName is the tag passed to loadTask and picks the
     * branch. Both error callbacks ignore the tag and show one generic message.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        // Holds the latest reply cast from model; only onSuccess reads it.
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object model, String apiName) {
            // As in onError, a reply that comes after the user left has no screen or context.
            if (!isAdded()) {
                return;
            }
            responseModel = (ResponseModel) model;
            switch (apiName) {
                case "unConfirmedAppointments":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        // Clearing first makes the reply replace the old rows instead of adding to
                        // them. An empty result hides the list and shows the error view with type
                        // 1.
                        mArrayListAppointment.clear();
                        mArrayListAppointment.addAll(responseModel.getResult().getAppointmentDetails().getOpenAppointments());
                        if (mArrayListAppointment.size() > 0) {
                            setAdapterForRecyclerView();
                        } else {
                            mErrorProgressView.setVisibility(View.VISIBLE);
                            mRvAppointmentListing.setVisibility(View.GONE);
                            mErrorProgressView.setErrorType(1);
                        }
                        mProgressDialog.dismiss();
                    } else {
                        mProgressDialog.dismiss();
                        // On a failed reply the old rows stay on screen and the server's error
                        // message is shown.
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "acceptAppointment":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        mProgressDialog.dismiss();
                        // Success dialog with a single OK button. Pressing it reaches
                        // onPositiveButtonClick, which ignores the id and returns to the home
                        // screen.
                        customDialog(Constants.DialogFragmentConstants.ACTION_APPOINTMENT_BOOK_SUCCESS, getString(R.string.dlg_box_appintmnt), false);
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "rejectAppointment":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                        // Refetches so the list reflects the rejection; this shows the progress
                        // dialog again right after it was dismissed.
                        performGetUnConfirmedAppointmentListAPI();
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String apiName) {
            // Same isAdded guard as onSuccess: a detached fragment has no activity for the dialog
            // or the toast.
            if (!isAdded()) {
                return;
            }
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onResponseError(Exception e) {
            if (!isAdded()) {
                return;
            }
            // Handled exactly like onError, whatever the exception.
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    public void onPositiveButtonClick(int requestId) {
        // requestId is not checked, so a positive click in any dialog this fragment opens leads
        // home; the accept-success dialog is the only one it opens.
        goHomeScreen();
    }

    private void goHomeScreen() {

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task. Finishing
        // the host afterwards keeps back from returning to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Cancel takes no action and leaves the user on this screen.
     */
    @Override
    public void onNegativeButtonClick(int requestId) {
    }
}
