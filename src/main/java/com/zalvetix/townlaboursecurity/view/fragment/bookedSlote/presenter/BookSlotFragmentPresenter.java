/*
 * Sends booked-slot requests through WebServices.mInstance and routes each outcome to a
 * BookedSlotFragmentView. Both requests follow the same pattern. The progress bar is shown before
 * the call, and every callback hides it before passing on either the parsed response or the error
 * text. The view is the only state the presenter keeps, and it is written only from the
 * asynchronous handlers.
 */
package com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietySlotHandlerimplement;
import com.zalvetix.townlaboursecurity.Web.handler.UnBookSocietySlotHandler;
import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;
import com.zalvetix.townlaboursecurity.model.getsocity.BookedSocity;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.view.BookedSlotFragmentView;

public class BookSlotFragmentPresenter {
    /**
     * Set once in the constructor and used by every request and callback, so it must be non-null
     * before either request method is called.
     */
    private BookedSlotFragmentView fragmentView;

    public BookSlotFragmentPresenter(Activity activity, BookedSlotFragmentView fragmentView) {
        this.fragmentView = fragmentView;
    }

    /**
     * Requests the booked slots of one society using the "get_booked_slots" action. The bar stays
     * visible until one of the three handler callbacks runs.
     */
    public void OnGetSocitySlot(String societyId) {
        fragmentView.showProgressBar();
        WebServices.mInstance.GetSocietySlot("get_booked_slots", societyId, new GetSocietySlotHandlerimplement() {
            @Override
            public void onSuccessGetSocety(BookedSocity response) {
                fragmentView.hideProgressBar();
                fragmentView.OnGetSocitySlot(response);
            }

            // The failure callbacks hide the bar and show the raw text as feedback.
            @Override
            public void onError(String error) {
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(error);
            }

            // This case is handled exactly like onError, so the view cannot tell a request failure
            // from a server-side error.
            @Override
            public void onServerError(String serverError) {
                fragmentView.hideProgressBar();
                fragmentView.showFeedBackMessage(serverError);
            }
        });
    }

    /**
     * Cancels the booking with this id using the action in Constants.UnBOOK_SOCITY. It works like
     * OnGetSocitySlot, but on success the returned BookSocitySlot goes to onUn_BookSlote.
     */
    public void UnBookSocietySlot(String id) {
        fragmentView.showProgressBar();
        WebServices.mInstance.UnBookSocitySlot(Constants.UnBOOK_SOCITY, id, new UnBookSocietySlotHandler() {
            @Override
            public void onSucess(BookSocitySlot societyData) {
                fragmentView.hideProgressBar();
                fragmentView.onUn_BookSlote(societyData);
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
}
