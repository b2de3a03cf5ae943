/*
 * Fetches the doctor's finished video calls and lists one row per call. Tapping a row opens that
 * call's details. On view creation the fragment posts "getVideoCallHistory" with the stored user
 * id. The listener stores the returned list in mCallHistory and builds the list adapter from it in
 * the same order, so a row position is also an index into mCallHistory. Failures and empty results
 * show the error view with type 1 for empty and type 2 for failure.
 */
package com.qualalia.rhealthpartner.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.VolleyError
import com.qualalia.rhealthpartner.R
import com.qualalia.rhealthpartner.interfaces.FragmentInterface
import com.qualalia.rhealthpartner.loader.CustomLoader
import com.qualalia.rhealthpartner.model.param.VideoCallHistoryParamModel
import com.qualalia.rhealthpartner.model.response.ResponseModel
import com.qualalia.rhealthpartner.model.response.VideoCallHistory
import com.qualalia.rhealthpartner.utils.CommonFunctions
import com.qualalia.rhealthpartner.utils.Constants
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils
import com.qualalia.rhealthpartner.views.ErrorProgressView

/**
 * Lists the doctor's finished calls; a row opens its details (action 17). The host activity must
 * implement FragmentInterface.
 */
class VideoCallHistoryFragment : Fragment() {

    private var mFragmentInterface: FragmentInterface? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mListView: ListView? = null
    private var mErrorProgressView: ErrorProgressView? = null
    /**
     * Starts empty and is replaced by each successful reply; row clicks index into it, so it must
     * always be the list the current adapter was built from.
     */
    private var mCallHistory: List<VideoCallHistory> = ArrayList()

    companion object {
        val TAG: String = VideoCallHistoryFragment::class.java.simpleName
    }

    /**
     * Any other tag only closes the dialog.
     */
    private val loadListener = object : CustomLoader.LoadListener {
        override fun onSuccess(result: Any, tag: String) {
            val responseModel = result as ResponseModel
            mProgressDialog!!.dismiss()
            when (tag) {
                "getVideoCallHistory" -> {
                    if (CommonFunctions.isSuccess(responseModel)) {
                        mCallHistory = responseModel.result.videoCallHistory
                        // An empty result shows error type 1 and still sets an empty adapter, so
                        // stale rows are cleared.
                        if (mCallHistory.isEmpty()) {
                            mErrorProgressView!!.visibility = View.VISIBLE
                            mErrorProgressView!!.setErrorType(1)
                        }
                        // Each row reads name, newline, date, three spaces, then start time; for
                        // name N, date D and start S the row text is "N\nD   S".
                        mListView!!.adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1,
                            mCallHistory.map { it.patientName + "\n" + it.callDate + "   " + it.videoCallStartTime })
                    } else {
                        // A server-side failure shows error type 2 plus the server's message and
                        // leaves any earlier list in place.
                        mErrorProgressView!!.visibility = View.VISIBLE
                        mErrorProgressView!!.setErrorType(2)
                        Toast.makeText(activity, responseModel.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Transport or parse failures show error type 2 with no toast.
        override fun onError(error: VolleyError, tag: String) {
            mProgressDialog!!.dismiss()
            mErrorProgressView!!.visibility = View.VISIBLE
            mErrorProgressView!!.setErrorType(2)
        }

        override fun onResponseError(e: Exception) {
            mProgressDialog!!.dismiss()
            mErrorProgressView!!.visibility = View.VISIBLE
            mErrorProgressView!!.setErrorType(2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInterface) {
            mFragmentInterface = context
        } else {
            throw RuntimeException("$context must implement FragmentInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mFragmentInterface = null
    }

    override fun onResume() {
        super.onResume()
        mFragmentInterface!!.setActionBarTitle(Constants.ActionbarTitle.VIDEO_CALL_HISTORY)
        mFragmentInterface!!.showActionBar(true)
        mFragmentInterface!!.showHomeButton(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_call_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProgressDialog = ProgressDialog(activity)
        mListView = view.findViewById(R.id.listViewVideoCalls)
        mErrorProgressView = view.findViewById(R.id.error_view_video)
        // The tapped position indexes mCallHistory directly, which holds because the adapter rows
        // are mapped from this same list in order.
        mListView!!.setOnItemClickListener { _, _, position, _ -> showCallDetails(mCallHistory[position]) }
        // Called on each view creation, so coming back to this screen fetches the list again.
        getVideoCallHistoryAPI()
    }

    /**
     * Copies seven fields under the BundleParameters keys that VideoCallHistoryDetailsFragment
     * reads and asks the host to open that screen.
     */
    private fun showCallDetails(call: VideoCallHistory) {
        val bundle = Bundle()
        bundle.putString(Constants.BundleParameters.PATIENT_NAME, call.patientName)
        bundle.putString(Constants.BundleParameters.CALL_DATE, call.callDate)
        bundle.putString(Constants.BundleParameters.VIDEO_CALL_START_TIME, call.videoCallStartTime)
        bundle.putString(Constants.BundleParameters.VIDEO_CALL_END_TIME, call.videoCallEndTime)
        bundle.putString(Constants.BundleParameters.BILLED_TIME_IN_MINUTES, call.billedTimeInMinutes)
        bundle.putString(Constants.BundleParameters.ACTUAL_BILLED_TIME, call.actualBilledTime)
        bundle.putString(Constants.BundleParameters.ACTUAL_BILLED_AMOUNT, call.actualBilledAmount)
        mFragmentInterface!!.action(Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_HISTORY_DETAILS, bundle)
    }

    private fun getVideoCallHistoryAPI() {
        // Offline, only a toast appears; the dialog and error view are not shown, so the list
        // stays empty.
        if (CommonFunctions.isNetworkAvailable(activity)) {
            mProgressDialog!!.setMessage("Please Wait...")
            mProgressDialog!!.show()
            val model = VideoCallHistoryParamModel()
            // The user id comes from shared preferences under "userId", the same key the status
            // screen reads.
            model.users_Id = SharedPreferenceUtils.getString(activity, "userId")
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID)
            CustomLoader().loadTask(activity, loadListener, "getVideoCallHistory", model)
        } else {
            Toast.makeText(activity, "Please connect to the network!!", Toast.LENGTH_SHORT).show()
        }
    }
}
