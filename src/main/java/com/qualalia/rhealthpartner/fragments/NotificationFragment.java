/*
 * Lists the user's notifications and marks a tapped unread one as read on the server. onCreateView
 * builds the adapter over mArrayListNotifications and starts the first load. The shared listener
 * routes by tag: "getAllNotifications" refills the list and sets the error view, and
 * "markNotificationAsRead" starts a fresh load, so read state always comes from the server. Card
 * taps arrive through NotificationCardClickInterface with an adapter position that indexes the
 * same list. The non-cancelable progress dialog stays up until one of the callbacks dismisses it.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.adapters.NotificationAdapter;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.interfaces.NotificationCardClickInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.GetAllNotificationsParamModel;
import com.qualalia.rhealthpartner.model.param.MarkNotificationReadParamModel;
import com.qualalia.rhealthpartner.model.response.GetAllNotification;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

import java.util.ArrayList;

/**
 * Lists the doctor's notifications; tapping an unread one marks it read and reloads the list.
 */
public class NotificationFragment extends Fragment implements NotificationCardClickInterface {

    public static final String TAG = NotificationFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    /**
     * Created with the field so it exists before onCreateView hands it to the adapter; it is
     * refilled in place, never replaced.
     */
    private ArrayList<GetAllNotification> mArrayListNotifications = new ArrayList<>();
    private NotificationAdapter mNotificationAdapter;
    private ErrorProgressView mErrorProgressView;
    private ProgressDialog mProgressDialog;

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        @Override
        public void onSuccess(Object result, String tag) {
            ResponseModel responseModel = (ResponseModel) result;
            // Dismissed before the tag dispatch, so both request types close the dialog on
            // success.
            mProgressDialog.dismiss();
            switch (tag) {
                case "getAllNotifications":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        mArrayListNotifications.clear();
                        mArrayListNotifications.addAll(responseModel.getResult().getNotifications());
                        mNotificationAdapter.notifyDataSetChanged();
                        // An empty result shows type 1, and a non-empty one hides the error view,
                        // so an earlier error clears after a good reload.
                        if (mArrayListNotifications.isEmpty()) {
                            mErrorProgressView.setVisibility(View.VISIBLE);
                            mErrorProgressView.setErrorType(1);
                        } else {
                            mErrorProgressView.setVisibility(View.GONE);
                        }
                    } else {
                        showError();
                    }
                    break;
                case "markNotificationAsRead":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        // The whole list is reloaded instead of the tapped item being changed
                        // locally; getAllNotificationsAPI shows the dialog again.
                        getAllNotificationsAPI();
                    } else {
                        // On failure the list is untouched, so the item still shows as unread.
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // showError calls getString, which needs the fragment to be attached, so nothing
            // happens once it has left its activity.
            if (isAdded()) {
                mProgressDialog.dismiss();
                showError();
            }
        }

        @Override
        public void onResponseError(Exception e) {
            mProgressDialog.dismiss();
            showError();
        }
    };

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
        // Guarded because onDetach nulls this field.
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.NOTIFICATION_SCREEN);
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_notifications);
        mErrorProgressView = view.findViewById(R.id.error_view_notification);
        mNotificationAdapter = new NotificationAdapter(getActivity(), mArrayListNotifications, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mNotificationAdapter);
        mProgressDialog = new ProgressDialog(getActivity());
        // The user cannot dismiss the dialog with Back; it closes only when a callback dismisses
        // it.
        mProgressDialog.setCancelable(false);
        // The load starts from onCreateView, so it repeats each time the view is recreated.
        getAllNotificationsAPI();
        return view;
    }

    /**
     * Used for a server-reported list failure and for both error callbacks: it shows a generic
     * toast plus error type 2.
     */
    private void showError() {
        Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();
        mErrorProgressView.setVisibility(View.VISIBLE);
        mErrorProgressView.setErrorType(2);
    }

    private void getAllNotificationsAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            GetAllNotificationsParamModel model = new GetAllNotificationsParamModel();
            model.setmUsers_Id(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "getAllNotifications", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNotificationCardClick(int position) {
        // "1" means read, and tapping an already-read card does nothing. Comparing from the
        // literal also handles a null value, which counts as unread.
        if ("1".equals(mArrayListNotifications.get(position).getIsRead())) {
            return;
        }
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            // No message is set here, so the dialog keeps the "Please Wait" text from
            // getAllNotificationsAPI if that request ran first.
            mProgressDialog.show();
            MarkNotificationReadParamModel model = new MarkNotificationReadParamModel();
            // Only the notification id and group id are sent; no user id goes with this request.
            model.setmNotificationId(mArrayListNotifications.get(position).getNotificationId());
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "markNotificationAsRead", model);
        } else {
            // Offline, the tap sends nothing and the card stays unread.
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }
}
