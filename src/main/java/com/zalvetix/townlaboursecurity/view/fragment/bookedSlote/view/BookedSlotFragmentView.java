/*
 * Screen callbacks driven by the booked-slot presenter. Each request shows the progress bar and
 * hides it again before a result or message call.
 */
package com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.view;

import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;
import com.zalvetix.townlaboursecurity.model.getsocity.BookedSocity;

public interface BookedSlotFragmentView {
    void showProgressBar();

    void hideProgressBar();

    void showFeedBackMessage(String message);

    void OnGetSocitySlot(BookedSocity bookedSocity);

    void onUn_BookSlote(BookSocitySlot bookSocitySlot);
}
