/*
 * Lists the security guards of the user's society and places an outgoing audio call to a tapped
 * guard. On creation it fetches the guards from the web service, appends them to `list` and
 * installs the inner adapter. A row tap checks runtime permissions and then runs callMethod, which
 * turns the guard's phone and name into a Sinch user id, starts the call through the Sinch service
 * interface and opens AudioCallActivity. Separately, when the Sinch service connects,
 * onServiceConnected derives this user's own id from stored number and name and starts the client
 * for it.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvetix.townlaboursecurity.R
import com.zalvetix.townlaboursecurity.Web.WebServices
import com.zalvetix.townlaboursecurity.sinch.SinchService
import com.zalvetix.townlaboursecurity.utils.Constants
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions
import com.zalvetix.townlaboursecurity.utils.SharedPref
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.GuardList
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.Result
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter.SosCallActivityHandler
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter.SosResp
import com.sinch.android.rtc.SinchError

class SosCallActivity : BaseActivity(), View.OnClickListener,
    SosCallActivityHandler, SinchService.StartFailedListener {

    /**
     * Backs the adapter; successful responses are appended to it rather than replacing its
     * contents.
     */
    var list = ArrayList<Result>()
    /**
     * All seven of these must be granted before a row tap places a call; any missing ones are
     * requested together.
     */
    var permissions = arrayOf<String>(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Request code that tags the permission request made by checkAndRequestPermission.
     */
    var PERMISSION_REQUEST_CODE = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sos_call)

        findViewById<ImageView>(R.id.ivBackArrow).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        // The guard list is fetched once per creation, keyed by the stored user id.
        getGuardList(SharedPref.getInstance().getstring(Constants.USER_ID))
    }

    override fun onClick(v: View?) {
        // Throws if the view is null; the back arrow is the only view given this listener.
        if (v!!.id == R.id.ivBackArrow) {
            onBackPressed()
        }
    }

    override fun getGuardList(userId: String?) {
        // The action name plus the user id and the stored society id select the guards to return.
        WebServices.mInstance.getSecurityGuardList("get_security_list",
            userId,
            SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
            object : SosResp {
                override fun onSucess(guardList: GuardList) {
                    Log.e("asdfasdf", guardList.toString())
                    list.addAll(guardList.result)
                    // A new adapter is built on each success; being an inner class, it reaches
                    // this activity's permission and call methods.
                    findViewById<RecyclerView>(R.id.rvList).adapter =
                        SosCallAdapter(applicationContext, list)

                }

                // On either error the list is left unchanged and the error is shown.
                override fun onError(message: String) {
                    Toast.makeText(this@SosCallActivity, message, Toast.LENGTH_SHORT).show()
                }

                override fun onServerError(message: String) {
                    Toast.makeText(this@SosCallActivity, message, Toast.LENGTH_SHORT).show()
                }

            })
    }

    /**
     * The client is stopped when its username differs from userId, ignoring case, so "A1" and "a1"
     * count as the same user. If the client is still running afterwards, onStarted runs at once;
     * otherwise the client is started for userId and a spinner is shown.
     */
    fun startSinchServiceWithUserId(userId: String) {
        if (!userId.equals(getSinchServiceInterface().userName, ignoreCase = true)) {
            /*username is null or new username expected*/
            getSinchServiceInterface().stopClient()

        }
        if (!getSinchServiceInterface().isNotStarted()) {
            // Previous username equals new userId
            onStarted()
        } else {
            getSinchServiceInterface().startClient(userId)
            showSpinner()
        }
    }

    /**
     * The own id comes from the stored number and name, through the same conversion callMethod
     * applies to a guard's phone and name.
     */
    override fun onServiceConnected() {
        val userId =
            FrequentFunctions.getInstance()
                .getSinchUserIdFromUserName(SharedPref.getInstance().getstring(Constants.User_number),
                    SharedPref.getInstance().getstring(Constants.User_name)
                )
        Log.e("userid",userId)
        startSinchServiceWithUserId(userId)
        // The start listener is registered only after startSinchServiceWithUserId has run.
        getSinchServiceInterface().setStartListener(this )

    }

    /**
     * Requires the Sinch service interface to be connected, because the returned call is
     * dereferenced directly.
     */
    fun callMethod(phone: String, name: String) {

        val userId1=
            FrequentFunctions.getInstance()
                .getSinchUserIdFromUserName(phone,
                   name
                )

        Log.e("sinchcall",userId1)

        // The returned call supplies the id and remote user id passed on to AudioCallActivity.
        val call = getSinchServiceInterface().callUserAudio(userId1)

        var callId = call.callId;
        var intent: Intent = Intent(this, AudioCallActivity::class.java)
        intent.putExtra("CALL_ID", callId);
        intent.putExtra("CallerName", call.remoteUserId);
        intent.putExtra("CALL_TYPE", "outgoing")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)


    }
    /**
     * Returns true only when every listed permission is granted. Otherwise it requests just the
     * missing ones and returns false; with only CAMERA and RECORD_AUDIO missing, the request array
     * holds those two.
     */
    fun checkAndRequestPermission(): Boolean {
        val listPermissionsNeeded: MutableList<String?> = ArrayList()
        for (pem: String in permissions) {
            if (ContextCompat.checkSelfPermission(this, pem) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(pem)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
            return false
        }
        return true
    }

    override fun onStarted() {

    }

    override fun onStartFailed(error: SinchError?) {

    }

    /**
     * Binds each guard's name and phone and routes row taps through the activity's permission
     * check before calling.
     */
    inner class SosCallAdapter(
        val context: Context,
        val guardList: ArrayList<Result>
    ) :
        RecyclerView.Adapter<SosCallAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_guard_list_layout, parent, false)
            )
        }


        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val name = itemView.findViewById<TextView>(R.id.tvName)
            val phone = itemView.findViewById<TextView>(R.id.tvNumber)
        }

        override fun getItemCount(): Int {
            return guardList.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.name.text = guardList.get(position).name
            holder.phone.text = guardList.get(position).phone
            holder.itemView.setOnClickListener {

                // Uses the position captured at bind time. Without every permission the missing
                // ones are requested and the call is placed on a later tap.
                if (checkAndRequestPermission()) {
                    callMethod(guardList.get(position).phone, guardList.get(position).name)
                }

            }
        }


    }
}
