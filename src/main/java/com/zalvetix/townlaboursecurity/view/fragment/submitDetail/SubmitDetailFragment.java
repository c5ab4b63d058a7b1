/*
 * Screen for entering a visitor's name, mobile, passcode, vehicle number and purpose, next to up
 * to three photos held in the shared detailToServer object. On submit it validates the fields,
 * copies them into detailToServer, and asks the presenter to call hitFaceFeatureApi with the flat
 * and tower. When a submit succeeds, it saves the package status and opens AssigneParkingFragment
 * with the visitor's name, vehicle and mobile. It then clears the photos kept on VisitorsFragment
 * and detailToServer so the next visitor starts empty. Most toasts, dialogs and the adapter use
 * the context captured in onAttach, which Android runs before onCreateView.
 */
package com.zalvetix.townlaboursecurity.view.fragment.submitDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.utils.Validataions;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.VisitorsFragment;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.AssigneParkingFragment;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentHandler;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter.SubmitDetailFragmentPresenter;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view.SubmitDetailFragmentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class SubmitDetailFragment extends BaseFragment implements SubmitDetailFragmentView, AllLocalHandler {
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextMobile3)
    EditText editTextMobile;
    @BindView(R.id.editTextPasscode3)
    EditText editTextPasscode;
    @BindView(R.id.editTextVehicleNum)
    EditText editTextVehicleNum;
    @BindView(R.id.spinner_cat)
    Spinner spinner;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    SubmitDetailFragmentHandler mPresenter;
    /**
     * Set in onAttach and used in place of getContext() by most calls here.
     */
    Context context;


    Bundle bundle;
    File file;


    String name;

    String shareValue;
/**
 * flat and tower default to empty strings and are passed unchanged to hitFaceFeatureApi. Only the
 * two-argument constructor fills them and sets type to "manual".
 */
String flat="";
    String tower="";
    String type="";

    public SubmitDetailFragment(String flat, String tower) {
        this.type="manual";
        this.flat = flat;
        this.tower = tower;
    }
    /**
     * A fragment the system recreates through this constructor gets empty flat, tower and type.
     */
    public SubmitDetailFragment() {
        // Required empty public constructor
    }


    /**
     * Purpose labels for the spinner. The chosen label, such as "Cab", is sent as the purpose
     * text.
     */
    private String[] list={"Family","Friend","Delivery","Cab","Other"};




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_detail, null);
        ButterKnife.bind(this, view);

        shareValue = SharedPref.getInstance().getstring("IS_HOTEL");
        Toast.makeText(context, "sharrr1" + shareValue, Toast.LENGTH_SHORT).show();
        mPresenter = new SubmitDetailFragmentPresenter(getActivity(), this);
        // Must run after ButterKnife.bind because it writes to the bound image views and spinner.
        setData();
        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that leaves text starting with 0 empties the whole field. Typing 0
                // first leaves it blank, and pasting 0987 clears all four digits.
                if (s != null && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Shows each of the three detailToServer photos by decoding its file path, or the placeholder
     * when that photo is null. It then fills the purpose spinner, which starts on the first label,
     * Family.
     */
    private void setData() {
        if (detailToServer.getImage() == null) {
            circleImageView.setImageResource(R.drawable.ic_placeholder);
        } else {
            Bitmap myBitmap = BitmapFactory.decodeFile(detailToServer.getImage().getPath());
            circleImageView.setImageBitmap(myBitmap);
        }

        if (detailToServer.getImage1() == null) {
            circleImageView1.setImageResource(R.drawable.ic_placeholder);
        } else {
            Bitmap myBitmap = BitmapFactory.decodeFile(detailToServer.getImage1().getPath());
            circleImageView1.setImageBitmap(myBitmap);
        }

        if (detailToServer.getImage2() == null) {
            circleImageView2.setImageResource(R.drawable.ic_placeholder);
        } else {
            Bitmap myBitmap = BitmapFactory.decodeFile(detailToServer.getImage2().getPath());
            circleImageView2.setImageBitmap(myBitmap);
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, list);

        spinner.setAdapter(adapter);

    }

    @Override
    public void showProgressBar() {
        baseShowProgressDialog(context);
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void showFeedBackMessage(String message) {
        showToast(rootLayout, message, context);
    }

    /**
     * Only status 200 saves the isAllow value under Package_status. The thanks toast and the move
     * to the parking screen run whatever the status.
     */
    @Override
    public void onSuccessfullSubmitDetail(AddVisitorResponse1 response) {
        if (response.getStatus()==200){
            SharedPref.getInstance().setString(Constants.Package_status,response.getIsAllow());

        }

        showToast(rootLayout, "Thanks. The notification has been sent to Flat owner.", context);
        // The typed values are read here, while the fields still hold them, to build the parking
        // screen's arguments.
        name = editTextName.getText().toString();

        String vichalName = editTextVehicleNum.getText().toString();

        bundle = new Bundle();
        bundle.putString("HomeRequest", "SubmitRequest");
        bundle.putString(Constants.visiterName, name);
        bundle.putString(Constants.visitervichlenumber, vichalName);
        bundle.putString(Constants.mobile, editTextMobile.getText().toString());

        AssigneParkingFragment fragment = new AssigneParkingFragment();
        fragment.setArguments(bundle);
        HomeActivity.replaceFragment((AppCompatActivity) context, fragment, "SubmitDetail");

        // Resets the photos and selected user kept statically on VisitorsFragment, and the photos
        // on detailToServer, so the next capture starts empty.
        VisitorsFragment.mImageFile1 = null;
        VisitorsFragment.mImageFile2 = null;
        VisitorsFragment.mImageFile3 = null;

        VisitorsFragment.selectedSocietyUserId = "";

        detailToServer.setImage(null);
        detailToServer.setImage1(null);
        detailToServer.setImage2(null);


    }

    /**
     * The flat, visitor-info, category and block callbacks do nothing on this screen.
     */
    @Override
    public void onSuccessfullyGetList(GetFlatsList response) {

    }

    @Override
    public void onSuccessfulyGetVisitorInfo(VisitorInfo info) {

    }
    @Override
    public void onSuccessfulyGetVisitorInfoAlredy(VisitorInfoMobile info) {

    }

    @Override
    public void onSuccessfullyGetCategories(DeliveryPurposeResponse response) {

    }

    @Override
    public void onSuccessfullyGetBlockList(GetBlokList list1) {

    }

    /**
     * Status 200 shows a fixed toast. Any other status shows the response object's string form.
     */
    @Override
    public void onSuccessFullyFaceFeture(FaceFetureResponse vrb) {
        if(vrb.getStatus()==200) {
            Toast.makeText(getContext(), "face_submit", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context, "" + vrb, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a non-cancelable dialog whose OK and Cancel buttons both just dismiss it. The
     * listeners read languageDialog at click time, after it has been assigned below.
     */
    private void showDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        // set the custom layout
        final View customLayout = LayoutInflater.from(context).inflate(R.layout.view_face_dialog, null);
        builder.setView(customLayout);
        TextView okTV = customLayout.findViewById(R.id.okTV);
        TextView cancelTV = customLayout.findViewById(R.id.cancelTV);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageDialog.dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageDialog.dismiss();
            }
        });
        languageDialog = builder.create();
        languageDialog.show();
    }

    private AlertDialog languageDialog;

    /**
     * Checks run in order: name, then mobile. A request is sent only when name and mobile are
     * filled and the number passes isNumberSmall. Otherwise a message is shown.
     */
    @OnClick(R.id.btnSubmit)
    public void buttonSubmitClick(View view) {

        FrequentFunctions.getInstance().hideKeyBoard(getActivity(), view);
        if (Validataions.isFieldEmpty(editTextName.getText().toString())) {
            showToast(view, getString(R.string.empty_name), context);
        } else if (!Validataions.isFieldEmpty(editTextMobile.getText().toString())) {
            if (Validataions.isNumberSmall(editTextMobile.getText().toString())) {
                showToast(view, getString(R.string.small_mobile_number), context);
            } else {
                // detailToServer already holds the photos, so these setters add the typed fields
                // and the request carries both.
                detailToServer.setName(editTextName.getText().toString());
                detailToServer.setMobile(editTextMobile.getText().toString());
                // Passcode and vehicle number may be empty, since only name and mobile are
                // checked.
                detailToServer.setPasscode(editTextPasscode.getText().toString());
                detailToServer.setVehicle(editTextVehicleNum.getText().toString());
                detailToServer.setPurpose(spinner.getSelectedItem().toString());
                mPresenter.hitFaceFeatureApi(detailToServer,flat,tower);
            }
        } else {
            showToast(view, getString(R.string.empty_mobile_number2), context);
        }

    }

}
