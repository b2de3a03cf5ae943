/*
 * Shows a form with one e-mail field and Submit and Cancel buttons. Submit checks the trimmed
 * address and, if a network is present, sends it with the doctor login type and group id through
 * CustomLoader under the "forgotPassword" tag. Results come back through loadListener. It hides
 * the progress and then either closes this dialog or shows the server's error text. Cancel just
 * dismisses.
 */
package com.qualalia.rhealthpartner.dialogfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.ForgotPasswordParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;

/**
 * Asks for the account's e-mail and posts "forgotPassword"; stays open when the server refuses.
 */
public class DialogForgotPasswordFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = DialogForgotPasswordFragment.class.getSimpleName();
    private EditText mEditTextEmail;
    /**
     * Built in onCreateView and made not cancelable there, so Back cannot hide it while a request
     * is running; each listener callback dismisses it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Only the "forgotPassword" tag is handled in onSuccess, and the result is cast to
     * ResponseModel, so the loader must deliver that type for this tag.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        @Override
        public void onSuccess(Object result, String tag) {
            ResponseModel responseModel = (ResponseModel) result;
            switch (tag) {
                case "forgotPassword":
                    mProgressDialog.dismiss();
                    if (CommonFunctions.isSuccess(responseModel)) {
                        // The toast is shown before dismiss(), while getActivity() still returns
                        // the host.
                        Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // getString needs an attached fragment, so a failure that arrives after the dialog is
            // gone is dropped without touching the UI.
            if (isAdded()) {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponseError(Exception e) {
            // Only hides the progress; no message is shown for this case.
            mProgressDialog.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_forgot_password, container, false);
        mEditTextEmail = view.findViewById(R.id.editTextForgotEmail);
        Button buttonSubmit = view.findViewById(R.id.btnSubmit);
        Button buttonCancel = view.findViewById(R.id.btnCancel);
        buttonSubmit.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                String email = mEditTextEmail.getText().toString().trim();
                // Checks run in order: empty first, then format, so a blank field gets the general
                // empty-text message rather than the format one.
                if (email.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.error_empty_string), Toast.LENGTH_SHORT).show();
                } else if (!CommonFunctions.isValidEmail(email)) {
                    Toast.makeText(getActivity(), "Please enter a valid email", Toast.LENGTH_SHORT).show();
                } else {
                    forgotPasswordAPI(email);
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    private void forgotPasswordAPI(String email) {
        // Without a network no request is made and the progress dialog never appears.
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            ForgotPasswordParamModel model = new ForgotPasswordParamModel();
            model.setUserName(email);
            // The account type is fixed to the doctor login type; the group id comes from the
            // shared constants.
            model.setmType(Constants.GeneralConstants.LOGIN_TYPE_DOCTOR);
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "forgotPassword", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }
}
