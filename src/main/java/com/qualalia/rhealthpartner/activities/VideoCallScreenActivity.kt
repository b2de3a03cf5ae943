/*
 * Runs the doctor's side of a one-to-one OpenTok audio or video call, from ringing through billing
 * to hang-up. onCreate reads the call details from intent extras, builds the views and connects a
 * session; its listener callbacks publish the local camera and microphone and subscribe to the
 * first remote stream, which switches the screen from ringing to in-call controls. Starting
 * billing begins a timer chain that reports call progress to the server and refreshes a
 * low-balance alert from each reply. The end button, the ringing timeout and the session and
 * stream callbacks all lead to disconnectCall, which mFlagDisconnectCall guards so that teardown
 * and the server disconnect requests run once. The disconnect reply or any load error then
 * finishes the activity, and onDestroy stops whatever is still running.
 */
package com.qualalia.rhealthpartner.activities

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.media.AudioManager
import android.media.MediaPlayer
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.opentok.android.BaseVideoRenderer
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.qualalia.rhealthpartner.R
import com.qualalia.rhealthpartner.loader.CustomLoader
import com.qualalia.rhealthpartner.network_utils.BaseUrl
import com.qualalia.rhealthpartner.model.param.DisconnectVideoCallParamModel
import com.qualalia.rhealthpartner.model.param.SaveCallProgressParamModel
import com.qualalia.rhealthpartner.model.param.StartBillingParamModel
import com.qualalia.rhealthpartner.model.response.ResponseModel
import com.qualalia.rhealthpartner.opentok_utils.OpenTokConfig
import com.qualalia.rhealthpartner.opentok_utils.WebServiceCoordinator
import com.qualalia.rhealthpartner.sqlite_room_db.entities.VideoCallTextChat
import com.qualalia.rhealthpartner.utils.ChangeStatusColor
import com.qualalia.rhealthpartner.utils.CommonFunctions
import com.qualalia.rhealthpartner.utils.OpenTokSessionSingleton
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils
import com.qualalia.rhealthpartner.utils.VOIPCallStatus
import com.qualalia.rhealthpartner.utils.VoipPushEventBus
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as its own listener for the session, publisher, signals, permission results, web-service
 * config and clicks, so all call events arrive on this one instance and share its fields.
 */
class VideoCallScreenActivity : AppCompatActivity(), WebServiceCoordinator.Listener, EasyPermissions.PermissionCallbacks,
    Session.SessionListener, PublisherKit.PublisherListener, View.OnClickListener, Session.SignalListener {

    /**
     * True when the doctor placed the call. A ringing timer and dialler tune then run until the
     * patient's stream arrives, and the end type sent on hang-up depends on whether a stream was
     * ever created.
     */
    private var mIsDoctorInitiated: Boolean = false
    /**
     * Set by a revealing tap and cleared by the hide task; while it is set, touches do not restart
     * the fade-in or the hide timer.
     */
    internal var isTouch = false
    internal var mLinearLayoutControlButtons: LinearLayout? = null
    /**
     * Last choice made with the video toggle; null until the doctor first toggles it, and onStop
     * reads null as enabled.
     */
    private var mVideoEnabled: Boolean? = null
    /**
     * True after this screen muted the system microphone; performMicFunctions flips it, so it must
     * stay in step with which mic icon is shown.
     */
    private var micstate: Boolean = false
    private var callType: String? = null
    /**
     * Set once teardown starts; disconnectCall, the rejection push and onDestroy check it so the
     * session disconnect and the server requests happen once, even when several callbacks report
     * the end of the call.
     */
    private var mFlagDisconnectCall: Boolean = false
    /**
     * Balance and minutes from the latest saveCallProgress reply, passed straight on to
     * checkUserBalance.
     */
    private lateinit var mStrBalanceLeft: String
    private lateinit var mStrTimeLeft: String
    private var mImageViewChat: ImageView? = null
    private lateinit var mStrVideoChatGroupId: String
    private lateinit var mStrName: String
    private lateinit var mDiallerTune: MediaPlayer
    private var mButtonEndCall: ImageButton? = null
    private var mTextViewLowBalanceAlert: TextView? = null
    private var mProgressDialog: ProgressDialog? = null
    private lateinit var mStrPatientId: String
    /**
     * Assigned only in disconnectCall, just before disconnectVideoCallAPI reads it; it holds an
     * empty string, rejected or completed.
     */
    private lateinit var mStrVideoCallEndType: String
    private lateinit var mButtonStartBilling: Button
    /**
     * Read from the extras; the value 1 keeps the start-billing button hidden, and any other value
     * shows it once the stream arrives.
     */
    private lateinit var mStrIsSessionBased: String
    private lateinit var mStrVideoScheduleId: String
    private lateinit var mStrScheduledTimeSlotId: String
    private var mSubscriber: Subscriber? = null
    private var mPublisher: Publisher? = null
    /**
     * Set when the remote stream is subscribed; touches before that do not reveal the control
     * buttons.
     */
    private var mFlagStreamReceived = false
    private var mWebServiceCoordinator: WebServiceCoordinator? = null
    private var mStrToken: String? = null
    private var mStrSessionId: String? = null
    private var mStrApiKey: String? = null
    private var mSession: Session? = null
    /**
     * Wall-clock start of the call in milliseconds; it stays 0 until the first remote stream, and
     * updateCallDuration shows nothing while it is 0.
     */
    private var mCallStart: Long = 0
    private var mSubscriberViewContainer: FrameLayout? = null
    private var mPublisherViewContainer: FrameLayout? = null
    private var mTextViewPatientName: TextView? = null
    private var mTextViewCalling: TextView? = null

    private var mImgViewDrProfilePhoto: ImageView? = null
    private var mRlViewCamera: RelativeLayout? = null
    private var mImgViewCamera: ImageView? = null
    private var mRlViewMicON: RelativeLayout? = null
    private var mRlViewMicOFF: RelativeLayout? = null
    private var mImgViewMicON: ImageView? = null
    private var mImgViewMicOFF: ImageView? = null
    private var mRlViewSpeakerON: RelativeLayout? = null
    private var mRlViewSpeakerOFF: RelativeLayout? = null
    private var mImgViewSpeakerON: ImageView? = null
    private var mImgViewSpeakerOFF: ImageView? = null
    private var mRlViewVideoON: RelativeLayout? = null
    private var mRlViewVideoOFF: RelativeLayout? = null
    private var mImgViewVideoON: ImageView? = null
    private var mImgViewVideoOFF: ImageView? = null
    private lateinit var mStrHospitalId: String
    private lateinit var mStrPhoto: String
    private var mRlViewChat: RelativeLayout? = null
    private var mTextViewChatUnreadCount: TextView? = null
    /**
     * Number of remote chat signals since the chat screen was last opened; opening chat resets it
     * to 0 and hides the badge.
     */
    private var messageUnreadCount: Int = 0
    private var mStrChatRoomId: String? = null
    /**
     * Drives UpdateCallDurationTask; created together with the subscriber and cancelled on hang-up
     * or destroy.
     */
    private var mTimer: Timer? = null
    private var mHideButtonsTimer: Timer? = null
    private var mDurationTask: UpdateCallDurationTask? = null
    /**
     * This activity, used as the context and to reach the activity from inner objects.
     */
    private val mContext: VideoCallScreenActivity = this
    /**
     * True from opening the chat screen until onResume; while it is set, incoming signals are
     * ignored, so messages read in the chat screen do not raise the badge.
     */
    private var mActivityBackground = false
    private var TAG: String = javaClass.canonicalName!!
    /**
     * Ringing timeout for doctor-initiated calls; cancelled when the stream arrives or the call
     * ends.
     */
    private var cTimerRingingTime: CountDownTimer? = null
    private val SIGNAL_TYPE = "VideoTextChat"

    /**
     * Site id from the site-details reply; it is 0 until that reply is parsed, and only the
     * disconnect push body reads it afterwards.
     */
    private var mSiteId = 0
    /**
     * Delay before the first progress report after billing starts; once it finishes, the 30-second
     * handler loop takes over.
     */
    private var cTimerCallProgressServiceFirst: CountDownTimer? = null
    /**
     * Created in initObjects on the main thread, so runnable runs there; it is null before that,
     * which the progress helpers check.
     */
    private var handler: Handler? = null
    /**
     * Ringing time before a doctor-initiated call is given up: 30000 ms, so a patient who does not
     * answer within 30 seconds ends the call through disconnectCall.
     */
    private var mRingingTimeForChatMilliSec = 30000L

    /**
     * Colour resources for the control borders: gray while ringing, then blue plus the end-call
     * colour once connected.
     */
    private val grayColor = R.color.gray
    private val endButtonColor = R.color.end_call_button_color
    private val blueColor = R.color.video_icons
    /**
     * Delay in milliseconds before shown control buttons fade out: 10 seconds after the stream
     * arrives or after each revealing touch.
     */
    private val videoButtonDisableTimer = 10000L

    /**
     * Shared result handler for every CustomLoader request, dispatched on urlType. Any failure,
     * whatever the request, dismisses the progress dialog and finishes the screen.
     */
    private val loadListener = object : CustomLoader.LoadListener {
        private var responseModel: ResponseModel? = null
        override fun onSuccess(parsedResponse: Any, urlType: String) {
            // The cast assumes CustomLoader parsed the reply into a ResponseModel; the stored
            // value is used only within this call.
            responseModel = parsedResponse as ResponseModel
            when (urlType) {
                "startBilling" -> {
                    if (CommonFunctions.isSuccess(responseModel!!)) {
                        // On success the button is hidden so billing cannot be started twice, and
                        // the 60-second progress timer starts.
                        mButtonStartBilling.visibility = View.GONE
                        Toast.makeText(mContext, responseModel!!.successMessage, Toast.LENGTH_LONG)
                            .show()

                        startCallProgressUpdate()

                    } else {
                        Toast.makeText(mContext, responseModel!!.errorMessage, Toast.LENGTH_LONG)
                            .show()
                    }
                }

                "disconnectVideoCall" -> {
                    // Success and failure both close the dialog and then finish, so the screen
                    // ends once the server has answered the disconnect, whatever the result.
                    if (CommonFunctions.isSuccess(responseModel!!)) {
                        mProgressDialog!!.dismiss()
                    } else {
                        mProgressDialog!!.dismiss()
                    }
                    mContext.finish()
                }

                "saveCallProgress" -> {
                    if (CommonFunctions.isSuccess(responseModel!!)) {
                        // Both values arrive as strings; checkUserBalance parses the balance.
                        mStrBalanceLeft = responseModel!!.result.balanceLeft
                        mStrTimeLeft = responseModel!!.result.timeLeft
                        checkUserBalance(mStrBalanceLeft, mStrTimeLeft)
                    } else {
                        Toast.makeText(mContext,responseModel!!.errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // Reached when any of the three requests fails, including startBilling and
        // saveCallProgress, so a failed progress report also closes the call screen.
        override fun onError(error: VolleyError, urlType: String) {
            mProgressDialog!!.dismiss()
            mContext.finish()
        }

        override fun onResponseError(e: Exception) {
            mProgressDialog!!.dismiss()
            mContext.finish()
        }


    }

    /**
     * Repeating progress report. Each run sends saveCallProgress and reposts itself 30000 ms later
     * until cancelTimerForSaveCallProgress removes it. Example: with billing started at 0 s,
     * reports go out at 60, 90, 120 s and so on.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            saveCallProgressAPI()
            Toast.makeText(mContext, "30 Seconds", Toast.LENGTH_LONG).show()
            handler!!.postDelayed(this, 30000)
        }
    }

    /**
     * Every timer and the handler loop is stopped here so none of them fires into a finished
     * activity, and the bus registration from onCreate is undone.
     */
    override fun onDestroy() {
        super.onDestroy()
        VoipPushEventBus.getInstance().unregister(this)
        // A screen closed by a load error, an OpenTok error or a rejection push never ran
        // disconnectCall's teardown, so its session, timers and progress loop stop here.
        if (!mFlagDisconnectCall) {
            mFlagDisconnectCall = true
            mSession?.disconnect()
        }
        mTimer?.cancel()
        cTimerRingingTime?.cancel()
        cTimerCallProgressServiceFirst?.cancel()
        cancelTimerForSaveCallProgress()
        mHideButtonsTimer?.cancel()
        // Released last; startDiallerTune and stopDiallerTune must not run after this point.
        mDiallerTune.release()
    }

    /**
     * Trims the balance, parses it as a Double and picks one of three alert states: at or below 0
     * shows the insufficient-balance text, above 0 up to 10 shows the minutes left, and above 10
     * hides the alert. Example: " 7.5 " with time "3" shows "User has 3 minutes left". A balance
     * that is not a number throws NumberFormatException.
     */
    private fun checkUserBalance(mStrBalanceLeft: String, mStrTimeLeft: String) {
        val mStrRemoveSpaceBalanceLeft = mStrBalanceLeft.trim()
        val mBalanceLeft = mStrRemoveSpaceBalanceLeft.toDouble()
        if (mBalanceLeft <= 0) {
            mTextViewLowBalanceAlert!!.visibility = View.VISIBLE
            mTextViewLowBalanceAlert!!.text = getString(R.string.text_insufficient_balance)
        } else if (mBalanceLeft <= 10) {
            mTextViewLowBalanceAlert!!.visibility = View.VISIBLE
            mTextViewLowBalanceAlert!!.text = "User has "+mStrTimeLeft+" minutes left"
        }else {
            mTextViewLowBalanceAlert!!.visibility = View.GONE
        }
    }

    /**
     * The order of the steps matters. checkBundle fills callType and the lateinit strings before
     * initViews and setValues read them, and initObjects creates the dialler tune and progress
     * dialog before startTimer or any hang-up uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_call_screen)
        // These flags let the call screen appear over the lock screen, wake the display and keep
        // it on for the whole call.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        // Starts from the shared session; requestPermissions replaces it with a new one when the
        // permissions are already granted.
        mSession = OpenTokSessionSingleton.Instance().session

        // Registers getVoipPush for cancel and reject pushes; onDestroy unregisters it.
        VoipPushEventBus.getInstance().register(this)

        checkBundle()
        setUpToolBar()
        initViews()
        requestPermissions()
        initListeners()
        initObjects()
        setValues()
        /**
         * Function to set gray color to icons
         */
        setButtonColor(grayColor, grayColor)

        /**
         * Function to start ringing timer if the call is initiated by the doctor
         */
        if (mIsDoctorInitiated) {
            startTimer()
        }
    }

    /**
     * Function to set button visibility according to session based or on basis of time
     */
    private fun checkForSessionBasedCalls() {
        if (mStrIsSessionBased == "1") {
            mButtonStartBilling.visibility = View.GONE
        } else {
            mButtonStartBilling.visibility = View.VISIBLE
        }
    }

    /**
     * Function to start ringing timer if call is initiated by the doctor
     */
    private fun startTimer() {
        startDiallerTune()
        // Counts 30000 ms in 1-second ticks and does nothing on each tick; only onFinish matters,
        // and it ends an unanswered call.
        cTimerRingingTime = object : CountDownTimer(mRingingTimeForChatMilliSec, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                cTimerRingingTime!!.cancel()
                disconnectCall()
            }

        }.start()

    }

    /**
     * Function to start dialler tune
     */
    private fun startDiallerTune() {
        // Looping keeps the tune playing until stopDiallerTune or release; MediaPlayer.create in
        // initObjects has already prepared the player.
        mDiallerTune.isLooping = true
        mDiallerTune.start()
    }

    /**
     * Function to stop dialler tune
     */
    private fun stopDiallerTune() {
        // A stopped MediaPlayer must be prepared again before it can play, and startTimer runs
        // only from onCreate, so the tune is not replayed on this screen.
        if (mDiallerTune.isPlaying) {
            mDiallerTune.stop()
        }
    }

    /**
     * Function to set values to views
     */
    private fun setValues() {
        mTextViewPatientName!!.text = mStrName
        // A blank or single-space photo string falls back to the default avatar without a network
        // load; otherwise Picasso shows the default avatar as a placeholder while it loads the
        // photo.
        if (mStrPhoto != null && mStrPhoto.isNotEmpty() && !mStrPhoto.equals(" ")) {
            Picasso.get().load(mStrPhoto).placeholder(R.drawable.ic_user_196_doctorapp).into(
                mImgViewDrProfilePhoto
            )
        } else {
            mImgViewDrProfilePhoto!!.setImageResource(R.drawable.ic_user_196_doctorapp)
        }
    }

    /**
     * Function to initialise objects
     */

    private fun initObjects() {
        mProgressDialog = ProgressDialog(mContext)
        // Handler() binds to the looper of the thread that calls it, which is the main thread
        // here, so the progress loop runs on the UI thread.
        handler = Handler()
        mDiallerTune = MediaPlayer.create(this, R.raw.basic_caller_tune)
        // Marks the call as dialling; onStreamReceived later sets stream_created, and
        // disconnectCall checks that value to pick the end type.
        VOIPCallStatus.Instance().voipCallStatus = "callstatusdialling"

    }


    /**
     * Function to initialise listeners
     */
    private fun initListeners() {
        // All controls route to onClick, and each ON/OFF pair swaps visibility there. The controls
        // stay unclickable while ringing, and setButtonClickable enables them when the remote
        // stream arrives.
        mImgViewMicON!!.setOnClickListener(this)
        mImgViewSpeakerON!!.setOnClickListener(this)
        mImgViewVideoON!!.setOnClickListener(this)
        mImgViewMicOFF!!.setOnClickListener(this)
        mImgViewSpeakerOFF!!.setOnClickListener(this)
        mImgViewVideoOFF!!.setOnClickListener(this)
        mButtonEndCall!!.setOnClickListener(this)
        mImgViewCamera!!.setOnClickListener(this)
        mButtonStartBilling.setOnClickListener(this)
        mImageViewChat!!.setOnClickListener(this)

        //Set be default not clickable
        mImgViewMicON!!.isClickable = false
        mImgViewSpeakerON!!.isClickable = false
        mImgViewVideoON!!.isClickable = false
        mImgViewMicOFF!!.isClickable = false
        mImgViewSpeakerOFF!!.isClickable = false
        mImgViewVideoOFF!!.isClickable = false
        mImgViewCamera!!.isClickable = false
        mImageViewChat!!.isClickable = false
    }

    /**
     * Function to initialise views
     */
    private fun initViews() {
        // Must run after checkBundle, because the audio-only check at the end reads callType.
        mImgViewDrProfilePhoto = findViewById(R.id.imgView_dr_profile_photo)
        mImgViewCamera = findViewById(R.id.imgViewCamera)

        mImgViewMicON = findViewById(R.id.imgViewMicON)
        mImgViewMicOFF = findViewById(R.id.imgViewMicOFF)

        mImgViewSpeakerON = findViewById(R.id.imgViewSpeakerON)
        mImgViewSpeakerOFF = findViewById(R.id.imgViewSpeakerOFF)

        mImgViewVideoON = findViewById(R.id.imgViewVideoON)
        mImgViewVideoOFF = findViewById(R.id.imgViewVideoOFF)
        mImageViewChat = findViewById(R.id.imgViewChat)

        mRlViewCamera = findViewById(R.id.rlViewCamera)
        mRlViewMicON = findViewById(R.id.rlViewMicON)
        mRlViewMicOFF = findViewById(R.id.rlViewMicOFF)
        mRlViewSpeakerON = findViewById(R.id.rlViewSpeakerON)
        mRlViewSpeakerOFF = findViewById(R.id.rlViewSpeakerOFF)
        mRlViewVideoON = findViewById(R.id.rlViewVideoON)
        mRlViewVideoOFF = findViewById(R.id.rlViewVideoOFF)
        mRlViewChat = findViewById(R.id.rlViewChat)
        mTextViewChatUnreadCount = findViewById(R.id.tv_message_unread_count)

        mPublisherViewContainer = findViewById(R.id.publisher_container)
        mSubscriberViewContainer = findViewById(R.id.subscriber_container)
        mTextViewPatientName = findViewById(R.id.txtViewPatientName)
        mTextViewCalling = findViewById(R.id.txtViewCallingTitle)
        mButtonEndCall = findViewById(R.id.btnEndCall)
        mLinearLayoutControlButtons = findViewById(R.id.button_layout)
        mButtonStartBilling = findViewById(R.id.btnStartBilling)
        mTextViewLowBalanceAlert = findViewById(R.id.txtViewLowBalanceAlert)

        /**
         * Function to check whether call is of audio or video type and hide the video and camera icons for audio calls
         */
        if (callType.equals("audio")) {
            mRlViewVideoOFF!!.visibility = View.GONE
            mRlViewVideoON!!.visibility = View.GONE
            mRlViewCamera!!.visibility = View.GONE
        }
    }

    private fun checkBundle() {
        // Every key read with !! must be present in the extras or this throws; is_doctor_initiated
        // defaults to false and callType may be null. Without any extras the lateinit strings stay
        // unset, and the first later read of one throws.
        if (intent.extras != null) {
            val extras = intent.extras
            mStrApiKey = extras!!.getString("opentok_api_key")!!
            mStrSessionId = extras.getString("opentok_session_id")!!
            mStrToken = extras.getString("opentok_token")!!
            mStrChatRoomId = extras.getString("videoChatRoomId")!!
            mStrVideoScheduleId = extras.getString("doctorVideoScheduleId")!!
            mStrPatientId = extras.getString("patientId")!!
            mStrHospitalId = extras.getString("hospitalId")!!
            mStrName = extras.getString("handle")!!
            mStrPhoto = extras.getString("photo")!!
            mStrScheduledTimeSlotId = extras.getString("scheduleTimeSlotId")!!
            mStrIsSessionBased = extras.getString("isSessionBased")!!
            mStrVideoChatGroupId = extras.getString("video_chatgroupid")!!
            mIsDoctorInitiated = extras.getBoolean("is_doctor_initiated")
            callType = extras.getString("callType")
        }
    }

    /**
     * Function to apply animation on button press
     */
    private fun setAnimVideoButton(imageViewVideoButton: ImageView?) {
        // Plays the bounce animation on the given icon; onClick passes the icon that is shown
        // after the toggle, not the one that was tapped.
        val bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce)
        imageViewVideoButton!!.startAnimation(bounceAnim)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnStartBilling -> startBillingAPI()
            R.id.btnEndCall -> disconnectCall()
            R.id.imgViewCamera -> {
                setAnimVideoButton(mImgViewCamera)
                performSwitchCamera()
            }
            R.id.imgViewChat -> {
                // Opening chat clears the unread badge and sets mActivityBackground, so signals
                // that arrive while the chat screen is open are not counted; onResume clears the
                // flag.
                messageUnreadCount = 0
                mTextViewChatUnreadCount!!.visibility = View.GONE
                mActivityBackground = true
                clearNotification()

                // The chat group id is passed through preferences; the bundle carries the two
                // names, the hospital and a payable amount of zero.
                SharedPreferenceUtils.setString(mContext, "chatGroupId", mStrVideoChatGroupId)
                val data = Bundle()
                data.putString("navigationFrom", "video")
                data.putString(
                    "doctor_name",
                    SharedPreferenceUtils.getString(
                        mContext,
                        "firstName"
                    ) + " " + SharedPreferenceUtils.getString(mContext, "lastname")
                )
                data.putString("patient_name", mStrName)
                data.putString("chatPayableAmount", "0")
                data.putString("hospitalid", mStrHospitalId)
                val intent = Intent(mContext, ChatActivity::class.java)
                intent.putExtras(data)
                startActivity(intent)

            }
            R.id.imgViewMicON -> {
                // Each mic tap swaps the ON and OFF icon groups and flips the system mute through
                // performMicFunctions, so the icons and micstate change together.
                setAnimVideoButton(mImgViewMicOFF)
                mImgViewMicOFF!!.visibility = View.VISIBLE
                mImgViewMicON!!.visibility = View.GONE
                mRlViewMicOFF!!.visibility = View.VISIBLE
                mRlViewMicON!!.visibility = View.GONE
                performMicFunctions()
            }
            R.id.imgViewMicOFF -> {
                setAnimVideoButton(mImgViewMicON)
                mImgViewMicOFF!!.visibility = View.GONE
                mImgViewMicON!!.visibility = View.VISIBLE
                mRlViewMicOFF!!.visibility = View.GONE
                mRlViewMicON!!.visibility = View.VISIBLE
                performMicFunctions()
            }
            R.id.imgViewSpeakerON -> {
                setAnimVideoButton(mImgViewSpeakerOFF)
                mImgViewSpeakerOFF!!.visibility = View.VISIBLE
                mImgViewSpeakerON!!.visibility = View.GONE
                mRlViewSpeakerOFF!!.visibility = View.VISIBLE
                mRlViewSpeakerON!!.visibility = View.GONE
                performSpeakerFunctions()
            }
            R.id.imgViewSpeakerOFF -> {
                setAnimVideoButton(mImgViewSpeakerON)
                mImgViewSpeakerOFF!!.visibility = View.GONE
                mImgViewSpeakerON!!.visibility = View.VISIBLE
                mRlViewSpeakerOFF!!.visibility = View.GONE
                mRlViewSpeakerON!!.visibility = View.VISIBLE
                performSpeakerFunctions()
            }
            // Turning own video off passes false and turning it on passes true;
            // performVideoFunctions records the choice even when no publisher exists yet.
            R.id.imgViewVideoON -> {
                setAnimVideoButton(mImgViewVideoOFF)
                mImgViewVideoOFF!!.visibility = View.VISIBLE
                mImgViewVideoON!!.visibility = View.GONE
                mRlViewVideoOFF!!.visibility = View.VISIBLE
                mRlViewVideoON!!.visibility = View.GONE
                performVideoFunctions(false)
            }
            R.id.imgViewVideoOFF -> {
                setAnimVideoButton(mImgViewVideoON)
                mImgViewVideoOFF!!.visibility = View.GONE
                mImgViewVideoON!!.visibility = View.VISIBLE
                mRlViewVideoOFF!!.visibility = View.GONE
                mRlViewVideoON!!.visibility = View.VISIBLE
                performVideoFunctions(true)
            }
        }
    }

    /**
     * Clear Notification in Meeting
     */
    private fun clearNotification() {
        // Resets the chat icon from the new-message colour set by notifyUser back to the normal
        // blue border, and bounces the badge and the icon.
        val myDrawable = resources.getDrawable(R.drawable.video_call_button_border)
        myDrawable.setColorFilter(
            resources.getColor(blueColor),
            PorterDuff.Mode.SRC_ATOP
        )
        mImageViewChat!!.setBackgroundDrawable(myDrawable)
        val animationBounce = AnimationUtils.loadAnimation(this@VideoCallScreenActivity, R.anim.bounce)
        mTextViewChatUnreadCount!!.startAnimation(animationBounce)
        setAnimVideoButton(mImageViewChat)
    }

    /**
     * Function to start billing API during call
     */
    private fun startBillingAPI() {
        // Sends the doctor, patient, hospital and schedule ids; loadListener handles the reply
        // under startBilling. When offline, only a toast is shown and the button stays.
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            val requestParamModel = StartBillingParamModel()
            requestParamModel.doctorId = SharedPreferenceUtils.getString(
                mContext, "userId")
            requestParamModel.patientId = mStrPatientId
            requestParamModel.hospitalId = mStrHospitalId
            requestParamModel.doctorVideoScheduleId = mStrVideoScheduleId
            requestParamModel.setmGroupId("com.example.partnerapp")
            CustomLoader().loadTask(mContext, loadListener, "startBilling", requestParamModel)
        } else {
            Toast.makeText(mContext, "Please connect to the network!!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Function if doctor want to switch camera during call
     */
    private fun performSwitchCamera() {
        // cycleCamera switches to the device's next camera; before onConnected builds the
        // publisher, a tap does nothing.
        if (null != mPublisher)
            mPublisher!!.cycleCamera()
    }


    /**
     * Function if doctor want to mute/unmute during call
     */
    private fun performMicFunctions() {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // micstate flips on every call, and the system microphone follows it in any audio mode
        // (the speaker toggle leaves the mode at NORMAL).
        if (!micstate) {
            audioManager.isMicrophoneMute = true
            micstate = true
        } else {
            audioManager.isMicrophoneMute = false
            micstate = false
        }
    }

    /**
     * Function if doctor want to mute/unmute speaker during call
     */
    private fun performSpeakerFunctions() {
        // Sets MODE_IN_CALL first, then branches on the current speaker state. If the speaker is
        // off, the mode goes back to NORMAL and the speaker is turned on; if it is on, the speaker
        // is turned off and the mode stays IN_CALL. Each call therefore toggles the speaker.
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_CALL
        if (!audioManager.isSpeakerphoneOn) {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = true
        } else {
            audioManager.isSpeakerphoneOn = false
        }
    }

    /**
     * Function if doctor want to enable/disable Video during call
     */
    private fun performVideoFunctions(flag: Boolean?) {
        // Only video calls change publishVideo, since onConnected turns video off for audio calls.
        // Every caller passes a non-null value, so the !! does not fail.
        if (mPublisher != null) {
            if (callType.equals("video")) {
                mPublisher!!.publishVideo = flag!!
            }
        }
        mVideoEnabled = flag


    }

    /**
     * Function is used to disconnect call ie end call on button press
     */
    private fun disconnectCall() {
        // Runs the teardown once; later calls skip straight to the status-bar and notification
        // steps.
        if (!mFlagDisconnectCall) {
            if (mSession != null) {
                mSession!!.disconnect()
                // The duration timer exists only after a stream has arrived, so its task and timer
                // are cancelled together.
                if (mDurationTask != null) {
                    mDurationTask!!.cancel()
                    mTimer!!.cancel()
                }
                if (cTimerRingingTime != null) {
                    cTimerRingingTime!!.cancel()
                }
            }
            stopDiallerTune()
            mFlagDisconnectCall = true
            // The end type depends on who called. A doctor-initiated call sends an empty type if a
            // stream was created and rejected otherwise, and a call the doctor answered sends
            // completed. Example: a doctor-initiated call that rang out arrives here with status
            // callstatusdialling and sends rejected.
            if (mIsDoctorInitiated) {
                if (VOIPCallStatus.Instance().voipCallStatus.equals("stream_created")) {
                    mStrVideoCallEndType = ""
                } else {
                    mStrVideoCallEndType = "rejected"
                }
            } else {
                mStrVideoCallEndType = "completed"
            }
            // The site-details request must finish before the disconnect push is sent, because the
            // push body needs mSiteId. The push is chained from saveDataSiteDetails, not sent
            // here.
            siteIdDetailsApi()
            // Shows the disconnect dialog and sends the billing end; this request and the
            // site-details request are sent without waiting on each other, and this one's reply
            // finishes the screen.
            disconnectVideoCallAPI()
            cancelTimerForSaveCallProgress()

            if (cTimerCallProgressServiceFirst != null)
                cTimerCallProgressServiceFirst!!.cancel()

        }
        // These run on every call, repeats included, so the status bar takes the end-call colour
        // and the ongoing-call notification is removed.
        ChangeStatusColor.darkenStatusBar(this, R.color.end_call_button_color)
        cancelNotification()
    }

    /**
     * Posts a fixed getSiteDetails JSON body through a new Volley queue. The reply goes to
     * saveDataSiteDetails and errors are only logged, so a failed lookup means no disconnect push
     * is sent.
     */
    private fun siteIdDetailsApi() {

        Volley.newRequestQueue(mContext).add(
            object : StringRequest(Request.Method.POST, BaseUrl.withServerSetting("https://api.callservice.example/prod/partner"),
                createMyReqgetSiteDetailsSuccessListener(), createMyReqgetSiteDetailsErrorListener()
            ) {

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val postParamModel = "{\"functionName\":\"getSiteDetails\",\"siteUrl\":\"\",\"siteId\":\"\",\"bundleId\":\"com.example.partnerapp\"}"
                    Log.i(TAG, "ParametergetSiteDetails - $postParamModel")
                    return postParamModel.toByteArray()
                }


                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }
            }
        )
    }

    /**
     * Logs only; by this point the call has already ended locally.
     */
    private fun createMyReqgetSiteDetailsErrorListener(): com.android.volley.Response.ErrorListener {
        return object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError) {
                Log.i(TAG, "Ski error connect - " + error)
            }

        }
    }

    /**
     * The reply needs success, errorMessage and successMessage keys; a missing key throws
     * JSONException, which is printed and nothing else happens.
     */
    private fun saveDataSiteDetails(json: String) {
        try {

            val jObj = JSONTokener(json).nextValue() as JSONObject
            Log.i(TAG, "saveDataSiteDetailsggg - $jObj")
            val success = jObj.getString("success")
            val errorMessage = jObj.getString("errorMessage")
            val successMessage = jObj.getString("successMessage")

            // success is compared as text without regard to case; any value other than "1"
            // finishes the screen without a push.
            if (success.equals("1", ignoreCase = true)) {

                // Takes the first siteData entry of the first siteDetailsData entry; an empty
                // array throws JSONException here, and the push is skipped.
                val siteDeatilsData = jObj.getJSONArray("siteDetailsData").getJSONObject(0).getJSONArray("siteData").getJSONObject(0)
                Log.i(TAG, "saveDataSiteDetailsbb - $siteDeatilsData")

                Log.i(TAG, "saveDataSiteDetailsvvvv - $successMessage")


                // Stored before the push is queued so that its body includes the site id.
                mSiteId = (siteDeatilsData.getInt("id"))

                disconnectVideoCallPushApi()


                Log.i(TAG, "mStrSiteId - $mSiteId")

            } else {
                Log.i(TAG, "c - $errorMessage")
                mContext.finish()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun createMyReqgetSiteDetailsSuccessListener(): Response.Listener<String> {
        // Null replies are ignored.
        return Response.Listener { response ->
            Log.i(TAG, "Ski data from server - $response")
            if (response != null) {
                saveDataSiteDetails(response)
            }
        }
    }




    private fun createMyReqErrorListener(): Response.ErrorListener {
        // Error listener for the disconnect push; it only logs.
        return Response.ErrorListener { error ->
            Log.i(TAG, "Ski error connect - " + error)
        }
    }

    /**
     * Only logs the push reply's successMessage; nothing in the call depends on it.
     */
    private fun logDisconnectPushReply(json: String) {
        try {

            val jObj = JSONTokener(json).nextValue() as JSONObject
            Log.i(TAG, "callDisconnectPushjson - $jObj")
            val successMessage = jObj.getString("successMessage")
            Log.i(TAG, "callDisconnectPushjson1111 - $successMessage")


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun createMyReqSuccessListener(): Response.Listener<String> {
        return Response.Listener { response ->
            Log.i(TAG, "Ski data from server - $response")
            if (response != null) {
                logDisconnectPushReply(response)
            }
        }
    }

    /**
     * Sends callDisconnectPush with the time-slot id and mSiteId. getBody runs when Volley sends
     * the request, so the field values are read at that time.
     */
    private fun disconnectVideoCallPushApi() {


        Volley.newRequestQueue(mContext).add(
            object : StringRequest(Request.Method.POST, BaseUrl.withServerSetting("https://api.callservice.example/prod/partner"),
                createMyReqSuccessListener(), createMyReqErrorListener()
            ) {

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    // JSONObject escapes the values; siteId is sent as a string, so 42 becomes
                    // "42".
                    val postParamModel = JSONObject()
                        .put("functionName", "callDisconnectPush")
                        .put("scheduleTimeSlotId", mStrScheduledTimeSlotId)
                        .put("siteId", mSiteId.toString())
                        .toString()
                    Log.i(TAG, "ParametercallDisconnectPush - $postParamModel")
                    return postParamModel.toByteArray()
                }


                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }
            }
        )
    }

    /**
     * Function to disconnect call
     */
    private fun disconnectVideoCallAPI() {
        // The dialog cannot be cancelled, so the doctor waits for the server reply, which finishes
        // the screen through loadListener. When offline, only a toast is shown.
        try {
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                mProgressDialog!!.show()
                mProgressDialog!!.setMessage("Disconnecting Call...")
                mProgressDialog!!.setCancelable(false)
                val requestParamModel = DisconnectVideoCallParamModel()
                requestParamModel.doctorId = SharedPreferenceUtils.getString(mContext, "userId")
                requestParamModel.patientId = mStrPatientId
                requestParamModel.hospitalId = mStrHospitalId
                requestParamModel.scheduleTimeSlotId = mStrScheduledTimeSlotId
                requestParamModel.doctorVideoScheduleId = mStrVideoScheduleId
                // The billing end time is the device's current time in the format below.
                requestParamModel.billingEndTime = getCurrentDateTimeFormattedStringForEndVideoChat()
                requestParamModel.type = mStrVideoCallEndType
                requestParamModel.callType = callType
                requestParamModel.setmGroupId("com.example.partnerapp")
                CustomLoader().loadTask(
                    mContext,
                    loadListener,
                    "disconnectVideoCall",
                    requestParamModel
                )
                mFlagDisconnectCall = true
            } else {
                Toast.makeText(mContext, "Please connect to the network!!", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            // Nothing to do
        }

    }

    /**
     * Function to get the current time
     */
    private fun getCurrentDateTimeFormattedStringForEndVideoChat(): String {
        // Locale.US keeps the weekday and month names in English whatever the device language; the
        // time is 24-hour, followed by a numeric zone offset.
        val sdf = SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US)
        return sdf.format(Date())
    }

    /**
     * Pauses the session's media while the screen is not in the foreground; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        if (mSession != null) {
            mSession!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mSession != null) {
            mSession!!.onResume()
        }
        if (mPublisher != null) {
            mPublisher!!.onResume()
        }
        // Returning to the screen, including from the chat screen, starts counting chat signals
        // again.
        mActivityBackground = false
    }

    /**
     * Function to keep the session running and restore the user's video choice after onstop() callback
     */
    override fun onStop() {
        super.onStop()
        if (mSession != null) {
            mSession!!.onResume()
        }
        // mVideoEnabled stays null until the first video toggle, and in that case video is taken
        // as on.
        performVideoFunctions(mVideoEnabled ?: true)
    }

    /**
     * EasyPermissions calls this method again once every permission requested under
     * RC_VIDEO_APP_PERM is granted, so the session setup below runs either now or after the grant.
     */
    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        // Session credentials come from OpenTokConfig: fixed values when no server URL is set,
        // otherwise a fetch from the endpoint that reports back through
        // onSessionConnectionDataReady or onWebServiceCoordinatorError. An invalid config shows a
        // dialog whose OK button finishes the screen.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // if there is no server URL set
            if (OpenTokConfig.CHAT_SERVER_URL == null) {
                // use hard coded session credentials from OpenTokConfig
                if (OpenTokConfig.areHardCodedConfigsValid()) {
                    initializeSession(OpenTokConfig.API_KEY, OpenTokConfig.SESSION_ID, OpenTokConfig.TOKEN)
                } else {
                    showConfigError("Configuration Error", OpenTokConfig.hardCodedConfigErrorMessage)
                }
            } else {
                // otherwise check the server config from OpenTokConfig
                if (OpenTokConfig.isWebServerConfigUrlValid()) {
                    // use the credentials from the web-server
                    mWebServiceCoordinator = WebServiceCoordinator(this, this)
                    mWebServiceCoordinator!!.fetchSessionConnectionData(OpenTokConfig.SESSION_INFO_ENDPOINT)
                } else {
                    // show an alert dialog describing the configuration error
                    showConfigError("Configuration Error", OpenTokConfig.webServerConfigErrorMessage)
                }
            }

        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_video_app),
                RC_VIDEO_APP_PERM,
                *perms
            )
        }
    }

    /**
     * Replaces any existing session; the listeners are set before connect so that onConnected and
     * signals reach this activity.
     */
    private fun initializeSession(apiKey: String, sessionId: String, token: String) {
        mSession = Session.Builder(this, apiKey, sessionId).build()
        mSession!!.setSessionListener(this)
        mSession!!.setSignalListener(this)
        mSession!!.connect(token)
    }


    /**
     * Request codes that tell the permission request apart from the return from the settings
     * screen.
     */
    companion object {

        private const val RC_SETTINGS_SCREEN_PERM = 123
        private const val RC_VIDEO_APP_PERM = 124
        private val LOG_TAG = VideoCallScreenActivity::class.java.simpleName

    }


    private fun showConfigError(alertTitle: String, errorMessage: String) {
        AlertDialog.Builder(this)
            .setTitle(alertTitle)
            .setMessage(errorMessage)
            .setPositiveButton("ok",
                DialogInterface.OnClickListener { di, i -> mContext.finish() })
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Called by WebServiceCoordinator with the fetched credentials, and connects with them.
     */
    override fun onSessionConnectionDataReady(apiKey: String, sessionId: String, token: String) {
        Log.d(LOG_TAG, "ApiKey: $apiKey SessionId: $sessionId")
        initializeSession(apiKey, sessionId, token)
    }

    /**
     * A failed credential fetch ends the screen without sending the disconnect requests.
     */
    override fun onWebServiceCoordinatorError(error: Exception) {
        Log.e(LOG_TAG, "Web Service error: " + error.message)
        Toast.makeText(this, "Web Service error: " + error.message, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Publishes local media: for video calls the preview fills publisher_container, and for audio
     * calls video is off and the container is hidden. It then sets a known audio state, with the
     * system mic unmuted and the speaker on.
     */
    override fun onConnected(session: Session) {
        Log.d(LOG_TAG, "onConnected: Connected to session: " + session.sessionId)
        mPublisher = Publisher.Builder(this).build()
        mPublisher!!.setPublisherListener(this)
        if (callType.equals("video")) {
            mPublisher!!.renderer.setStyle(
                BaseVideoRenderer.STYLE_VIDEO_SCALE,
                BaseVideoRenderer.STYLE_VIDEO_FILL
            )
            mPublisherViewContainer!!.addView(mPublisher!!.view)
            Log.i("Session", "PPPPUBLISH")
            // On Android O and later, a GLSurfaceView preview is placed on top so it draws above
            // the subscriber's view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mPublisher!!.view is GLSurfaceView) {
                    (mPublisher!!.view as GLSurfaceView).setZOrderOnTop(true)
                }
            }
        } else {
            mPublisher!!.setPublishVideo(false)
            mPublisherViewContainer!!.visibility = View.GONE
        }
        mPublisher!!.setPublishAudio(true)
        mSession!!.publish(mPublisher)
        // If the system mic is muted, micstate is set to true so that the next flip unmutes it and
        // leaves micstate false, matching the mic-ON icon.
        val micState = checkMicFunctionality()
        if (micState == true) {
            micstate = true
            performMicFunctions()
        }
        // A speaker that is off is toggled on; one that is already on is left as is.
        val speakerState = checkSpeakerFunctionality()
        if (speakerState == false) {
            performSpeakerFunctions()
        }
    }

    /**
     * Also fires after disconnectCall's own session.disconnect; the flag in disconnectCall makes
     * that second pass only refresh the status bar and the notification.
     */
    override fun onDisconnected(session: Session) {
        Log.d(LOG_TAG, "onDisconnected: Disconnected from session: " + session.sessionId)
        disconnectCall()
    }

    /**
     * Function will check whether the mic is muted or not
     */
    private fun checkMicFunctionality(): Boolean {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isMicrophoneMute
    }

    /**
     * Function will check whether the speaker is on or not
     */
    private fun checkSpeakerFunctionality(): Boolean {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isSpeakerphoneOn

    }


    /**
     * Only the first remote stream is subscribed; later streams are ignored while mSubscriber is
     * set. That first stream marks the call as answered: the status becomes stream_created, the
     * duration timer starts and ringing stops.
     */
    override fun onStreamReceived(session: Session, stream: Stream) {
        VOIPCallStatus.Instance().voipCallStatus = "stream_created"

        Log.d(LOG_TAG, "onStreamReceived: New Stream Received " + stream.streamId + " in session: " + session.sessionId)
        if (mSubscriber == null) {
            mSubscriber = Subscriber.Builder(this, stream).build()
            if (callType.equals("video")) {
                mSubscriber!!.renderer.setStyle(
                    BaseVideoRenderer.STYLE_VIDEO_SCALE,
                    BaseVideoRenderer.STYLE_VIDEO_FILL
                )
                mSubscriberViewContainer!!.addView(mSubscriber!!.view)
            }
            mSession!!.subscribe(mSubscriber)
            mCallStart = System.currentTimeMillis()
            mTimer = Timer()
            mDurationTask = UpdateCallDurationTask()
            // The first run happens at once and then every 500 ms, so the shown seconds never lag
            // by more than half a second.
            mTimer!!.schedule(mDurationTask, 0, 500)
            updateUI()
            // The controls that updateUI shows fade out after 10 seconds.
            performDisableVideoButtons()
            ChangeStatusColor.darkenStatusBar(this, R.color.is_online)
            sendNotificationToNotifyUserInCalling()
            mFlagStreamReceived = true
            mPublisher!!.setPublishAudio(true)
            if (cTimerRingingTime != null) {
                cTimerRingingTime!!.cancel()
            }
            stopDiallerTune()
        }

    }

    /**
     * Posts notification id 1 with the patient name; cancelNotification removes the same id on
     * hang-up.
     */
    private fun sendNotificationToNotifyUserInCalling() {
        val mBuilder = NotificationCompat.Builder(this)
        mBuilder.setSmallIcon(R.drawable.ic_calling)
        mBuilder.setLargeIcon(
            BitmapFactory
                .decodeResource(resources, R.mipmap.ic_launcher)
        )
        mBuilder.setContentTitle(mContext.getString(R.string.app_name))
        mBuilder.setContentText(mStrName)
        mBuilder.setSubText("calling.....")
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(1, mBuilder.build())
    }

    private fun cancelNotification() {

        val mNotificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancel(1)
    }

    /**
     * Switches from ringing to in-call: it hides the calling title and avatar, colours and enables
     * the controls, and shows start-billing for time-based calls. updateCallDuration later shows
     * the calling title again to display the duration.
     */
    private fun updateUI() {
        mTextViewCalling!!.visibility = View.INVISIBLE
        mImgViewDrProfilePhoto!!.visibility = View.INVISIBLE
        mLinearLayoutControlButtons!!.visibility = View.VISIBLE
        setButtonColor(blueColor, endButtonColor)
        setButtonClickable()
        setClickEffectToButtons()
        checkForSessionBasedCalls()

    }

    private fun setClickEffectToButtons() {
        CommonFunctions.buttonClickEffect(mButtonStartBilling, mContext)
        CommonFunctions.buttonClickEffect(mButtonEndCall, mContext)
    }

    /**
     * Tints one border drawable and sets that same instance on all eight icon views, so they
     * change colour together; the end button gets its own tinted drawable.
     */
    private fun setButtonColor(color: Int, endColor: Int) {

        val myDrawable = resources.getDrawable(R.drawable.video_call_button_border)
        myDrawable.setColorFilter(
            resources.getColor(color),
            PorterDuff.Mode.SRC_ATOP
        )

        mImgViewMicON!!.setBackgroundDrawable(myDrawable)
        mImgViewSpeakerON!!.setBackgroundDrawable(myDrawable)
        mImgViewVideoON!!.setBackgroundDrawable(myDrawable)


        mImgViewMicOFF!!.setBackgroundDrawable(myDrawable)
        mImgViewSpeakerOFF!!.setBackgroundDrawable(myDrawable)
        mImgViewVideoOFF!!.setBackgroundDrawable(myDrawable)
        mImgViewCamera!!.setBackgroundDrawable(myDrawable)
        mImageViewChat!!.setBackgroundDrawable(myDrawable)

        val myDrawableButton = resources.getDrawable(R.drawable.end_call_button)
        myDrawableButton.setColorFilter(
            resources.getColor(endColor),
            PorterDuff.Mode.SRC_ATOP
        )
        mButtonEndCall!!.setBackgroundDrawable(myDrawableButton)

    }

    /**
     * Function is used to make button clickable after stream is created
     */
    private fun setButtonClickable() {
        mImgViewMicON!!.isClickable = true
        mImgViewSpeakerON!!.isClickable = true
        mImgViewVideoON!!.isClickable = true
        mImgViewMicOFF!!.isClickable = true
        mImgViewSpeakerOFF!!.isClickable = true
        mImgViewVideoOFF!!.isClickable = true
        mImgViewCamera!!.isClickable = true
        mImageViewChat!!.isClickable = true
        mButtonEndCall!!.isClickable = true
    }

    /**
     * When the remote stream drops, the doctor's side ends too: the remote view is removed and the
     * call is hung up.
     */
    override fun onStreamDropped(session: Session, stream: Stream) {
        Log.d(LOG_TAG, "onStreamDropped: Stream Dropped: " + stream.streamId + " in session: " + session.sessionId)

        if (mSubscriber != null) {
            mSubscriber = null
            mSubscriberViewContainer!!.removeAllViews()
        }

        disconnectCall()
    }

    /**
     * Shows the error and asks for finish, then still runs disconnectCall so the server requests
     * are sent.
     */
    override fun onError(session: Session, opentokError: OpentokError) {
        Log.e(
            LOG_TAG, "onError: " + opentokError.errorDomain + " : " +
                    opentokError.errorCode + " - " + opentokError.message + " in session: " + session.sessionId
        )

        showOpenTokError(opentokError)
        disconnectCall()
    }

    /**
     * Finishes the screen; a caller that then runs disconnectCall still sends its requests,
     * because finish only takes effect after the current callback returns.
     */
    private fun showOpenTokError(opentokError: OpentokError) {
        Toast.makeText(
            this, opentokError.errorDomain.name + ": " + opentokError.message + " Please, see the logcat.",
            Toast.LENGTH_LONG
        ).show()
        finish()
    }


    override fun onStreamCreated(publisherKit: PublisherKit, stream: Stream) {
        Log.d(LOG_TAG, "onStreamCreated: Publisher Stream Created. Own stream " + stream.streamId)

    }

    /**
     * Losing the doctor's own published stream ends the call.
     */
    override fun onStreamDestroyed(publisherKit: PublisherKit, stream: Stream) {
        Log.d(LOG_TAG, "onStreamDestroyed: Publisher Stream Destroyed. Own stream " + stream.streamId)
        disconnectCall()
    }

    /**
     * Unlike the session's onError, this does not call disconnectCall, so no disconnect requests
     * are sent.
     */
    override fun onError(publisherKit: PublisherKit, opentokError: OpentokError) {
        Log.e(LOG_TAG, "onError: " + opentokError.errorDomain + " : " + opentokError.errorCode + " - " + opentokError.message)
        showOpenTokError(opentokError)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.d("Video Call", "onPermissionsGranted:$requestCode:${perms.size}")
    }

    /**
     * Denied permissions leave the screen without a session; only a permanent denial offers the
     * app settings screen.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Log.d("Video Call", "onPermissionsDenied:$requestCode:${perms.size}")

        // Offer the app settings screen if a permission was permanently denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(RC_SETTINGS_SCREEN_PERM)
                .build()
                .show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied, and runs
        // requestPermissions again once all permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty and without a call to super, so saved view state is not restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    /**
     * The first progress report comes 60 seconds after billing starts; onFinish sends it and hands
     * over to the 30-second handler loop.
     */
    private fun startCallProgressUpdate() {
        cTimerCallProgressServiceFirst = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                Toast.makeText(mContext, "60 Seconds", Toast.LENGTH_LONG).show()
                saveCallProgressAPI()
                startSaveCallProgressServerCall()
                cTimerCallProgressServiceFirst!!.cancel()
            }
        }.start()
    }

    private fun startSaveCallProgressServerCall() {
        if (handler != null)
            // Schedules the first loop run 30 s after the 60-second report, that is 90 s after
            // billing starts.
            handler!!.postDelayed(runnable, 30000)
    }

    private fun cancelTimerForSaveCallProgress() {
        // Removes any pending run of the loop; the runnable reposts itself only when it runs, so
        // removing it stops the loop for good.
        if (runnable != null && handler != null) {
            handler!!.removeCallbacks(runnable)
        }
    }

    /**
     * Sends the time-slot id, and the reply updates the balance alert. When offline, that run only
     * shows a toast, while the loop keeps going.
     */
    private fun saveCallProgressAPI() {
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            val requestParamModel = SaveCallProgressParamModel()
            requestParamModel.scheduleTimeSlotId = mStrScheduledTimeSlotId
            requestParamModel.setmGroupId("com.example.partnerapp")
            CustomLoader().loadTask(mContext, loadListener, "saveCallProgress", requestParamModel)
        } else {
            Toast.makeText(mContext, "Please connect to the network!!", Toast.LENGTH_SHORT).show()
        }


    }

    internal inner class UpdateCallDurationTask : TimerTask() {
        override fun run() {
            // Timer threads cannot touch views, so each tick moves to the UI thread.
            mContext.runOnUiThread { updateCallDuration() }
        }
    }

    internal fun updateCallDuration() {
        // Reuses the calling title to show the elapsed time; it does nothing before mCallStart is
        // set.
        if (mCallStart > 0) {
            val duration = System.currentTimeMillis() - mCallStart
            mTextViewCalling!!.visibility = View.VISIBLE
            mTextViewCalling!!.text = formatTimespan(duration)
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by integer division. Example: 3725000 ms
     * is 3725 s, giving totalMinutes 62, seconds 5 and hours 1, shown as 01:02:05. Hours do not
     * wrap at 24.
     */
    private fun formatTimespan(timespan: Long): String {
        val totalSeconds = timespan / 1000
        val SECONDS_PER_MINUTE: Long = 60
        val totalMinutes = totalSeconds / SECONDS_PER_MINUTE
        val seconds = totalSeconds % SECONDS_PER_MINUTE
        val hours = totalMinutes / SECONDS_PER_MINUTE

        return java.lang.String.format(Locale.US, "%02d:%02d:%02d",
            hours, totalMinutes % SECONDS_PER_MINUTE, seconds)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // After the stream arrives, a touch while isTouch is clear fades the controls in and
        // restarts the 10-second hide timer; further touches are ignored until the hide task
        // clears isTouch.
        if (mFlagStreamReceived && event.action == MotionEvent.ACTION_DOWN && !isTouch) {
            isTouch = true
            showAnimToVideoButtonsFadeIn()
            mLinearLayoutControlButtons!!.visibility = View.VISIBLE
            performDisableVideoButtons()
        }
        return super.onTouchEvent(event)
    }


    /**
     * Function to hide the video buttons after a delay during call
     */
    private fun performDisableVideoButtons() {
        val task = object : TimerTask() {
            // A TimerTask runs on the Timer's thread, so the view changes go through
            // runOnUiThread.
            override fun run() {
                runOnUiThread {
                    showAnimToVideoButtonsFadeOut()
                    mLinearLayoutControlButtons!!.visibility = View.GONE
                    isTouch = false
                }
            }
        }
        // A new hide replaces the pending one; onDestroy cancels the last.
        mHideButtonsTimer?.cancel()
        mHideButtonsTimer = Timer()
        mHideButtonsTimer!!.schedule(task, videoButtonDisableTimer)
    }

    /**
     * Function to show animation on click of video buttons
     */
    private fun showAnimToVideoButtonsFadeIn() {
        val fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        mLinearLayoutControlButtons!!.startAnimation(fadeInAnim)
    }

    /**
     * Function to show animation on click of video buttons
     */
    internal fun showAnimToVideoButtonsFadeOut() {
        val fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        mLinearLayoutControlButtons!!.startAnimation(fadeOutAnim)
    }

    override fun onSignalReceived(session: Session, type: String, data: String, connection: Connection) {
        // Every signal type on the session is handled here, and all signals are ignored while the
        // chat screen is open. Signals from this device's own connection only get a sender id;
        // remote ones raise the badge, vibrate the phone and blink the chat icon.
        if (!mActivityBackground) {
            // Compares the sender's connection with this session's own connection to tell the
            // doctor's messages from the patient's.
            val isRemote = connection != mSession!!.connection
            val dateTime = CommonFunctions.getCurrentDateTimeFormattedString()
            val videoCallTextChat = VideoCallTextChat()
            videoCallTextChat.mRemote = isRemote
            videoCallTextChat.message = data
            videoCallTextChat.dateTime = dateTime
            if (!isRemote)
                videoCallTextChat.setSenderId(SharedPreferenceUtils.getString(mContext, "userId"))
            else {
                /**
                 * Set message count and make text view visible
                 */
                messageUnreadCount++
                if (messageUnreadCount > 0) {
                    mTextViewChatUnreadCount!!.visibility = View.VISIBLE
                    mTextViewChatUnreadCount!!.text = messageUnreadCount.toString()
                }
                CommonFunctions.vibratePhone(this)
                videoCallTextChat.setSenderId(SharedPreferenceUtils.getString(mContext, "patientId"))
                notifyUser()
            }

        }
    }

    /**
     * Function to notify User on new message in video call
     */
    private fun notifyUser() {
        // Tints the chat icon with the new-message colour and blinks it and the badge;
        // clearNotification restores the blue border when chat is opened.
        val myDrawable = resources.getDrawable(R.drawable.video_call_button_border)
        myDrawable.setColorFilter(
            resources.getColor(R.color.new_chat_message),
            PorterDuff.Mode.SRC_ATOP
        )
        mImageViewChat!!.setBackgroundDrawable(myDrawable)
        val mAnimBlink = AnimationUtils.loadAnimation(this@VideoCallScreenActivity, R.anim.blink)
        mImageViewChat!!.startAnimation(mAnimBlink)
        mTextViewChatUnreadCount!!.startAnimation(mAnimBlink)
    }


    /**
     * Otto delivers the push states posted on VoipPushEventBus; the work is posted to the UI
     * thread because it touches views and timers.
     */
    @Subscribe
    fun getVoipPush(voipPushStatus: String) {
        when (voipPushStatus) {
            "outgoingcallcancelled" -> {
                // Setting the status to offline before disconnectCall means a doctor-initiated
                // call ends with type rejected, since the status is no longer stream_created.
                VOIPCallStatus.Instance().voipCallStatus = "callstatusoffline"
                mContext.runOnUiThread(object : Runnable {
                    override fun run() {
                        disconnectCall()
                        stopDiallerTune()
                    }
                })
            }

            "incomingcallrejected" -> {
                // A rejection repeats disconnectCall's first teardown steps and then finishes the
                // screen, without sending the disconnect requests.
                VOIPCallStatus.Instance().voipCallStatus = "incomingcallrejected"
                mContext.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (!mFlagDisconnectCall) {
                            if (mSession != null) {
                                mSession!!.disconnect()
                                if (mDurationTask != null) {
                                    mDurationTask!!.cancel()
                                    mTimer!!.cancel()
                                }
                                if (cTimerRingingTime != null) {
                                    cTimerRingingTime!!.cancel()
                                }
                            }
                            stopDiallerTune()
                            mFlagDisconnectCall = true
                            mContext.finish()
                        }

                    }

                })


            }

        }

    }


    /**
     * For disable click action on back press
     */
    override fun onBackPressed() {

    }


    private fun checkPreferences() {

    }


    private fun setUpToolBar() {


    }


}
