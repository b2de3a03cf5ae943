/*
 * Shows the home screen and fills it from a single server request, sent on every resume for the
 * stored user id. When that request succeeds, the loader listener clears and refills shared lists
 * for buttons, tiles and banners, then rebuilds a one-column button list, a two-column tile grid
 * and the banner carousel. When it fails, the listener shows an error view instead. Taps on
 * buttons, on tiles and on two fixed layouts all open GeneralActivity, with a "fragment_name"
 * extra that names the screen to show. initValues creates the lists in onViewCreated, which runs
 * before onResume sends the request.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.adapters.HomeCategoryAdapter;
import com.qualalia.rhealthpartner.adapters.HomeTilesAdapter;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.interfaces.HomeCategoryActionInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.HomeButtonParamModel;
import com.qualalia.rhealthpartner.model.response.HomeButton;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.HomeCategoryArray;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;
import com.qualalia.rhealthpartner.views.ViewPagerCarouselView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HomeFragment extends Fragment implements HomeCategoryActionInterface, View.OnClickListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    private ProgressBar mProgressBarHome;
    private FragmentInterface mFragmentInterface;
    /**
     * Buttons from the last successful reply, with "video" entries removed; positions passed to
     * OnCardViewViewClick index into this list.
     */
    private ArrayList<HomeButton> mArrayListHomeButton;
    /**
     * Tiles from the last reply; the tile click handler gives meaning only to positions 0 and 1,
     * so the order the server sends them in decides what each tile opens.
     */
    private ArrayList<HomeButton> mArrayListHomeTiles;
    private ArrayList<String> mArrayListBanners;
    private ArrayList<HomeButton> mArrayListHomeButtonExceptVideo;
    private ArrayList<HomeButton> arrayListhomeCategories;

    private HomeCategoryArray homeCategoryArray;
    private ErrorProgressView mErrorProgressView;

    private RecyclerView mRecyclerViewCategory;
    private RecyclerView mRecyclerViewTile;

    private ViewPagerCarouselView mViewPagerCarouselView;
    private GridLayoutManager mGridLayoutManager;
    private HomeCategoryAdapter mHomeCategoryAdapter;
    private HomeTilesAdapter mHomeTileAdapter;
    private ProgressDialog mProgressDialog;
    private String mStrHomeButtonType;
    private LinearLayout mlinearPatientList, mlinearCalendarList;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Handles replies to requests started in performGetHomeButton; onSuccess acts only on the
     * "getHomedata" tag, and any other tag falls through the switch and does nothing.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // As in onError, a reply that comes after the user left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            responseModel = (ResponseModel) result;
            switch (tag) {
                case "getHomedata":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        mProgressBarHome.setVisibility(View.GONE);
                        mErrorProgressView.setVisibility(View.GONE);
                        // Clearing before addAll keeps repeated resumes from stacking copies of
                        // the same buttons and tiles.
                        mArrayListHomeButton.clear();
                        mArrayListHomeTiles.clear();
                        mArrayListHomeButton.addAll(responseModel.getResult().getButtons());
                        mArrayListHomeTiles.addAll(responseModel.getResult().getTiles());
                        String notificatioCount = responseModel.getResult().getNotificationCount();
                        // The server sends the count as a string; it is parsed and stored under
                        // "notificationBadgeCounter", and invalidateOptionsMenu makes the activity
                        // rebuild its menu from that stored value.
                        SharedPreferenceUtils.setInt(getActivity(), "notificationBadgeCounter", Integer.parseInt(notificatioCount));
                        getActivity().invalidateOptionsMenu();
                        // Removal matches ids case-insensitively. For example, [chat, video,
                        // email]: at i=1 "video" is removed, i drops to 0 and the loop raises it
                        // to 1, where "email" now sits.
                        for (int i = 0; i < mArrayListHomeButton.size(); i++) {
                            if (mArrayListHomeButton.get(i).getId().equalsIgnoreCase("video")) {
                                // The next entry moves into this index, so it is checked again.
                                mArrayListHomeButton.remove(i--);
                            }
                        }
                        // The adapters and layout managers are built again on each successful
                        // load, so they always wrap the lists just refilled.
                        setUpRecyclerView();
                        setUpRecyclerViewForTiles();

                        mArrayListBanners.clear();
                        mArrayListBanners.addAll(responseModel.getResult().getBanners());
                        setUpCarousel();
                        mProgressDialog.dismiss();

                    } else {
                        mProgressBarHome.setVisibility(View.GONE);
                        mProgressDialog.dismiss();
                        // On a server-side failure only the server's message is shown; unlike
                        // onError, the error view stays hidden and the old list contents remain on
                        // screen.
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            if (isAdded()) {
                mProgressBarHome.setVisibility(View.GONE);
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();

                // A network failure replaces the content with the error view, set to error type 2.
                mErrorProgressView.setVisibility(View.VISIBLE);
                mErrorProgressView.setErrorType(2);
            }
        }

        @Override
        public void onResponseError(Exception e) {
            mProgressBarHome.setVisibility(View.GONE);
            mProgressDialog.dismiss();

            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInterface, or this cast throws
        // ClassCastException during attach.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so the interface is normally set here; the null check
        // still guards it. The home screen shows the app name and no home button.
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle(getString(R.string.app_name));
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar);
        toolbar = view.findViewById(R.id.toolbar);
        // An empty title keeps the collapsing toolbar from showing any text over the header.
        collapsingToolbarLayout.setTitle("");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call onPrepareOptionsMenu would not run, and the notification icon would
        // stay visible.
        setHasOptionsMenu(true);
        // initValues must come before any reply can arrive, because the listener writes into these
        // lists; initView must come before initListener, because the listener attaches to views
        // that initView finds.
        initValues();
        initView(view);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting from onResume refreshes the buttons, tiles, banners and badge count every
        // time the fragment returns to the foreground.
        performGetHomeButton();
    }

    private void initView(View view) {
        mRecyclerViewCategory = view.findViewById(R.id.recyclerViewCategory);
        mRecyclerViewTile = view.findViewById(R.id.recyclerViewTile);
        mViewPagerCarouselView = view.findViewById(R.id.carousel_view);
        mlinearPatientList = view.findViewById(R.id.mlinearPatientList);
        mlinearCalendarList = view.findViewById(R.id.mlinearCalendarList);
        // The carousel stays hidden until setUpCarousel receives banners from a successful reply.
        mViewPagerCarouselView.setVisibility(View.GONE);
        mErrorProgressView = view.findViewById(R.id.errorViewHome);
        mProgressBarHome = view.findViewById(R.id.progressBarHome);
    }

    private void initListener() {
        mlinearPatientList.setOnClickListener(this);
        mlinearCalendarList.setOnClickListener(this);
    }

    /**
     * Sorts in place by id using String.compareTo, which is case-sensitive; for example, "Profile"
     * sorts before "appointment" because uppercase letters come first.
     */
    private void sortListAlphabetical(ArrayList<HomeButton> buttonList) {

        Collections.sort(buttonList, new Comparator<HomeButton>() {
            @Override
            public int compare(HomeButton s1, HomeButton s2) {
                /*
                 * Ascending order
                 */
                return s1.getId().compareTo(s2.getId());
            }
        });
    }

    private void setUpRecyclerView() {
        mRecyclerViewCategory.setHasFixedSize(true);

        // Passing this fragment as the callback sends category taps to OnCardViewViewClick with
        // positions into mArrayListHomeButton.
        mHomeCategoryAdapter = new HomeCategoryAdapter(mArrayListHomeButton, getActivity(), this);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerViewCategory.setAdapter(mHomeCategoryAdapter);
        // Categories are laid out in a single vertical column by the linear manager.
        mRecyclerViewCategory.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewCategory.setItemAnimator(new DefaultItemAnimator());
        mHomeCategoryAdapter.notifyDataSetChanged();
    }

    private void setUpRecyclerViewForTiles() {
        mRecyclerViewTile.setHasFixedSize(true);

        // Tile position 0 opens the patient list with fromAddAppointment false, and position 1
        // opens the appointment calendar; any other position does nothing.
        mHomeTileAdapter = new HomeTilesAdapter(mArrayListHomeTiles, getActivity(), new HomeCategoryActionInterface() {
            @Override
            public void OnCardViewViewClick(int pos) {
                Intent intent = new Intent(getActivity(), GeneralActivity.class);
                Bundle bundle = new Bundle();
                if (pos == 0) {
                    bundle.putString("fragment_name", "Patientlist");
                    bundle.putBoolean("fromAddAppointment", false);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (pos == 1) {
                    bundle.putString("fragment_name", "appointmentCalendarFragment");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // The tiles are laid out in a vertical grid of two columns.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);

        mRecyclerViewTile.setAdapter(mHomeTileAdapter);
        mRecyclerViewTile.setLayoutManager(mGridLayoutManager);
        mRecyclerViewTile.setItemAnimator(new DefaultItemAnimator());
        mHomeTileAdapter.notifyDataSetChanged();

    }

    private void initValues() {
        mArrayListBanners = new ArrayList<>();
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListHomeButton = new ArrayList<>();
        mArrayListHomeTiles = new ArrayList<>();
        arrayListhomeCategories = new ArrayList<>();
        homeCategoryArray = new HomeCategoryArray();
    }

    private void setUpCarousel() {
        // This runs on every successful load, so the existing carousel is torn down with onDestroy
        // before setData refills it with the new banners.
        mViewPagerCarouselView.onDestroy();
        mViewPagerCarouselView.setData(getFragmentManager(), mArrayListBanners, 5000L);
        mViewPagerCarouselView.setVisibility(View.VISIBLE);
    }

    private void performGetHomeButton() {
        // With no network, only a toast is shown: the progress bar stays hidden and the lists keep
        // their previous contents.
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressBarHome.setVisibility(View.VISIBLE);
            CustomLoader customLoader = new CustomLoader();
            HomeButtonParamModel paramModel = new HomeButtonParamModel();
            // The doctor id is the "userId" stored in shared preferences; the site id is a fixed
            // string.
            paramModel.setmStrDoctorId(SharedPreferenceUtils.getString(getActivity(), "userId"));
            paramModel.setmStrSiteId("com.qualalia.exampleclinicpractitioner");
            // The tag "getHomedata" must match the case label in loadListener.onSuccess, or the
            // reply is ignored.
            customLoader.loadTask(getActivity(), loadListener, "getHomedata", paramModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {      // To hide notification icon during visibility of home fragment
        // The host's menu must contain item_notification; findItem returns null otherwise.
        MenuItem itemNoti = menu.findItem(R.id.item_notification);
        itemNoti.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void OnCardViewViewClick(int pos) {
        // Ids are matched case-sensitively here, unlike the case-insensitive video filter in
        // onSuccess, and an id with no matching case opens nothing. "appointment" opens the
        // patient list with fromAddAppointment set to true, whereas the first tile sets it to
        // false.
        mStrHomeButtonType = mArrayListHomeButton.get(pos).getId();
        Intent intent = new Intent(getActivity(), GeneralActivity.class);
        Bundle bundle = new Bundle();
        switch (mStrHomeButtonType) {
            case "Profile":
                bundle.putString("fragment_name", "profileFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case "appointment":
                bundle.putString("fragment_name", "Patientlist");
                bundle.putBoolean("fromAddAppointment", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case "appointmentList":
                bundle.putString("fragment_name", "appointmentOptionHomeFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case "chat":
                bundle.putString("fragment_name", "chatOptionsHomeFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case "email":
                bundle.putString("fragment_name", "emailmyinboxfragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "diabetic":
                bundle.putString("fragment_name", "getdiabeticPatintdetails");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "video":
                bundle.putString("fragment_name", "videocallApoointmentsFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), GeneralActivity.class);
        Bundle bundle = new Bundle();
        // Only the patient-list and calendar layouts register this listener in initListener, so
        // these are the only two views that arrive here.
        switch (v.getId()) {
            case R.id.mlinearPatientList:
                bundle.putString("fragment_name", "Patientlist");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mlinearCalendarList:
                bundle.putString("fragment_name", "appointmentCalendarFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
