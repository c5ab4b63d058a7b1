/*
 * Lists the society's booked parking slots and lets a vehicle be checked out. On view creation it
 * builds a BookSlotFragmentPresenter and asks it for the booked slots of the society id stored in
 * SharedPref; the reply arrives in OnGetSocitySlot, which fills the recycler with a
 * BookedSlotAdapter sharing that presenter. Each row's checkout button goes through the presenter,
 * and a release reply with status 200 shows its message and switches to HomeFragment.
 */
package com.zalvetix.townlaboursecurity.view.fragment.bookedSlote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;
import com.zalvetix.townlaboursecurity.model.getsocity.BookedSocity;
import com.zalvetix.townlaboursecurity.model.getsocity.GetBookedSlotsdata;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.adapter.BookedSlotAdapter;
import com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.presenter.BookSlotFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.view.BookedSlotFragmentView;
import com.zalvetix.townlaboursecurity.view.fragment.home.HomeFragment;

import java.util.List;

public class BookedSlotFragment extends BaseFragment implements BookedSlotFragmentView, AllLocalHandler {
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.BookedSlotrecycle)
    RecyclerView BookedSlotrecycle;
    private BookSlotFragmentPresenter bookSlotFragmentPresentered;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_booked_slot, null);
        ButterKnife.bind(this, view);
        // Created on every onCreateView, so a recreated view gets a fresh presenter bound to this
        // fragment.
        bookSlotFragmentPresentered = new BookSlotFragmentPresenter(getActivity(), this);
        // Starts the load at once; showProgressBar uses mContext, which onAttach has already set
        // at this point in the fragment lifecycle.
        bookSlotFragmentPresentered.OnGetSocitySlot(SharedPref.getInstance().getstring(Constants.SOCIETY_ID));
        // Sets the title on a static TextView held by BaseActivity, so the host's shared title
        // reads booked_slot.
        BaseActivity.texViewTitle.setText(getString(R.string.booked_slot));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void showProgressBar() {
        baseShowProgressDialog(mContext);
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void showFeedBackMessage(String message) {
        showToast(rootLayout, message, mContext);
    }

    @Override
    public void OnGetSocitySlot(BookedSocity bookedSocity) {
        List<GetBookedSlotsdata> result = bookedSocity.getResult();

        // The adapter holds this list directly, and a new adapter and layout manager replace the
        // old ones on each reply.
        BookedSlotAdapter bookedSlotAdapter = new BookedSlotAdapter(getActivity(), result,bookSlotFragmentPresentered);
        BookedSlotrecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        BookedSlotrecycle.setAdapter(bookedSlotAdapter);
    }

    @Override
    public void onUn_BookSlote(BookSocitySlot bookSocitySlot) {
        // Any other status, or a null reply, leaves the list as it is with no message.
        if (bookSocitySlot != null && bookSocitySlot.getStatus()==200) {
            Toast.makeText(getContext(), bookSocitySlot.getMessage(), Toast.LENGTH_SHORT).show();
            // The cast needs the host to be an AppCompatActivity; the list is not refreshed in
            // place, the screen moves to HomeFragment instead.
            HomeActivity.replaceFragment((AppCompatActivity) mContext, new HomeFragment(), "HomeFragment");}
    }
}
