/*
 * Loads the doctor's current video status when the view is created and lets the three buttons
 * change it. The "enterVideoChat" reply gives both the status text and a schedule id. Every later
 * "updateDoctorAvailability" request sends that stored id with the chosen status. Both requests go
 * through one listener, which closes the shared progress dialog and branches on the tag. The id is
 * only present after the first reply, so a button pressed before then sends a null id.
 */
package com.qualalia.rhealthpartner.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.VolleyError
import com.qualalia.rhealthpartner.R
import com.qualalia.rhealthpartner.interfaces.FragmentInterface
import com.qualalia.rhealthpartner.loader.CustomLoader
import com.qualalia.rhealthpartner.model.param.PostParamModel
import com.qualalia.rhealthpartner.model.param.UpdateDoctorAvailabilityParamModel
import com.qualalia.rhealthpartner.model.response.ResponseModel
import com.qualalia.rhealthpartner.utils.CommonFunctions
import com.qualalia.rhealthpartner.utils.Constants
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils

/**
 * Shows the doctor's video availability ("enterVideoChat") and sets it to online, away or offline
 * ("updateDoctorAvailability"). The host activity must implement FragmentInterface.
 */
class VideoCallEnterChatFragment : Fragment(), View.OnClickListener {

    private var mFragmentInterface: FragmentInterface? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mTextViewStatus: TextView? = null
    /**
     * Set only by a successful "enterVideoChat" reply and never cleared, so each status update
     * reuses the id from the last load.
     */
    private var mStrDoctorVideoScheduleId: String? = null

    companion object {
        val TAG: String = VideoCallEnterChatFragment::class.java.simpleName
    }

    /**
     * A single listener serves both requests; the tag given to loadTask picks the branch, so a new
     * request needs its own tag here.
     */
    private val loadListener = object : CustomLoader.LoadListener {
        override fun onSuccess(result: Any, tag: String) {
            val responseModel = result as ResponseModel
            // The dialog is dismissed before the result is checked, so it closes on server-side
            // failures too.
            mProgressDialog!!.dismiss()
            if (CommonFunctions.isSuccess(responseModel)) {
                // A successful reply with a tag not listed here only closes the dialog.
                when (tag) {
                    "enterVideoChat" -> {
                        mStrDoctorVideoScheduleId = responseModel.result.doctorVideoscheduleId
                        mTextViewStatus!!.text = responseModel.result.currentStatus
                    }
                    "updateDoctorAvailability" -> mTextViewStatus!!.text = responseModel.result.currentStatus
                }
            } else {
                // The server reported failure, so its message is shown and the status text keeps
                // its previous value.
                Toast.makeText(activity, responseModel.errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

        // A transport or HTTP failure from Volley shows only a generic message; the status text
        // stays as it was.
        override fun onError(error: VolleyError, tag: String) {
            mProgressDialog!!.dismiss()
            Toast.makeText(activity, getString(R.string.error_general), Toast.LENGTH_SHORT).show()
        }

        // CustomLoader calls this when the body is not valid JSON or parses to nothing.
        override fun onResponseError(e: Exception) {
            mProgressDialog!!.dismiss()
            Toast.makeText(activity, getString(R.string.error_general), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without FragmentInterface fails at once rather than at the first
        // action-bar call.
        if (context is FragmentInterface) {
            mFragmentInterface = context
        } else {
            throw RuntimeException("$context must implement FragmentInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a detached host; onResume relies on
        // onAttach having run again.
        mFragmentInterface = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen restores this title and bar
        // setup.
        mFragmentInterface!!.setActionBarTitle(Constants.ActionbarTitle.VIDEO_CALL_ENTER_CHAT)
        mFragmentInterface!!.showActionBar(true)
        mFragmentInterface!!.showHomeButton(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_call_enter_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog and status view are created here, so the listener and
        // updateDoctorAvailabilityAPI assume onViewCreated has already run.
        mProgressDialog = ProgressDialog(activity)
        mTextViewStatus = view.findViewById(R.id.txtViewDoctorStatus)
        view.findViewById<View>(R.id.btnOnline)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.btnAway)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.btnOffline)!!.setOnClickListener(this)
        // With no network, no request is made and the status text keeps its layout default.
        if (CommonFunctions.isNetworkAvailable(activity)) {
            mProgressDialog!!.setMessage("Please Wait...")
            mProgressDialog!!.show()
            val model = PostParamModel()
            // The user and hospital ids are read from shared preferences by these key strings,
            // which must match the keys used when they were stored.
            model.setmUserId(SharedPreferenceUtils.getString(activity, "userId"))
            model.setmHospitalId(SharedPreferenceUtils.getString(activity, "hospitalId"))
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID)
            CustomLoader().loadTask(activity, loadListener, "enterVideoChat", model)
        } else {
            Toast.makeText(activity, "Please connect to the network!!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Each button sends exactly one status constant; a click from any other view is
            // ignored.
            R.id.btnOnline -> updateDoctorAvailabilityAPI(Constants.DoctorOnlineStatus.DOCTOR_ONLINE)
            R.id.btnAway -> updateDoctorAvailabilityAPI(Constants.DoctorOnlineStatus.DOCTOR_AWAY)
            R.id.btnOffline -> updateDoctorAvailabilityAPI(Constants.DoctorOnlineStatus.DOCTOR_OFFLINE)
        }
    }

    /**
     * Sends the chosen status with the stored schedule id; the reply's currentStatus, not the
     * button pressed, sets the shown text.
     */
    private fun updateDoctorAvailabilityAPI(status: String) {
        if (CommonFunctions.isNetworkAvailable(activity)) {
            mProgressDialog!!.setMessage("Please Wait...")
            mProgressDialog!!.show()
            val model = UpdateDoctorAvailabilityParamModel()
            model.currentStatus = status
            // Null until the first load succeeds.
            model.doctorVideoScheduleId = mStrDoctorVideoScheduleId
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID)
            CustomLoader().loadTask(activity, loadListener, "updateDoctorAvailability", model)
        } else {
            Toast.makeText(activity, "Please connect to the network!!", Toast.LENGTH_SHORT).show()
        }
    }
}
