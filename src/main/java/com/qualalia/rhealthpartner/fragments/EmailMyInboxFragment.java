/*
 * Shows the signed-in user's received messages in a pull-to-refresh list and hands a tapped
 * message to the host activity. onViewCreated sets up the progress dialog and list, finds the
 * views, wires the refresh gesture and sends the first request, and a swipe sends the same request
 * again. CustomLoader answers through loadListener, which either refills the single shared list
 * and builds an adapter on it or shows the error view. A card tap comes back through
 * onCardViewClick, reads that same list by position and passes the message's group id, count and
 * attachment flag to the host through FragmentInterface, which onAttach requires the host to
 * implement.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.adapters.EmailInboxAdapter;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.EmailInboxRecivedParamModel;
import com.qualalia.rhealthpartner.model.response.Recieved;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

import java.util.ArrayList;

/**
 * Receives card taps from EmailInboxAdapter through MessageActionInterface;
 * setAdapterForRecyclerView passes this fragment to each new adapter as its listener.
 */
public class EmailMyInboxFragment extends Fragment implements EmailInboxAdapter.MessageActionInterface {

    public static final String TAG = EmailMyInboxFragment.class.getSimpleName();
    private String mStrEmailMessageCount, mStrEmailIsAttachment, mStrEmailMessageGroupId;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewEmailInbox;
    private LinearLayoutManager mLinearLayoutManager;
    private ProgressDialog mProgressDialog;
    private FragmentInterface mFragmentInterface;
    private ErrorProgressView mErrorProgressView;
    /**
     * One list instance for the whole view lifetime: onSuccess clears and refills it in place, and
     * every adapter built here gets this same list, so adapter positions index it directly.
     */
    private ArrayList<Recieved> mArraylistReceivedEmailInbox;
    private EmailInboxAdapter mEmailinboxAdapter;
    private static final int READ_REQ_CODE = 30;

    public EmailMyInboxFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // onAttach has already stored the host by now, so the title and action bar are set at
        // creation; onResume sets them again when the fragment comes back to the front.
        setToolBarTitle();
    }

    private void setToolBarTitle() {
        if (mFragmentInterface != null) {

            mFragmentInterface.setActionBarTitle("Messages");
            mFragmentInterface.showActionBar(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        return inflater.inflate(R.layout.fragment_email_myinbox, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);

        // Order matters: the progress dialog must exist before performGetEmailInboxAPI shows it,
        // and the views must be found before swipeToRefresh attaches its listener.
        initArrayList();
        initView(view);
        swipeToRefresh();
        performGetEmailInboxAPI();
    }

    private void swipeToRefresh() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refreshItems();
            }
        });
    }

    /**
     * Only starts a request and returns at once, so the adapter is notified about the list as it
     * stands now; the fresh rows arrive later through onSuccess, which builds a new adapter. Until
     * the first successful reply there is no adapter, hence the null check.
     */
    public void refreshItems() {

        // Load items
        performGetEmailInboxAPI();
        // Load complete
        if (mEmailinboxAdapter != null) {
            mEmailinboxAdapter.notifyDataSetChanged();
        }
        // Stop refresh animation
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // A host that is not a FragmentInterface fails here at attach time, not later when the
        // title is set or a tap is handled.
        if (context instanceof FragmentInterface) {

            mFragmentInterface = (FragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Fragmentinterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so a detached fragment keeps no reference to its old activity; setToolBarTitle's
        // null check covers the time until the next attach.
        mFragmentInterface = null;
    }

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {

        ResponseModel responseModel;

        @Override
        public void onSuccess(Object response, String requestTag) {

            // As in onError, a reply that comes after the user left has no screen to update.
            if (!isAdded()) {
                return;
            }
            responseModel = (ResponseModel) response;
            // Must match the tag sent in performGetEmailInboxAPI; replies with any other tag are
            // ignored.
            if (requestTag.equals("getemailinbox")) {

                if (CommonFunctions.isSuccess(responseModel)) {

                    // Clearing first makes a refresh replace rows rather than append them: five
                    // old rows followed by three new ones leave three.
                    mArraylistReceivedEmailInbox.clear();
                    mArraylistReceivedEmailInbox.addAll(responseModel.getResult().getRecieved());
                    // An empty result shows the error view with type 1, while a failed reply or a
                    // request error uses type 2; each of these branches also dismisses the
                    // progress dialog.
                    if (mArraylistReceivedEmailInbox.size() > 0) {

                        mErrorProgressView.setVisibility(View.GONE);
                        setAdapterForRecyclerView();
                    } else {

                        mErrorProgressView.setVisibility(View.VISIBLE);
                        mErrorProgressView.setErrorType(1);
                    }
                    mProgressDialog.dismiss();
                } else {

                    mProgressDialog.dismiss();
                    mErrorProgressView.setVisibility(View.VISIBLE);
                    mErrorProgressView.setErrorType(2);
                    Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(VolleyError error, String requestTag) {

            Log.i("EmailInboxList:Error", "" + requestTag);
            // This returns early when the fragment is no longer added, so views that may be gone
            // are not touched.
            if (!isAdded()) {
                return;
            }
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }

        @Override
        public void onResponseError(Exception error) {

            // Logged, and shown as a failed request.
            Log.i("Inbox:ResponseError", "" + error.toString());
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }
    };

    private void performGetEmailInboxAPI() {

        // Without a network nothing is sent and the dialog is not shown, so the current list and
        // any visible error view stay as they are.
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            EmailInboxRecivedParamModel model = new EmailInboxRecivedParamModel();
            // The user id is read from shared preferences under "userId", and the group id is the
            // same fixed string on every request.
            model.setmUsers_Id(SharedPreferenceUtils.getString(getActivity(), "userId"));
            model.setmGroupId("com.qualalia.drexamplepractitioner");
            // The tag "getemailinbox" is what onSuccess checks, so both places must use the same
            // string.
            new CustomLoader().loadTask(getActivity(), loadListener, "getemailinbox", model);

        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setAdapterForRecyclerView() {

        // A new adapter and layout manager are made on every successful load and replace the
        // previous ones.
        mEmailinboxAdapter = new EmailInboxAdapter(getActivity(), mArraylistReceivedEmailInbox, this);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewEmailInbox.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewEmailInbox.setAdapter(mEmailinboxAdapter);
        mRecyclerViewEmailInbox.setItemAnimator(new DefaultItemAnimator());
    }

    private void initArrayList() {

        mProgressDialog = new ProgressDialog(getActivity());
        mArraylistReceivedEmailInbox = new ArrayList<>();
    }

    private void initView(View view) {

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerViewEmailInbox = view.findViewById(R.id.rv_recycler_view_email_doctor_inbox);
        mErrorProgressView = view.findViewById(R.id.error_view_inbox);
        mRecyclerViewEmailInbox.setHasFixedSize(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The toolbar's home arrow closes the whole host activity, not just this fragment; every
        // other item goes to the default handling.
        if (itemId == android.R.id.home) {

            getActivity().finish();
            return true;
        } else {

            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCardViewClick(int position) {

        getEmailMessageDetails(position);
    }

    /**
     * position comes from the adapter, which was given mArraylistReceivedEmailInbox, so a tap on
     * the third card reads index 2 of that list.
     */
    private void getEmailMessageDetails(int position) {

        mStrEmailMessageGroupId = mArraylistReceivedEmailInbox.get(position).getMessageGroupId();
        mStrEmailMessageCount = mArraylistReceivedEmailInbox.get(position).getMessageCount();
        mStrEmailIsAttachment = mArraylistReceivedEmailInbox.get(position).getIsAttachment();
        Bundle bundle = new Bundle();
        bundle.putString("emailmsggroupid", mStrEmailMessageGroupId);
        bundle.putString("emailmsgcount", mStrEmailMessageCount);
        bundle.putString("emailisAttachment", mStrEmailIsAttachment);
        // The host reads these bundle keys. The action code together with "fragment_name" decides
        // which screen the host opens.
        bundle.putString("fragment_name", "emailviewDetailsframnt");
        mFragmentInterface.action(Constants.FragmentInterfaceConstants.ACTION_EMAIL_VIEW_DETAILS, bundle);
    }
}
