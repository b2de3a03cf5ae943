/*
 * Shows a RecyclerView of chats for the logged-in doctor and hospital, loaded through CustomLoader
 * under the request tag fixed at construction. Each onResume sends a fresh request. The listener
 * replaces the whole list on success and shows the error view for an empty list or any failure.
 * Tapping a row stores the chat's group id in preferences and starts ChatActivity with the patient
 * name, hospital id and this fragment's navigation source. The list, adapter and error view are
 * created in onCreateView and shared by the listener and the click handler.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.ChatActivity;
import com.qualalia.rhealthpartner.adapters.ActiveChatsAdapter;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.GetActiveChatQuestionsParamModel;
import com.qualalia.rhealthpartner.model.response.ActiveChat;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

import java.util.ArrayList;

/**
 * The doctor's active chats ("getChatQuestions"), reloaded whenever the tab comes back; a row opens
 * ChatActivity for its chat group. PreviousChatTabFragment is the same list with another request.
 */
public class ActiveChatTabFragment extends Fragment implements ActiveChatsAdapter.ActiveChatActionInterface {

    public static final String TAG = ActiveChatTabFragment.class.getSimpleName();
    /**
     * Both are final and set only in the constructor, so one instance always sends the same
     * request and reports the same source to ChatActivity.
     */
    private final String mStrRequestTag;
    private final String mStrNavigationFrom;
    private ProgressDialog mProgressDialog;
    private ErrorProgressView mErrorProgressView;
    private ArrayList<ActiveChat> mArrayListChats;
    private ActiveChatsAdapter mActiveChatsAdapter;

    /**
     * The public no-arg constructor, which the system uses when it recreates a fragment, selects
     * the active-chat request and source.
     */
    public ActiveChatTabFragment() {
        this(Constants.UrlType.GET_ACTIVE_CHAT_QUESTIONS, Constants.KeyValues.FROM_ACTIVE_CHAT);
    }

    /**
     * Package-private, so only classes in this package can pick another request tag and navigation
     * source.
     */
    ActiveChatTabFragment(String requestTag, String navigationFrom) {
        mStrRequestTag = requestTag;
        mStrNavigationFrom = navigationFrom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_tab, container, false);
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListChats = new ArrayList<>();
        // The adapter holds this same list object, so later clear, addAll and notifyDataSetChanged
        // update the rows without a new adapter.
        mActiveChatsAdapter = new ActiveChatsAdapter(getActivity(), mArrayListChats, this);
        mErrorProgressView = view.findViewById(R.id.errorViewChats);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewChats);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mActiveChatsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the list each time the tab or screen
        // comes back, e.g. on return from ChatActivity.
        performGetChatsAPI();
    }

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // The response can arrive after the fragment is detached; returning early keeps it
            // away from views and a missing activity.
            if (!isAdded()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            // A result under any other tag only hides the progress.
            if (tag.equals(mStrRequestTag)) {
                if (CommonFunctions.isSuccess(responseModel)) {
                    // Clear followed by addAll replaces the rows instead of appending, so repeated
                    // reloads never duplicate chats.
                    mArrayListChats.clear();
                    mArrayListChats.addAll(responseModel.getResult().getChats());
                    mActiveChatsAdapter.notifyDataSetChanged();
                    // The error view appears only when the list is empty, with type 1; the failure
                    // paths use type 2.
                    mErrorProgressView.setVisibility(mArrayListChats.isEmpty() ? View.VISIBLE : View.GONE);
                    mErrorProgressView.setErrorType(1);
                } else {
                    mErrorProgressView.setVisibility(View.VISIBLE);
                    mErrorProgressView.setErrorType(2);
                    Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // Logged before the isAdded check, so the tag is recorded even when the fragment is
            // gone.
            Log.i(TAG, "" + tag);
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }

        @Override
        public void onResponseError(Exception e) {
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }
    };

    private void performGetChatsAPI() {
        // Offline, no request is sent and the list keeps what it last showed.
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            GetActiveChatQuestionsParamModel model = new GetActiveChatQuestionsParamModel();
            model.setUserId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setHospitalId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.HOSPITAL_ID));
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, mStrRequestTag, model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActiveChatClick(int position) {
        // RecyclerView reports NO_POSITION when a holder's adapter position is unknown, e.g. while
        // its row is being removed; indexing with it would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ActiveChat activeChat = mArrayListChats.get(position);
        // The chat group id is saved to shared preferences rather than put in the intent; only the
        // name, hospital id and source go as extras.
        SharedPreferenceUtils.setString(getActivity(), Constants.PreferenceConstants.CHAT_GROUP_ID, activeChat.getChatGroupId());
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra(Constants.BundleParameters.NAVIGATION_FROM, mStrNavigationFrom);
        intent.putExtra(Constants.BundleParameters.PATIENT_NAME, activeChat.getMemberName());
        intent.putExtra(Constants.BundleParameters.HOSPITALID, activeChat.getHospitalId());
        startActivity(intent);
    }
}
