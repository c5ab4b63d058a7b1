/*
 * Turns the parking screen's requests into WebServices calls and routes each reply back to
 * AssignParkingFragmentView. Every method first shows the view's progress bar, then passes an
 * anonymous callback that hides it before handing over either the result or the error text, so the
 * bar closes on each outcome. Booking and unbooking failures also call getSocietySlot with the
 * society id kept in SharedPref, which starts a fresh load with its own progress cycle. A
 * successful booking records the server's insert id both in the presenter and in the caller's
 * Booked object.
 */
package com.zalvetix.townlaboursecurity.view.fragment.assignParking.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.BookSocietySlotHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietySlotHandler;
import com.zalvetix.townlaboursecurity.Web.handler.UnBookSocietySlotHandler;
import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;
import com.zalvetix.townlaboursecurity.model.Assignblock.Booked;
import com.zalvetix.townlaboursecurity.model.societyslot.SocietySlot;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.view.AssignParkingFragmentView;

public class AssigneParkingFragmentPresenter implements AssigneParkingFragmentHandler{
    private Activity activity;
    private AssignParkingFragmentView fragmentView;
    /**
     * Holds the insert id from the most recent successful booking; it stays null until one
     * succeeds and is overwritten by each later one.
     */
    private String insertid=null;
    public AssigneParkingFragmentPresenter(Activity activity, AssignParkingFragmentView fragmentView) {
        this.activity= activity;
        this.fragmentView= fragmentView;
    }

    /**
     * Get all society slot
     */
    @Override
    public void getSocietySlot(String Society_id) {
        // The progress bar opens here and is closed only inside the callbacks, whichever of the
        // three fires.
        fragmentView.showProgressBar();
        WebServices.mInstance.getSocietySlot(Constants.GET_SOCITY_SLOAT,Society_id, new GetSocietySlotHandler() {
            @Override
            public void onSucess(SocietySlot societyData) {
                fragmentView.hideProgressBar();
                fragmentView.onSuccessfullAssignParking(societyData);

            }

            @Override
            public void onError(String error) {
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String serverError) {
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(serverError);
            }
        });
    }
    /**
     * Book a society slot
     */

    @Override
    public void BookSocietySlot(String Userid, String Slotid, String Vehiclenumber, Booked driver, String ownername,String ownerphone, String owneraddress) {
        fragmentView.showProgressBar();
        WebServices.mInstance.BookSocietySlot(Constants.BOOK_SOCITY,Userid, Slotid, Vehiclenumber,ownername,ownerphone,owneraddress, new BookSocietySlotHandler() {
            @Override
            public void onSucess(BookSocitySlot societyData) {
                insertid=societyData.getInsertid();
                // Writes the same id into the Booked object the caller passed, so that object now
                // names the new booking; driver is not sent to the server and is only touched
                // here.
                driver.setId(societyData.getInsertid());

                fragmentView.hideProgressBar();
                // The view gets the reply only after the id is stored, so its handler can already
                // read it from driver.
                fragmentView.onBookSlote(societyData);
            }

            @Override
            public void onError(String error) {
                // A failed booking closes the progress bar, shows the message to the view, like
                // getSocietySlot, and reloads the slots, so the slot shows as the server holds it.
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(error);
                // The reload shows its own progress bar, so the bar briefly reopens right after
                // being hidden above.
                getSocietySlot(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
            }

            @Override
            public void onServerError(String serverError) {
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(serverError);
                getSocietySlot(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
            }
        });
    }

    /**
     * UnBook SocietySlot
     */

    @Override
    public void UnBookSocietySlot(String insert_id) {
        fragmentView.showProgressBar();
        // Only the insert id identifies the booking to release; on success the view receives the
        // reply and, unlike the failure paths, nothing is reloaded here.
        WebServices.mInstance.UnBookSocitySlot(Constants.UnBOOK_SOCITY,insert_id, new UnBookSocietySlotHandler() {
            @Override
            public void onSucess(BookSocitySlot societyData) {
                fragmentView.hideProgressBar();
                fragmentView.onUn_BookSlote(societyData);
            }

            @Override
            public void onError(String error) {
                // A failed unbooking likewise closes the progress bar, shows a feedback message
                // and reloads the slots.
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(error);
                getSocietySlot(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
            }

            @Override
            public void onServerError(String serverError) {
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(serverError);
                getSocietySlot(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
            }
        });
    }
}
