/*
 * Callbacks the parking presenter drives: slot lists, booking and unbooking replies, feedback
 * text, and a progress bar shown before each request and hidden before any result arrives.
 */
package com.zalvetix.townlaboursecurity.view.fragment.assignParking.view;

import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;
import com.zalvetix.townlaboursecurity.model.societyslot.SocietySlot;

public interface AssignParkingFragmentView {

    public void onSuccessfullAssignParking(SocietySlot societySlot);
    public void onBookSlote(BookSocitySlot bookSocitySlot);

    public void onUn_BookSlote(BookSocitySlot UnbookSocitySlot);
    public void showFeedBackMessage(String string);
    public void showProgressBar();
    public void hideProgressBar();
}
