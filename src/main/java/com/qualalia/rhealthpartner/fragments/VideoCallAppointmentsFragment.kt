/*
 * Requests the doctor's upcoming video appointments once the view is created and shows each as a
 * two-line text row in a ListView. The error view appears instead when there are none or the load
 * fails. One CustomLoader listener handles the single "getVideoUpcomingAppointments" tag. The
 * progress dialog, list and error view are nullable fields set in onViewCreated before the request
 * is sent, and the callbacks read them with !!.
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
import com.qualalia.rhealthpartner.model.param.VideoAppointmentsParamModel
import com.qualalia.rhealthpartner.model.response.ResponseModel
import com.qualalia.rhealthpartner.utils.CommonFunctions
import com.qualalia.rhealthpartner.utils.Constants
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils
import com.qualalia.rhealthpartner.views.ErrorProgressView

/**
 * Lists the doctor's upcoming video and audio appointments: patient, date and time, call type.
 * The host activity must implement FragmentInterface.
 */
class VideoCallAppointmentsFragment : Fragment() {

    /**
     * Nullable so that onDetach can clear it; onResume reads it with !!, since resume happens only
     * while the fragment is attached.
     */
    private var mFragmentInterface: FragmentInterface? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mListView: ListView? = null
    private var mErrorProgressView: ErrorProgressView? = null

    companion object {
        val TAG: String = VideoCallAppointmentsFragment::class.java.simpleName
    }

    private val loadListener = object : CustomLoader.LoadListener {
        override fun onSuccess(result: Any, tag: String) {
            val responseModel = result as ResponseModel
            // Dismissed before the tag check, so a response with any tag closes the dialog.
            mProgressDialog!!.dismiss()
            when (tag) {
                "getVideoUpcomingAppointments" -> {
                    if (CommonFunctions.isSuccess(responseModel)) {
                        // Each row is the patient name, a newline, then date and time separated by
                        // one space, three spaces, and the call type.
                        val rows = responseModel.result.videoAppointments.map {
                            it.patientName + "\n" + it.appointmentDate + " " + it.appointmentTime + "   " + it.callType
                        }
                        // Type 1 marks an empty result and type 2 a failed one, the same split
                        // PatientProfileFragment uses.
                        if (rows.isEmpty()) {
                            mErrorProgressView!!.visibility = View.VISIBLE
                            mErrorProgressView!!.setErrorType(1)
                        }
                        // Set even for an empty list, which leaves the ListView with no rows.
                        mListView!!.adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, rows)
                    } else {
                        mErrorProgressView!!.visibility = View.VISIBLE
                        mErrorProgressView!!.setErrorType(2)
                        Toast.makeText(activity, responseModel.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Both loader failure callbacks show error type 2 without a toast, unlike a failure
        // response, which also toasts its message.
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
        mFragmentInterface!!.setActionBarTitle(Constants.ActionbarTitle.VIDEO_CALL_APPOINTMENTS)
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
        // Loads once per view creation, not on resume, so the list is refreshed only when the view
        // is created again.
        getVideoAppointmentsAPI()
    }

    private fun getVideoAppointmentsAPI() {
        // Without a network only a toast is shown and no request is sent.
        if (CommonFunctions.isNetworkAvailable(activity)) {
            mProgressDialog!!.setMessage("Please Wait...")
            mProgressDialog!!.show()
            val model = VideoAppointmentsParamModel()
            // The user id is read under the literal key "userId", and the group id is the app-wide
            // constant.
            model.users_Id = SharedPreferenceUtils.getString(activity, "userId")
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID)
            CustomLoader().loadTask(activity, loadListener, "getVideoUpcomingAppointments", model)
        } else {
            Toast.makeText(activity, "Please connect to the network!!", Toast.LENGTH_SHORT).show()
        }
    }
}
