/*
 * Shows visitors in a RecyclerView, one row per RegularVisitor with name, category, photo,
 * check-in status and time. onBindViewHolder fills each row and wires three clicks: the photo
 * opens a full-screen image dialog, the status label reports to OnClickVisitorListener (for one
 * country setting, only after a temperature prompt), and the row reports a visitor click.
 * customNotify, clear and addItemsNotify change the held list in place, while filterList swaps in
 * another list. Check-in times are read by getdate either as epoch milliseconds or as a formatted
 * date-time string.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.RegularVisitor;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularVisitorsFragmentAdapter extends RecyclerView.Adapter<RegularVisitorsFragmentAdapter.MyViewHolder> {

    private List<RegularVisitor> visitorList;
    private Activity mActivity;
    private OnClickVisitorListener visitorListener;

    /**
     * The list is held by reference, so the in-place updates below also change the caller's list.
     */
    public RegularVisitorsFragmentAdapter(Activity activity, List<RegularVisitor> visitorList) {
        mActivity = activity;
        this.visitorList = visitorList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_visitor_list, parent, false);
        return new MyViewHolder(itemView);
    }

    private AdapterView.OnItemClickListener onItemClickListener;
    private Handler handler = new Handler();
    long millis;
    /**
     * Taken once, when the adapter is built, and passed to every holder's CustomRunnable.
     */
    long timeInMillis = System.currentTimeMillis();

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        myViewHolder.textViewName.setText(visitorList.get(position).getName());
        myViewHolder.textViewPhone.setText(visitorList.get(position).getCatName());
        // Only the first image name is used, appended to the image base URL. A visitor with an
        // empty image list gets the placeholder back, so a reused row shows no other visitor's photo.
        if (!visitorList.get(position).getImage().isEmpty()) {
            Glide.with(mActivity).load(Constants.IMAGE_BASE_URL.concat(visitorList.get(position).getImage().get(0))).into(myViewHolder.circleImageView);
        } else {
            Glide.with(mActivity).clear(myViewHolder.circleImageView);
            myViewHolder.circleImageView.setImageResource(R.drawable.ic_placeholder);
        }
        // Uses the position captured at bind time to pick the visitor whose first image is shown
        // full screen; nothing opens if that visitor has no images.
        myViewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!visitorList.get(position).getImage().isEmpty()) {
                    showFullImageOnScreen(Constants.IMAGE_BASE_URL.concat(visitorList.get(position).getImage().get(0)));
                }
            }
        });
        String timeStamp = visitorList.get(position).getcheckin();
// 12-hour clock with an AM/PM marker, so a check-in at 17:10 shows as "05:10 PM".
DateFormat outPutFormat = new SimpleDateFormat("hh:mm a");
// A zero attendance id shows the check-in label and hides the time; any other id shows the time,
// and the status label depends on the "checkvisitorout" setting.
if(visitorList.get(position).getAttendenceId() == 0){
    myViewHolder.textViewStatus.setText(mActivity.getString(R.string.checkin));
    myViewHolder.textViewStatus.setVisibility(View.VISIBLE);
    myViewHolder.textViewTime.setText("");
    myViewHolder.textViewTime.setVisibility(View.GONE);
}else{
    myViewHolder.textViewTime.setVisibility(View.VISIBLE);
    // With the setting "1", the checkout label appears only when checkoutbyuser is non-empty;
    // otherwise the label is hidden. With any other value, the checkout label is always shown.
    if(SharedPref.getInstance().getstring("checkvisitorout").equals("1")){
        if (visitorList.get(myViewHolder.getAdapterPosition()).getCheckoutbyuser() == null || visitorList.get(myViewHolder.getAdapterPosition()).getCheckoutbyuser().isEmpty()) {
            myViewHolder.textViewStatus.setVisibility(View.GONE);
        } else {
            myViewHolder.textViewStatus.setText(mActivity.getString(R.string.checkout));
            myViewHolder.textViewStatus.setVisibility(View.VISIBLE);
        }
    }else{
        myViewHolder.textViewStatus.setText(mActivity.getString(R.string.checkout));
        myViewHolder.textViewStatus.setVisibility(View.VISIBLE);
    }
    Date checkinDate = null;
    // getdate can throw a RuntimeException, for example a NumberFormatException from Long.valueOf
    // on an all-letter string; catching it leaves the time blank instead of failing the bind.
    try {
        checkinDate = getdate(timeStamp);
    } catch (RuntimeException e) {
        e.printStackTrace();
    }
    myViewHolder.textViewTime.setText(checkinDate != null ? outPutFormat.format(checkinDate) : "");
}


        myViewHolder.textViewStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored country setting is 9 and the label reads the check-in text, a
                // temperature dialog must be submitted before the listener is told; every other
                // case reports straight away with an empty temperature.
                if(SharedPref.getInstance().getInt(Constants.COUNTRY) == 9 && myViewHolder.textViewStatus.getText().equals(mActivity.getString(R.string.checkin))){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    LayoutInflater inflater = mActivity.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.item_temperature_alertbox, null);
                    builder.setView(dialogView);
                    final EditText editText = dialogView.findViewById(R.id.tempED);
                    final Button button = dialogView.findViewById(R.id.buttonSubmit);
                    final CheckBox celsiuisCB = dialogView.findViewById(R.id.celsiuisCB);
                    final CheckBox fahrCB = dialogView.findViewById(R.id.fahrCB);

                    final AlertDialog alertDialog = builder.create();
                    // The two checkboxes clear each other so that at most one unit is checked;
                    // both may still be unchecked.
                    fahrCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (b == true) {
                                celsiuisCB.setChecked(false);

                            }
                        }
                    });
                    celsiuisCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (b == true) {
                                fahrCB.setChecked(false);
                            }
                        }
                    });

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                String tempn = "";
                                // The unit is °C only when Celsius is checked; otherwise,
                                // including when neither box is checked, it is °F. For example,
                                // "36.6" with Celsius checked becomes "36.6 °C".
                                if (!editText.getText().toString().trim().equals("")) {
                                    if (celsiuisCB.isChecked()) {
                                        tempn = editText.getText().toString().trim() + " °C";
                                    } else {
                                        tempn = editText.getText().toString().trim() + " °F";
                                    }
                                }
                                if (editText.getText().toString().trim().isEmpty()) {
                                    Toast.makeText(mActivity, "Please enter body temperature", Toast.LENGTH_SHORT).show();
                                } else {
                                    FrequentFunctions.getInstance().hideKeyBoard(mActivity, view);
                                    // The position is read again at click time; if the row is gone
                                    // or the index is past the list end, nothing is reported and
                                    // the dialog stays open.
                                    if (myViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && visitorList.size() > myViewHolder.getAdapterPosition())
                                    {
                                        visitorListener.onVisitorStatusClick(myViewHolder.getAdapterPosition(), visitorList.get(myViewHolder.getAdapterPosition()),tempn);
                                        alertDialog.dismiss();
                                    }
                                }
                            }
                        });

                        alertDialog.show();
                }else{
                    if (myViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && visitorList.size() > myViewHolder.getAdapterPosition())
                        visitorListener.onVisitorStatusClick(myViewHolder.getAdapterPosition(), visitorList.get(myViewHolder.getAdapterPosition()),"");
                }
            }
        });
        // Reports the visitor at the holder's current adapter position, which stays correct after
        // items shift. The listener must be set through setOnClickVisitorListener before any row
        // is clicked.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && visitorList.size() > myViewHolder.getAdapterPosition())
                    visitorListener.onVisitorClick(myViewHolder.getAdapterPosition(), visitorList.get(myViewHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return visitorList.size();
    }

    /**
     * Clears the held list and copies the new items into it, then redraws every row.
     */
    public void customNotify(List<RegularVisitor> visitorList) {
        this.visitorList.clear();
        this.visitorList.addAll(visitorList);
        notifyDataSetChanged();
    }

    public void clear() {
        visitorList.clear();
        notifyDataSetChanged();
    }

    public int getListSize() {
        return visitorList.size();
    }

    /**
     * Appends the items and announces only the new range; with 10 old items and 5 new ones this is
     * notifyItemRangeInserted(10, 5).
     */
    public void addItemsNotify(List<RegularVisitor> regularVisitorList) {
        int oldSize = this.visitorList.size();
        this.visitorList.addAll(regularVisitorList);
        notifyItemRangeInserted(oldSize, regularVisitorList.size());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        String myDate = "2019/04/09 17:10:45";
        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.textViewPhone)
        TextView textViewPhone;
        @BindView(R.id.textViewStatus)
        TextView textViewStatus;
        @BindView(R.id.textViewTime)
        TextView textViewTime;
        @BindView(R.id.circleImageView)
        CircleImageView circleImageView;

        CustomRunnable customRunnable;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            customRunnable = new CustomRunnable(
                    handler,
                    textViewTime,
                    timeInMillis
            );
            circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView);

        }

        /**
         * Removes any pending post of this holder's runnable before posting it again after 100 ms,
         * so the same holder never has two queued posts.
         */
        public void bind(CustomTimer ct, AdapterView.OnItemClickListener listener) {
            handler.removeCallbacks(customRunnable);
            customRunnable.holder = textViewTime;
            customRunnable.millisUntilFinished = millis - timeInMillis;

            handler.postDelayed(customRunnable, 100);

        }
    }

    public void setOnClickVisitorListener(OnClickVisitorListener visitorListener) {
        this.visitorListener = visitorListener;
    }

    /**
     * onVisitorStatusClick gets the temperature with its unit when the dialog was used, and an
     * empty string otherwise.
     */
    public interface OnClickVisitorListener {
        void onVisitorClick(int position, RegularVisitor regularVisitor);

        void onVisitorStatusClick(int position, RegularVisitor regularVisitor,String temp);
    }

    /**
     * Replaces the held list reference, so later customNotify, clear and addItemsNotify calls
     * change the filtered list rather than the original.
     */
    public void filterList(List<RegularVisitor> filterList) {
        this.visitorList = filterList;
        notifyDataSetChanged();
    }

    /**
     * An all-letters-and-digits string goes to Long.valueOf as epoch milliseconds; anything else
     * is parsed as "yyyy-MM-dd HH:mm:ss". A ParseException is caught here and gives null.
     */
    private Date getdate(String timeStamp){
        Date d = null;
        if(getSpecialCharacterCount(timeStamp)) {
            d = new Date(Long.valueOf(timeStamp));
        }else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                d = simpleDateFormat.parse(timeStamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return d;
    }
    /**
     * Returns true only for a non-blank string whose characters are all ASCII letters or digits.
     * "12345" gives true, while "12:30" and a blank string give false.
     */
    public boolean getSpecialCharacterCount(String s) {
        if (s == null || s.trim().isEmpty()) {
            System.out.println("Incorrect format of string");
            return false;
        }
        Pattern p = Pattern.compile("[^A-Za-z0-9]");
        Matcher m = p.matcher(s);
        boolean b = m.find();
        if (b)
            return false;
        else
            System.out.println("There is no special char.");

        return true;
    }

    //show image
    public void showFullImageOnScreen(String url) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mActivity);
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.view_full_image_dialog, null);
        builder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        // The black background is set before show(). Width and height are set after show(),
        // starting from a copy of the current attributes so the other window settings are kept.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ImageView imageView = dialogView.findViewById(R.id.imageViewImage);
        ImageView cancelIv = dialogView.findViewById(R.id.cancelIV);
        Glide.with(mActivity).load(url).into(imageView);
        cancelIv.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }


}
