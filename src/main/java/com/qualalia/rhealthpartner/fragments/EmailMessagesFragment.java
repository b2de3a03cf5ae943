/*
 * Shows the messages of one email thread and sends text replies to it. onViewCreated reads the
 * thread id from the arguments, wires the list and the reply button, and requests the thread. The
 * shared loadListener handles both requests by tag: "emailViewDetails" rebuilds the rows from the
 * response, and "emailreply" clears the reply box and requests the thread again.
 * mArrayListMessages backs both the displayed rows and item clicks, so a row position is also an
 * index into it. Tapping a row opens its attachment in a viewer chosen from the attachment string.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.activities.PDFViewerActivity;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.EmailReplyParamModel;
import com.qualalia.rhealthpartner.model.param.EmailViewDetailsParamModel;
import com.qualalia.rhealthpartner.model.response.EmailMessage;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * The messages of one inbox thread (argument emailmsggroupid) and a reply box; a message's
 * attachment opens in ImageFullScreenView or, for a PDF, in PDFViewerActivity.
 */
public class EmailMessagesFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = EmailMessagesFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private ProgressDialog mProgressDialog;
    private ListView mListViewMessages;
    private EditText mEditTextReply;
    private ArrayList<EmailMessage> mArrayListMessages;
    private String mStrMessageGroupId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentInterface, so only such activities can host this fragment.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onResume dereferences it without a null check and relies on onAttach
        // having set it again.
        mFragmentInterface = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.EMAIL_VIEW_DETAILS);
        mFragmentInterface.showActionBar(true);
        mFragmentInterface.showHomeButton(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListMessages = new ArrayList<>();
        // getArguments() must not be null, so the fragment has to be created with a Bundle that
        // carries EMAIL_MESSAGE_GROUP_ID; every request sends this id.
        mStrMessageGroupId = getArguments().getString(Constants.BundleParameters.EMAIL_MESSAGE_GROUP_ID);
        mListViewMessages = view.findViewById(R.id.listViewEmailMessages);
        mEditTextReply = view.findViewById(R.id.editTextEmailReply);
        view.findViewById(R.id.btnEmailReply).setOnClickListener(this);
        mListViewMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position maps straight to mArrayListMessages because the adapter rows are built
                // one per message, in the same order.
                openAttachment(mArrayListMessages.get(position).getAttachment());
            }
        });
        // The thread is requested each time the view is created, so returning to this screen from
        // the back stack reloads it.
        performEmailViewDetailsAPI();
    }

    @Override
    public void onClick(View v) {
        // Trimming rejects whitespace-only input: "   " becomes empty and only the toast is shown.
        if (mEditTextReply.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter a message", Toast.LENGTH_SHORT).show();
        } else {
            performEmailReplyAPI();
        }
    }

    /**
     * One listener serves both requests, and the tag passed to loadTask selects the branch;
     * responseModel is overwritten by each success callback.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // A response can arrive after the fragment is detached, when getActivity() is null and
            // the views are stale, so the result is dropped.
            if (!isAdded()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            // A failed response returns before the switch, so the list keeps its previous rows and
            // the reply box keeps its text.
            if (!CommonFunctions.isSuccess(responseModel)) {
                Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (tag) {
                case "emailViewDetails":
                    // Clearing before addAll makes a reload replace the messages rather than
                    // append to them.
                    mArrayListMessages.clear();
                    mArrayListMessages.addAll(responseModel.getResult().getMessages());
                    ArrayList<String> rows = new ArrayList<>();
                    for (EmailMessage message : mArrayListMessages) {
                        // Each row is built as text; for example, sender "A", time "10:00",
                        // message "Hi" with an attachment gives "A  10:00\nHi\n[Attachment]".
                        rows.add(message.getSenderName() + "  " + message.getMessageTime() + "\n" + message.getMessage()
                                + (message.getAttachment().isEmpty() ? "" : "\n[Attachment]"));
                    }
                    // A new adapter is set on each load because the rows are a separate list of
                    // strings that is not tied to mArrayListMessages.
                    mListViewMessages.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                    break;

                case "emailreply":
                    // The box is cleared only after the server accepts the reply, so a failed send
                    // keeps what the user typed.
                    mEditTextReply.setText("");
                    // Reloading the thread shows the sent reply from the server's data, and the
                    // progress dialog opens again for that request.
                    performEmailViewDetailsAPI();
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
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

    private void performEmailViewDetailsAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            // The same dialog is reused for every request, and each of the three callbacks
            // dismisses it.
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            EmailViewDetailsParamModel model = new EmailViewDetailsParamModel();
            model.setUserId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setMessageGroupId(mStrMessageGroupId);
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "emailViewDetails", model);
        } else {
            // Offline, no request is made and the dialog is never shown, so there is nothing to
            // dismiss.
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void performEmailReplyAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            EmailReplyParamModel model = new EmailReplyParamModel();
            model.setUserId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setMessageGroupId(mStrMessageGroupId);
            model.setEmailMessages(mEditTextReply.getText().toString().trim());
            // Replies are text-only: the attachment field is always sent as an empty string.
            model.setEmailAttachments("");
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "emailreply", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAttachment(String attachment) {
        // An empty attachment string means the message has none, so tapping that row does nothing.
        if (attachment.isEmpty()) {
            return;
        }
        Intent intent;
        // The match is a substring check anywhere in the string: "report.pdf", or any path
        // containing "pdf", opens the PDF viewer. Everything else is treated as an image.
        if (attachment.contains("pdf")) {
            intent = new Intent(getActivity(), PDFViewerActivity.class);
            intent.putExtra("document", attachment);
        } else {
            intent = new Intent(getActivity(), ImageFullScreenView.class);
            intent.putExtra(Constants.KeyValues.FULL_SCREEN_IMAGE, attachment);
        }
        startActivity(intent);
    }
}
