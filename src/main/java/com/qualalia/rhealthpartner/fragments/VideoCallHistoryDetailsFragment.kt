/*
 * Shows the details of one finished call from the values in its arguments Bundle. It writes them
 * as labelled lines in a single text view and makes no network request.
 * VideoCallHistoryFragment.showCallDetails fills the Bundle under the same BundleParameters keys
 * read here, so the two must change together.
 */
package com.qualalia.rhealthpartner.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.qualalia.rhealthpartner.R
import com.qualalia.rhealthpartner.interfaces.FragmentInterface
import com.qualalia.rhealthpartner.utils.Constants

/**
 * Shows one finished call, handed over by VideoCallHistoryFragment in the arguments. The host
 * activity must implement FragmentInterface.
 */
class VideoCallHistoryDetailsFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach; only onResume uses it.
     */
    private var mFragmentInterface: FragmentInterface? = null

    companion object {
        val TAG: String = VideoCallHistoryDetailsFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects a host without FragmentInterface at attach time.
        if (context is FragmentInterface) {
            mFragmentInterface = context
        } else {
            throw RuntimeException("$context must implement FragmentInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no reference to the detached host remains.
        mFragmentInterface = null
    }

    override fun onResume() {
        super.onResume()
        // Repeated on each resume so the title returns after going back to this screen.
        mFragmentInterface!!.setActionBarTitle(Constants.ActionbarTitle.VIDEO_CALL_HISTORY_DETAILS)
        mFragmentInterface!!.showActionBar(true)
        mFragmentInterface!!.showHomeButton(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_call_history_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if the fragment was opened without arguments.
        val arguments = requireArguments()
        // A key that is absent gives null from getString, and string concatenation prints it as
        // "null" on that line.
        view.findViewById<TextView>(R.id.txtViewCallDetails)!!.text =
            "Patient: " + arguments.getString(Constants.BundleParameters.PATIENT_NAME) +
            "\nDate: " + arguments.getString(Constants.BundleParameters.CALL_DATE) +
            "\nStarted: " + arguments.getString(Constants.BundleParameters.VIDEO_CALL_START_TIME) +
            "\nEnded: " + arguments.getString(Constants.BundleParameters.VIDEO_CALL_END_TIME) +
            "\nBilled minutes: " + arguments.getString(Constants.BundleParameters.BILLED_TIME_IN_MINUTES) +
            "\nRate per minute: " + arguments.getString(Constants.BundleParameters.ACTUAL_BILLED_TIME) +
            "\nBilled amount: " + arguments.getString(Constants.BundleParameters.ACTUAL_BILLED_AMOUNT)
    }
}
