package com.qualalia.rhealthpartner.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.GetOldChatMessagesParamModel;
import com.qualalia.rhealthpartner.model.param.SaveChatMessageParamModel;
import com.qualalia.rhealthpartner.model.param.UpdateChatReadParamModel;
import com.qualalia.rhealthpartner.model.response.ChatMessage;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * The messages of the chat group in pref "chatGroupId" (marked read once loaded) and a box to send
 * one; the doctor's own messages sit on the right.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ChatActivity.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    private EditText mEditTextMessage;
    private ArrayList<ChatMessage> mArrayListMessages;
    private String mStrUserId, mStrChatGroupId, mStrHospitalId, mStrPatientName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mStrPatientName = getIntent().getStringExtra(Constants.BundleParameters.PATIENT_NAME);
        mStrHospitalId = getIntent().getStringExtra(Constants.BundleParameters.HOSPITALID);
        mStrUserId = SharedPreferenceUtils.getString(this, Constants.PreferenceConstants.USER_ID);
        mStrChatGroupId = SharedPreferenceUtils.getString(this, Constants.PreferenceConstants.CHAT_GROUP_ID);
        getSupportActionBar().setTitle(mStrPatientName);
        mProgressDialog = new ProgressDialog(this);
        mArrayListMessages = new ArrayList<>();
        mEditTextMessage = findViewById(R.id.editTextChatMessage);
        findViewById(R.id.btnChatSend).setOnClickListener(this);
        ListView listViewMessages = findViewById(R.id.listViewChatMessages);
        listViewMessages.setAdapter(new ArrayAdapter<ChatMessage>(this, android.R.layout.simple_list_item_1, mArrayListMessages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                ChatMessage chatMessage = getItem(position);
                boolean mine = chatMessage.getSenderId().equals(mStrUserId);
                String message = chatMessage.getMessage().equals(Constants.IncomingChatMessageType.CHAT_IMAGE)
                        ? getString(R.string.str_photo) : chatMessage.getMessage();
                textView.setGravity(mine ? Gravity.END : Gravity.START);
                textView.setText((mine ? "Me" : mStrPatientName) + "  " + chatMessage.getCreatedOn() + "\n" + message);
                return textView;
            }
        });
        performGetMessagesAPI();
    }

    @Override
    public void onClick(View v) {
        if (mEditTextMessage.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter a message", Toast.LENGTH_SHORT).show();
        } else {
            performSaveChatAPI();
        }
    }

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            if (isFinishing()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            if (!CommonFunctions.isSuccess(responseModel)) {
                Toast.makeText(ChatActivity.this, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (tag) {
                case "getPreviousChatMessages":
                    mArrayListMessages.clear();
                    mArrayListMessages.addAll(responseModel.getResult().getChatMessages());
                    ListView listViewMessages = findViewById(R.id.listViewChatMessages);
                    ((ArrayAdapter) listViewMessages.getAdapter()).notifyDataSetChanged();
                    listViewMessages.setSelection(mArrayListMessages.size() - 1);
                    performUpdateChatReadAPI();
                    break;

                case "saveChat":
                    mEditTextMessage.setText("");
                    performGetMessagesAPI();
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            Log.i(TAG, "" + tag);
            if (isFinishing()) return;
            mProgressDialog.dismiss();
            Toast.makeText(ChatActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponseError(Exception e) {
            if (isFinishing()) return;
            mProgressDialog.dismiss();
            Toast.makeText(ChatActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    };

    private void performGetMessagesAPI() {
        if (CommonFunctions.isNetworkAvailable(this)) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            GetOldChatMessagesParamModel model = new GetOldChatMessagesParamModel();
            model.setUserId(mStrUserId);
            model.setHospitalId(mStrHospitalId);
            model.setChatGroupId(mStrChatGroupId);
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(this, loadListener, "getPreviousChatMessages", model);
        } else {
            Toast.makeText(this, "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void performUpdateChatReadAPI() {
        if (CommonFunctions.isNetworkAvailable(this)) {
            UpdateChatReadParamModel model = new UpdateChatReadParamModel();
            model.setmUserId(mStrUserId);
            model.setmChatGroupId(mStrChatGroupId);
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(this, loadListener, "updateChatIsRead", model);
        }
    }

    private void performSaveChatAPI() {
        if (CommonFunctions.isNetworkAvailable(this)) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            SaveChatMessageParamModel model = new SaveChatMessageParamModel();
            model.setUserId(mStrUserId);
            model.setChatGroupId(mStrChatGroupId);
            model.setIsPrescription("0");
            model.setMessage(mEditTextMessage.getText().toString().trim());
            model.setmStrHospitalId(mStrHospitalId);
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(this, loadListener, "saveChat", model);
        } else {
            Toast.makeText(this, "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }
}
