/*
 * Binds each guard's name and phone to a row and, on a tap, places an outgoing audio call through
 * the Sinch service interface passed in by the caller. The tap converts the guard's phone and name
 * into a Sinch user id, starts the call and opens AudioCallActivity with the call id, remote user
 * id and an outgoing type. No permission check is made here before calling.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalvetix.townlaboursecurity.R
import com.zalvetix.townlaboursecurity.sinch.SinchService
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.Result

/**
 * The service interface may be null at construction but must be non-null when a row is tapped.
 */
class SosCallAdapter(
    val context: Context,
    val guardList: ArrayList<Result>,
    private var mSinchServiceInterface: SinchService.SinchServiceInterface?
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

            // The id is built from the phone and name at the position captured when the row was
            // bound.
            var userId = FrequentFunctions.getInstance()
                .getSinchUserIdFromUserName(
                    guardList.get(position).phone,
                    guardList.get(position).name
                );

            Log.e("sinchcall",userId)
            // The !! throws NullPointerException if no service interface was supplied.
            var call = getSinchServiceInterface()!!.callUserAudio(userId)

            var callId = call.callId;
            var intent: Intent = Intent(context, AudioCallActivity::class.java)
            intent.putExtra("CALL_ID", callId);
            intent.putExtra("CallerName", call.remoteUserId);
            intent.putExtra("CALL_TYPE", "outgoing")
            // Needed because `context` may not be an Activity, and starting an activity from a
            // non-activity context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)


        }
    }

    /**
     * Returns the constructor-supplied interface unchanged.
     */
    protected fun getSinchServiceInterface(): SinchService.SinchServiceInterface? {
        return mSinchServiceInterface
    }
}
