/*
 * Binds a list of visitor-history entries to a RecyclerView that mixes date header rows and
 * visitor rows, and picks each row's layout from the entry's getType value. For a visitor row,
 * onBindViewHolder fills the name, address, note, passcode, vehicle and photo. It then works out
 * the status text, the tick or cross icon, the checkout button and a red background from the
 * entry's status strings, its expected checkout time and stored preferences. Button taps either
 * open a four-box OTP dialog that hands the code to the fragment's bypassApi, or call the
 * fragment's checkout or call methods and the OnImageClickListener. The list passed to the
 * constructor is changed in place by the append and changeNotify methods, which then notify the
 * RecyclerView.
 */
package com.zalvetix.townlaboursecurity.view.fragment.history.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.history.HistoryDetail;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.fragment.history.HistoryFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Two view types are produced: 0 gives a DateViewHolder and any other value an AddressViewHolder,
 * so every bind casts the holder to whichever class onCreateViewHolder made for that type.
 */
public class HistoryFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same List object that was given to the constructor. Date rows and visitor rows share it,
     * so every position, including one passed to changeNotify, counts header rows too.
     */
    List<HistoryDetail> historyList;
    Activity activity;
    OnImageClickListener listener;
    /**
     * The host fragment, whose bypassApi, oCheckoutClickListener and callToUser methods carry out
     * the actions started from row buttons and dialogs.
     */
    HistoryFragment mfragment;
    /**
     * Adapter-wide mode string. When it equals "3", every visitor row shows the designation,
     * company and country rows, hides the vehicle and call rows, and wires up the extra
     * checkout_button_event control.
     */
    String type = "";
    Context context;
    /**
     * Field initializers run once, when the adapter is built, so later changes to these
     * preferences are not seen by this adapter. flat and tower are used as labels when a row lists
     * several flats.
     */
    String flat = SharedPref.getInstance().getstring(Constants.FLAT_NAME);
    String tower = SharedPref.getInstance().getstring(Constants.TOWER_NAME);
    /**
     * When this equals "3", the allow-by, purpose and address rows are hidden and every
     * expected-checkout time comparison below is skipped.
     */
    String registration_base = SharedPref.getInstance().getstring("REGISTRATION_BASE");

    /**
     * Callback supplied by the host: onImageClick receives the tapped row's image string, and
     * onCallPhone receives the phone number chosen in the call dialog.
     */
    public interface OnImageClickListener {
        void onImageClick(String image);
        void onCallPhone(String phone);
    }

    /**
     * Only stores references and copies nothing, so the caller and the adapter share historyList,
     * and any outside change to that list needs a notify call before the view matches it.
     */
    public HistoryFragmentAdapter(String type, OnImageClickListener listener, Activity activity, HistoryFragment mfragment, List<HistoryDetail> historyList, Context context) {
        this.historyList = historyList;
        this.activity = activity;
        this.mfragment = mfragment;
        this.listener = listener;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own type int unchanged, and onCreateViewHolder maps it to a layout.
        return historyList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only 0 selects the date layout. Every other viewType falls through to the visitor
        // layout, not just 1.
        if (viewType == 0) {
            // Inflating against the parent, without attaching, resolves the root's layout_
            // attributes against the RecyclerView.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_date, parent, false);
            DateViewHolder vh = new DateViewHolder(view);
            return vh;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address, parent, false);
            AddressViewHolder vh = new AddressViewHolder(view);
            return vh;
        }
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The instanceof test follows the class made in onCreateViewHolder, so a date entry only
        // gets its date formatted through FrequentFunctions.getDate.
        if (viewHolder instanceof DateViewHolder) {
            ((DateViewHolder) viewHolder).textViewDate.setText(FrequentFunctions.getInstance().getDate(historyList.get(position).getDate()));

        } else {


            // Both the text and its container are set on every bind, because a recycled holder may
            // still show an earlier row's note.
            if (historyList.get(position).getNote().isEmpty()) {
                ((AddressViewHolder) viewHolder).noteTV.setVisibility(View.GONE);
                ((AddressViewHolder) viewHolder).noteRL.setVisibility(View.GONE);
            } else {
                ((AddressViewHolder) viewHolder).noteTV.setVisibility(View.VISIBLE);
                ((AddressViewHolder) viewHolder).noteRL.setVisibility(View.VISIBLE);
                ((AddressViewHolder) viewHolder).noteTV.setText("Note " + historyList.get(position).getNote());
            }
            // checkout_button_event is hidden only when attendance status is "2". Its click
            // forwards to checkout_button.callOnClick, so both controls run the same checkout
            // listener set below.
            if (type.equals("3")) {
                if (historyList.get(position).getAttendence_status().equals("2")) {
                    ((AddressViewHolder) viewHolder).checkout_button_event.setVisibility(View.GONE);
                } else {
                    ((AddressViewHolder) viewHolder).checkout_button_event.setVisibility(View.VISIBLE);
                }
                ((AddressViewHolder) viewHolder).lldesi.setVisibility(View.VISIBLE);
                ((AddressViewHolder) viewHolder).llcompany.setVisibility(View.VISIBLE);
                ((AddressViewHolder) viewHolder).llcountry.setVisibility(View.VISIBLE);
                ((AddressViewHolder) viewHolder).llvehicle.setVisibility(View.GONE);
                ((AddressViewHolder) viewHolder).callToUser.setVisibility(View.GONE);
                ((AddressViewHolder) viewHolder).textViewdesignation.setText(historyList.get(position).getDesignation());
                ((AddressViewHolder) viewHolder).textViewCompany.setText(historyList.get(position).getCompany());
                ((AddressViewHolder) viewHolder).textViewCountry.setText(historyList.get(position).getCountryName());
                ((AddressViewHolder) viewHolder).checkout_button_event.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AddressViewHolder) viewHolder).checkout_button.callOnClick();
                    }
                });
            }
            if (!historyList.get(position).getImage().equals("")) {
                // An empty image string puts the placeholder back. Glide ties the request to the
                // activity's lifecycle.
                Glide.with(activity).load(historyList.get(position).getImage()).into(((AddressViewHolder) viewHolder).circleImageView);
            } else {
                // Clearing cancels any request still loading into this recycled view, so an
                // earlier row's photo cannot arrive after the placeholder has been set.
                Glide.with(activity).clear(((AddressViewHolder) viewHolder).circleImageView);
                ((AddressViewHolder) viewHolder).circleImageView.setImageResource(R.drawable.ic_placeholder);
            }
            ((AddressViewHolder) viewHolder).textViewName.setText(historyList.get(position).getName());
            // With no flat list the address reads "tower, flat". Otherwise each entry in the flat
            // list is joined with commas using the stored flat and tower labels.
            if (historyList.get(position).getFlatlist().isEmpty()) {
                ((AddressViewHolder) viewHolder).textViewAddress.setText(historyList.get(position).getTower() + ", " + historyList.get(position).getFlat());
            } else {
                // With labels "Flat" and "Tower" and entries (101, A) and (202, B), the loop
                // builds "Flat: 101- Tower: A,Flat: 202- Tower: B". concat binds to ": " before
                // the + operators, but joining strings gives the same text in either order.
                String s = "";
                for (int j = 0; j < historyList.get(position).getFlatlist().size(); j++) {
                    if (s.isEmpty()) {
                        s = s + flat + ": "
                                .concat(historyList.get(position).getFlatlist().get(j).getFlat())
                                .concat("- " + tower + ": ")
                                .concat(historyList.get(position).getFlatlist().get(j).getTower());
                    } else {
                        s = s + "," + flat + ": "
                                .concat(historyList.get(position).getFlatlist().get(j).getFlat())
                                .concat("- " + tower + ": ")
                                .concat(historyList.get(position).getFlatlist().get(j).getTower());
                    }

                }
                ((AddressViewHolder) viewHolder).textViewAddress.setText(s);
            }

            ((AddressViewHolder) viewHolder).textViewPurpose.setText(historyList.get(position).getPurpose());
            // An empty passcode also clears the text, so a recycled row never keeps an earlier
            // visitor's code behind the hidden view.
            if (historyList.get(position).getPasscode().isEmpty()) {
                ((AddressViewHolder) viewHolder).textViewpasscode.setVisibility(View.GONE);
                ((AddressViewHolder) viewHolder).textViewpasscode.setText("");
                ((AddressViewHolder) viewHolder).passcodeRL.setVisibility(View.GONE);
            } else {
                ((AddressViewHolder) viewHolder).textViewpasscode.setText("" + historyList.get(position).getPasscode());
                ((AddressViewHolder) viewHolder).textViewpasscode.setVisibility(View.VISIBLE);
                ((AddressViewHolder) viewHolder).passcodeRL.setVisibility(View.VISIBLE);
            }
            ((AddressViewHolder) viewHolder).textViewTime.setText(historyList.get(position).getTime());

            if (historyList.get(position).getVehicle().isEmpty()) {
                ((AddressViewHolder) viewHolder).textViewVehicle.setText(R.string.no_vehicle);
            } else {
                ((AddressViewHolder) viewHolder).textViewVehicle.setText(historyList.get(position).getVehicle());
            }

            ImageView imgV_zoom = ((AddressViewHolder) viewHolder).circleImageView;
            // Looks up the position at tap time through getAdapterPosition rather than using the
            // bind-time position, so the image sent to the listener follows the row even if items
            // have shifted since binding.
            imgV_zoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        listener.onImageClick(historyList.get(viewHolder.getAdapterPosition()).getImage());
                    } catch (Exception e) {

                    }
                }
            });

            ((AddressViewHolder) viewHolder).checkout_button.setOnClickListener(new View.OnClickListener() {
                // Status "0" opens the OTP bypass dialog. Any other status checks the visitor out
                // only when attendance is "1"; otherwise the tap does nothing.
                @Override
                public void onClick(View view) {

                    try {
                        if (historyList.size() >= viewHolder.getAdapterPosition()) {
                            if (historyList.get(viewHolder.getAdapterPosition()).getVisitorsStatus().equalsIgnoreCase("0")) {
                                // A new dialog is built on each tap and tied to the activity, so
                                // its views and text watchers belong to that one showing only.
                                final Dialog dialogBuilder = new Dialog(activity);
                                // requestFeature has to run before setContentView, because the
                                // platform throws once content has been added. Here that exception
                                // would be caught below and the dialog would never appear.
                                dialogBuilder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                dialogBuilder.setContentView(R.layout.dialog_security_bypass_otp);
                                // Because the dialog is not cancelable, the back key and outside
                                // taps leave it open, and only Cancel or a valid submit closes it.
                                dialogBuilder.setCancelable(false);
                                // The transparent window background lets the layout draw its own
                                // shape instead of sitting on the default dialog background.
                                dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                EditText otp1EDT = dialogBuilder.findViewById(R.id.otp1EDT);
                                EditText otp2EDT = dialogBuilder.findViewById(R.id.otp2EDT);
                                EditText otp3EDT = dialogBuilder.findViewById(R.id.otp3EDT);
                                EditText otp4EDT = dialogBuilder.findViewById(R.id.otp4EDT);
                                TextView submitButton = dialogBuilder.findViewById(R.id.btnSubmit);
                                TextView cancelButton = dialogBuilder.findViewById(R.id.btnCancel);


                                // Cancel only closes the dialog and sends no request.
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogBuilder.dismiss();
                                    }
                                });

                                submitButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The code is the four boxes joined in order, and only the
                                        // total length is checked. Boxes holding "1", "", "2" and
                                        // "34" would pass as "1234".
                                        String otp = "" + otp1EDT.getText().toString() + otp2EDT.getText().toString() + otp3EDT.getText().toString() + otp4EDT.getText().toString();

                                        // Fewer than four characters keeps the dialog open and
                                        // shows a toast. For example, boxes 1, 2, 3 and an empty
                                        // box give "123", which has length 3.
                                        if (otp.length() < 4) {
                                            Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // bypassApi receives the position captured when the
                                            // row was bound, not the click-time adapter position.
                                            // It also gets the user and society ids from
                                            // SharedPref and the row's visitor fields, and the
                                            // trailing "1" and "" are passed as fixed values.
                                            if (position != RecyclerView.NO_POSITION) {
                                                mfragment.bypassApi(historyList.get(position).getVisitor_id2(),
                                                        historyList.get(position).getVisitor_id(), otp, position, SharedPref.getInstance().getstring(Constants.USER_ID),
                                                        SharedPref.getInstance().getstring(Constants.SOCIETY_ID), historyList.get(position).getName(), historyList.get(position).getvisitor_mobile(),
                                                        historyList.get(position).getFlat(), historyList.get(position).getTower(), historyList.get(position).getPurpose(), "1", "");
                                                // The dialog closes as soon as the request is handed
                                                // to the fragment, and the adapter does not wait for
                                                // any result.
                                                dialogBuilder.dismiss();
                                            } else {
                                                Toast.makeText(context, viewHolder.getAdapterPosition() + " " + position, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });

                                // Each of the first three watchers moves focus to the next box
                                // once its box holds any text, so typing four digits walks through
                                // the boxes. The fourth box's watcher does nothing.
                                otp1EDT.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (!s.toString().equals("")) {
                                            otp2EDT.requestFocus();
                                        }
                                    }
                                });

                                otp2EDT.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (!s.toString().equals("")) {
                                            otp3EDT.requestFocus();
                                        }
                                    }
                                });

                                otp3EDT.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (!s.toString().equals("")) {
                                            otp4EDT.requestFocus();
                                        }
                                    }
                                });

                                otp4EDT.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                // The dialog is shown only after every listener is attached, so no
                                // input can arrive before the watchers and buttons are wired.
                                dialogBuilder.show();
                            } else {
                                if (historyList.get(viewHolder.getAdapterPosition()).getAttendence_status().equalsIgnoreCase("1")) {

                                    // visitor_id is passed before visitor_id2 here, which is the
                                    // reverse of the bypassApi call. It goes along with the stored
                                    // user and society ids and the row's name, mobile, flat and
                                    // tower.
                                    mfragment.oCheckoutClickListener(historyList.get(viewHolder.getAdapterPosition()).getVisitor_id(),
                                            historyList.get(viewHolder.getAdapterPosition()).getVisitor_id2(),
                                            SharedPref.getInstance().getstring(Constants.USER_ID),
                                            SharedPref.getInstance().getstring(Constants.SOCIETY_ID), historyList.get(viewHolder.getAdapterPosition()).getName(), historyList.get(viewHolder.getAdapterPosition()).getvisitor_mobile(),
                                            historyList.get(viewHolder.getAdapterPosition()).getFlat(), historyList.get(viewHolder.getAdapterPosition()).getTower());

                                }
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            });

            ((AddressViewHolder) viewHolder).callToUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if (historyList.size() >= viewHolder.getAdapterPosition()) {
                            // The row's phone and username are passed on to choose between an
                            // in-app call and a phone call.
                            dialogForCall(context, historyList.get(viewHolder.getAdapterPosition()).getPhone(), historyList.get(viewHolder.getAdapterPosition()).getUsername());
                        }
                    } catch (Exception e) {

                    }
                }
            });

            /*- visitorsStatus == 0 - No response
        - visitorsStatus == 1 - Allow
        - visitorsStatus == 2 - Disallow

        - acceptBy == 0 - allow by user
        - acceptBy == 1 - allow by guard*/


            ((AddressViewHolder) viewHolder).redLL.setBackground(((AddressViewHolder) viewHolder).redLLBackground == null ? null : ((AddressViewHolder) viewHolder).redLLBackground.newDrawable());
            // Just before this check, the row background is rebuilt from the layout's original
            // state, because later branches paint it red and a recycled holder would otherwise
            // keep that color. Status "3" hides the checkout button and the whole allow-by row,
            // and leaves the status text and icon untouched.
            if (historyList.get(position).getVisitorsStatus().equals("3")) {
                ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                ((AddressViewHolder) viewHolder).alowByLL.setVisibility(View.GONE);
            } else {
                ((AddressViewHolder) viewHolder).alowByLL.setVisibility(View.VISIBLE);
                // Status "0" shows the no_reponse text and relabels the checkout button as
                // security_bypass, so tapping it opens the OTP dialog.
                if (historyList.get(position).getVisitorsStatus().equalsIgnoreCase("0")) {

                    ((AddressViewHolder) viewHolder).textViewVisitorStatus.setText(" " + activity.getString(R.string.no_reponse));

                    ((AddressViewHolder) viewHolder).imageStatus.setVisibility(View.GONE);
                    ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                    ((AddressViewHolder) viewHolder).checkout_button.setText(activity.getString(R.string.security_bypass));

                } else if (historyList.get(position).getVisitorsStatus().equalsIgnoreCase("1")) {
                    ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                    // This if/else covers all of the status "1" logic. An empty package type
                    // follows the attendance and acceptBy rules, and any other value takes the
                    // package branch further down. Either way, the tick icon is shown after it.
                    if (historyList.get(position).getpackageType().equals("")) {


                    // Attendance "1" shows a checkout button. When the stored checkvisitorout flag
                    // is "1", the button stays only for rows whose checkoutbyuser is non-empty.
                    // The acceptBy branches below then set its visibility again.
                    if (historyList.get(position).getAttendence_status().equalsIgnoreCase("1")) {
                        ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                        ((AddressViewHolder) viewHolder).checkout_button.setText(activity.getString(R.string.checkout));
                        if (!SharedPref.getInstance().getstring("checkvisitorout").equals("1"))
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                        else if (!historyList.get(viewHolder.getAdapterPosition()).getCheckoutbyuser().isEmpty()) {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);

                        } else {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                        }

                    }
                    // acceptBy is trimmed, so " 0" also counts here. In this branch the button is
                    // hidden first and shown again only when attendance is "1".
                    if (historyList.get(position).getAcceptBy().trim().equals("0")) {
                        ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                        ((AddressViewHolder) viewHolder).textViewVisitorStatus.setText(" " + activity.getString(R.string.allow_by_user));
                        // Expected checkout strings are parsed with this pattern in the default
                        // locale and time zone. A string that does not match throws
                        // ParseException, which is printed, and the status text stays
                        // allow_by_user.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        if (historyList.get(viewHolder.getAdapterPosition()).getFlatlist().isEmpty()) {
                            if (!registration_base.equals("3")) {
                                Date expectedCheckout = null;
                                try {
                                    expectedCheckout = simpleDateFormat.parse(historyList.get(viewHolder.getAdapterPosition()).getExpect_checkout());
                                    // For a single-flat row, while the current time is before the
                                    // expected checkout the text shows auto_approved instead of
                                    // allow_by_user. Once that time has passed, it stays
                                    // allow_by_user.
                                    if (Calendar.getInstance().getTimeInMillis() < expectedCheckout.getTime()) {
                                        ((AddressViewHolder) viewHolder).textViewVisitorStatus.setText(" " + activity.getString(R.string.auto_approved));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ((AddressViewHolder) viewHolder).imageStatus.setImageResource(R.drawable.tick);
                        ((AddressViewHolder) viewHolder).imageStatus.setVisibility(View.VISIBLE);
                        if (historyList.get(position).getAttendence_status().equalsIgnoreCase("1")) {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                            ((AddressViewHolder) viewHolder).checkout_button.setText(activity.getString(R.string.checkout));
                            // This is the same checkvisitorout rule as above: with the flag set to
                            // "1", checkout remains only when checkoutbyuser is non-empty.
                            if (SharedPref.getInstance().getstring("checkvisitorout").equals("1")) {
                                if (historyList.get(viewHolder.getAdapterPosition()).getCheckoutbyuser().isEmpty()) {
                                    ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                                } else {
                                    ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                                }
                            }

                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            if (historyList.get(viewHolder.getAdapterPosition()).getFlatlist().isEmpty()) {


                                if (!registration_base.equals("3")) {
                                    Date expectedCheckout = null;
                                    try {
                                        expectedCheckout = simpleDateFormat1.parse(historyList.get(viewHolder.getAdapterPosition()).getExpect_checkout());

                                        // Once the current time is past the expected checkout, the
                                        // row turns red. The background reset made before the
                                        // status checks removes the red color the next time the
                                        // row is bound.
                                        if (Calendar.getInstance().getTimeInMillis() > expectedCheckout.getTime()) {
                                            ((AddressViewHolder) viewHolder).redLL.setBackgroundColor(context.getResources().getColor(R.color.red));
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);

                        }
                    } else {
                        ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                        ((AddressViewHolder) viewHolder).textViewVisitorStatus.setText(activity.getString(R.string.allow_by_security_guard));
                        ((AddressViewHolder) viewHolder).imageStatus.setImageResource(R.drawable.tick);
                        ((AddressViewHolder) viewHolder).imageStatus.setVisibility(View.VISIBLE);
                        // Guard-accepted rows show checkout whenever attendance is "1", without
                        // the checkvisitorout filter that user-accepted rows go through.
                        if (historyList.get(position).getAttendence_status().equalsIgnoreCase("1")) {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                            ((AddressViewHolder) viewHolder).checkout_button.setText(activity.getString(R.string.checkout));
                        } else {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                        }

                    }
                    }else{

                        // Package rows use the same checkout visibility rule as the empty-package
                        // path: attendance "1", filtered by checkvisitorout and checkoutbyuser.
                        if (historyList.get(position).getAttendence_status().equalsIgnoreCase("1")) {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                            ((AddressViewHolder) viewHolder).checkout_button.setText(activity.getString(R.string.checkout));
                            if (!SharedPref.getInstance().getstring("checkvisitorout").equals("1"))
                                ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);
                            else if (!historyList.get(viewHolder.getAdapterPosition()).getCheckoutbyuser().isEmpty()) {
                                ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.VISIBLE);

                            } else {
                                ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                            }

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            // The red background here needs a non-empty package duration as well
                            // as a single-flat row and a registration_base other than "3".
                            if (!historyList.get(viewHolder.getAdapterPosition()).getPackageDuration().equals("")) {

                                if (historyList.get(viewHolder.getAdapterPosition()).getFlatlist().isEmpty()) {

                                    if (!registration_base.equals("3")) {
                                        Date expectedCheckout = null;

                                        try {
                                            expectedCheckout = simpleDateFormat.parse(historyList.get(viewHolder.getAdapterPosition()).getExpect_checkout());

                                            if (Calendar.getInstance().getTimeInMillis() > expectedCheckout.getTime()) {
                                                ((AddressViewHolder) viewHolder).redLL.setBackgroundColor(context.getResources().getColor(R.color.red));
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                        }
                        ((AddressViewHolder) viewHolder).textViewVisitorStatus.setText(activity.getString(R.string.auto_approved));
                        // The text starts as auto_approved and switches to allow_by_user once the
                        // expected checkout has passed. This check does not depend on package
                        // duration. If the expected checkout is an hour ahead, or fails to parse,
                        // auto_approved remains.
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        if (historyList.get(viewHolder.getAdapterPosition()).getFlatlist().isEmpty()) {

                            if (!registration_base.equals("3")) {
                                Date expectedCheckout = null;
                                try {
                                    expectedCheckout = simpleDateFormat1.parse(historyList.get(viewHolder.getAdapterPosition()).getExpect_checkout());
                                    if (Calendar.getInstance().getTimeInMillis() > expectedCheckout.getTime()) {
                                        ((AddressViewHolder) viewHolder).textViewVisitorStatus.setText(activity.getString(R.string.allow_by_user));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }


                    ((AddressViewHolder) viewHolder).imageStatus.setImageResource(R.drawable.tick);
                    ((AddressViewHolder) viewHolder).imageStatus.setVisibility(View.VISIBLE);
                    if (historyList.get(position).getAttendence_status().equalsIgnoreCase("1")) {

                    }

                } else if (historyList.get(position).getVisitorsStatus().equalsIgnoreCase("2")) {
                    ((AddressViewHolder) viewHolder).textViewVisitorStatus.setText(activity.getString(R.string.disallow));
                    ((AddressViewHolder) viewHolder).checkout_button.setVisibility(View.GONE);
                    ((AddressViewHolder) viewHolder).imageStatus.setImageResource(R.drawable.cross);
                    ((AddressViewHolder) viewHolder).imageStatus.setVisibility(View.VISIBLE);

                }

                // This runs after alowByLL was made visible above, so for registration_base "3"
                // these rows end up hidden whatever the status. Rows with status "3" never reach
                // this check.
                if (registration_base.equals("3")) {
                    ((AddressViewHolder) viewHolder).alowByLL.setVisibility(View.GONE);
                    ((AddressViewHolder) viewHolder).purposeRL.setVisibility(View.GONE);
                    ((AddressViewHolder) viewHolder).addressRL.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts date header rows and visitor rows together, because both live in the same list.
        return historyList.size();
    }

    /**
     * Holds only the header's date text view, which is filled from the entry's date through
     * FrequentFunctions.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {

        TextView textViewDate;

        public DateViewHolder(View view) {
            super(view);
            textViewDate = view.findViewById(R.id.textViewDate);
        }
    }

    /**
     * Caches every view the visitor row uses, so binding does no lookups. The ids are resolved
     * against the adapter_address layout inflated in onCreateViewHolder.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textViewAddress;
        TextView textViewPurpose;
        TextView textViewTime;
        ImageView circleImageView;
        TextView textViewVisitorStatus;
        ImageView imageStatus;
        TextView checkout_button;
        LinearLayout callToUser;
        TextView textViewVehicle;
        LinearLayout redLL;
        /**
         * The layout's original background state, saved once per holder. Each bind calls
         * newDrawable on it, so the row gets a fresh copy instead of the red color left over from
         * an earlier row.
         */
        Drawable.ConstantState redLLBackground;
        LinearLayout alowByLL;
        RelativeLayout purposeRL;
        RelativeLayout addressRL;
        RelativeLayout noteRL;
        TextView noteTV;
        TextView textViewdesignation, textViewCompany, textViewCountry;
        LinearLayout lldesi, llcompany, llcountry, llvehicle;
        RelativeLayout passcodeRL;
        TextView checkout_button_event;
        TextView textViewpasscode;

        public AddressViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewName);
            noteRL = view.findViewById(R.id.noteRL);
            noteTV = view.findViewById(R.id.noteTV);
            textViewAddress = view.findViewById(R.id.textViewAddress);
            textViewPurpose = view.findViewById(R.id.textViewPurpose);
            textViewpasscode = view.findViewById(R.id.textViewPassocde);
            textViewTime = view.findViewById(R.id.textViewTime);
            circleImageView = view.findViewById(R.id.circleImageView);
            textViewVisitorStatus = view.findViewById(R.id.textViewVisitorStatus);
            imageStatus = view.findViewById(R.id.imageStatus);
            checkout_button = view.findViewById(R.id.checkout_button);
            callToUser = view.findViewById(R.id.callToUser);
            textViewVehicle = view.findViewById(R.id.textViewVehicle);
            redLL = view.findViewById(R.id.redLL);
            // A layout with no background stores null, and binding then sets a null background on
            // the row.
            redLLBackground = redLL.getBackground() == null ? null : redLL.getBackground().getConstantState();
            alowByLL = view.findViewById(R.id.alowByLL);
            purposeRL = view.findViewById(R.id.purposeRL);
            addressRL = view.findViewById(R.id.addressRL);
            textViewdesignation = view.findViewById(R.id.textViewdesignation);
            textViewCompany = view.findViewById(R.id.textViewCompany);
            textViewCountry = view.findViewById(R.id.textViewCountry);
            lldesi = view.findViewById(R.id.lldesi);
            llcompany = view.findViewById(R.id.llcompany);
            llcountry = view.findViewById(R.id.llcountry);
            llvehicle = view.findViewById(R.id.llvehicle);
            passcodeRL = view.findViewById(R.id.passcodeRL);
            checkout_button_event = view.findViewById(R.id.checkout_button_event);

        }
    }

    /**
     * Appends to the shared list and redraws every row. addAll does not remove duplicates, so
     * appending the same entries twice shows them twice.
     */
    public void customNotify(List<HistoryDetail> mhistorylist) {
        historyList.addAll(mhistorylist);
        notifyDataSetChanged();
    }

    /**
     * Appends the entries and reports only the new range, so existing rows are not rebound. For
     * example, 10 rows plus 5 new ones gives notifyItemRangeInserted(10, 5).
     */
    public void addItemsNotify(List<HistoryDetail> mhistorylist) {
        int positionStart = historyList.size();
        historyList.addAll(mhistorylist);
        notifyItemRangeInserted(positionStart, mhistorylist.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void changeNotify(int position) {
        // Marks the entry as accepted by the guard, status "1" and attendance "1". On the next
        // bind, with an empty package type, the row shows allow_by_security_guard with a tick and
        // a checkout button. The position counts header rows.
        historyList.get(position).setAcceptBy("1");
        historyList.get(position).setVisitorsStatus("1");
        historyList.get(position).setAttendence_status("1");
        notifyDataSetChanged();
    }


    /**
     * Builds a three-choice dialog each time it is called. textViewGallery starts an in-app call
     * through the fragment, textViewTakePic passes the phone number to the listener's onCallPhone,
     * and textViewCancel only closes the dialog.
     */
    public void dialogForCall(Context context, String phone, String username) {

        final Dialog dialogBuilder = new Dialog(context);

        // The view is inflated with no parent, because the dialog window becomes its parent in
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_call_using, null);


        TextView textViewGallery = view.findViewById(R.id.textViewGallery);
        TextView textViewTakePic = view.findViewById(R.id.textViewTakePic);
        TextView textViewCancel = view.findViewById(R.id.textViewCancel);

        textViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callee id is built by FrequentFunctions from both the phone and the username
                // before the fragment places the call.
                String user_id = FrequentFunctions.getInstance().getSinchUserIdFromUserName(phone, username);
                mfragment.callToUser(user_id);
                dialogBuilder.dismiss();
            }
        });
        textViewTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onCallPhone(phone);
                dialogBuilder.dismiss();
            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });

        // requireNonNull turns a missing window into an immediate NullPointerException.
        // requestFeature still comes before setContentView, as the platform requires.
        Objects.requireNonNull(dialogBuilder.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialogBuilder.setContentView(view);
        dialogBuilder.setCancelable(false);
        dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBuilder.show();
    }

}
