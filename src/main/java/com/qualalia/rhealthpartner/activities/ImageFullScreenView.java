/*
 * Shows one image full screen from a URL given in the "fullScreenImage" extra, loading it with
 * Picasso while a progress bar is visible. The "id" extra decides the mode: with an id the toolbar
 * title is "Health Files" and a delete item is offered, without one the title is "Attachments" and
 * delete is hidden. Delete asks for confirmation through DialogSelectionFragment, then sends a
 * "healthFileDelete" request through CustomLoader, and the activity closes only when the response
 * counts as a success.
 */
package com.qualalia.rhealthpartner.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.dialogfragments.DialogSelectionFragment;
import com.qualalia.rhealthpartner.interfaces.DialogSelectionInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.HealthFileDeleteParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.MenuTintUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Implementing DialogSelectionInterface lets the confirmation dialog call back
 * onPositiveButtonClick or onNegativeButtonClick on this activity.
 */
public class ImageFullScreenView extends AppCompatActivity implements DialogSelectionInterface {

    private Context mContext = this;
    private ImageView imageViewfullScreen;

    private ProgressBar mProgressBar;
    /**
     * Read from the "id" extra in getValues; non-null selects the health file mode, with the
     * delete item and the "Health Files" title.
     */
    private String imageFileId;

    private Toolbar mToolBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // initViews must come first, because getValues uses imageViewfullScreen and mProgressBar
        // and skips the image load when the view is null.
        initViews();
        getValues();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuTintUtils.tintAllIcons(menu, R.color.colorAccent , ImageFullScreenView.this);
        MenuItem deleteMenuItem = menu.findItem(R.id.item_delete);
        MenuItem hospitalTitle = menu.findItem(R.id.title);
        // Set visible here, then overridden below, so the final state of the delete item depends
        // only on whether imageFileId is null.
        deleteMenuItem.setVisible(true);
        hospitalTitle.setVisible(false);

        if(imageFileId != null) {
            menu.findItem(R.id.item_delete).setVisible(true);
        } else {
            menu.findItem(R.id.item_delete).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            finish();
            return true;
        } else  if(id == R.id.item_delete) {
            // ACTION_DELETE_HEALTH_FILE is passed as the code, but onPositiveButtonClick ignores it and
            // always deletes.
            customDialog(Constants.DialogFragmentConstants.ACTION_DELETE_HEALTH_FILE, "Do you want to delete this file??", true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes this activity as the dialog listener along with the request code; the dialog title is
     * fixed as "HEALTH FILES".
     */
    private void customDialog(int requestCodeDelete, String message, boolean cancelable) {
        FragmentManager fm = getSupportFragmentManager();
        DialogSelectionFragment dialog = DialogSelectionFragment.newInstance("HEALTH FILES", message, "Yes", "No", cancelable, this, requestCodeDelete);
        dialog.show(fm, "Dialog");
    }

    @Override
    public void onPositiveButtonClick(int dialogCode) {
        // Any Yes answer starts the delete call, whatever dialogCode it carries.
        performDeleteApi();
    }

    private void performDeleteApi(){
        // Without a network no request is made; a toast is shown and the screen stays open.
        if(CommonFunctions.isNetworkAvailable(mContext)){
            CustomLoader customLoader = new CustomLoader();
            HealthFileDeleteParamModel healthFileDeleteParamModel = new HealthFileDeleteParamModel();
            healthFileDeleteParamModel.setHealthFileId(imageFileId);
            // The "healthFileDelete" tag must match the case label in loadListener, which is the
            // only tag it handles.
            customLoader.loadTask(ImageFullScreenView.this,loadListener, "healthFileDelete", healthFileDeleteParamModel);
        }else{
            Toast.makeText(mContext, "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNegativeButtonClick(int dialogCode) {
    }

    /**
     * Receives the CustomLoader results; only onSuccess acts, and only for the delete tag.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        private ResponseModel responseModel;

        @Override
        public void onSuccess(Object response, String tag) {
            // Every successful response is cast to ResponseModel before the tag is checked.
            responseModel = (ResponseModel) response;
            switch (tag) {

                case "healthFileDelete": {
                    // finish() only when CommonFunctions.isSuccess accepts the model; any other
                    // response leaves the image on screen.
                    if (CommonFunctions.isSuccess(responseModel)) {
                        finish();
                    }
                    break;
                }
            }
        }

        @Override
        public void onError(VolleyError volleyError, String tag) {
        }

        @Override
        public void onResponseError(Exception e) {
        }
    };


    private void setUpToolBar() {
        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called from getValues after imageFileId is read, so the title reflects the "id" extra.
        if (imageFileId == null){
            getSupportActionBar().setTitle("Attachments");
        }else {
            getSupportActionBar().setTitle("Health Files");
        }
    }

    private void getValues(){
        Intent intent = getIntent();
        if(intent != null){
            String fullScreenImage = intent.getStringExtra("fullScreenImage");
            imageFileId = intent.getStringExtra("id");

            // Makes the menu be rebuilt so onCreateOptionsMenu sees the imageFileId just read and
            // sets the delete item's visibility to match.
            invalidateOptionsMenu();
            setUpToolBar();

            if(fullScreenImage != null && imageViewfullScreen != null){
                    // Both Picasso callbacks hide the progress bar, so it disappears whether the
                    // image loads or fails, and a failed load leaves the view empty.
                    mProgressBar.setVisibility(View.VISIBLE);
                    Picasso.get().load(fullScreenImage).into(imageViewfullScreen, new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
            }
        }
    }

    private void initViews(){
        imageViewfullScreen = findViewById(R.id.fullScreenImageView);
        mProgressBar = findViewById(R.id.progressBarFullScreen);
    }
}
