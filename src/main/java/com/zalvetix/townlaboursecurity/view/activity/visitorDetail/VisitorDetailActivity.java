/*
 * Screen showing one regular visitor's details from singleRegularVisitor: name, category, masked
 * phone, tower and flat, up to three photos and two document images. Each picture URL is
 * Constants.IMAGE_BASE_URL plus the first entry of its list; Glide loads it, and tapping it opens
 * that URL in a full-screen dialog. The update button hands the same details to
 * VisitorDetailUpdateActivity and closes this screen.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorDetailUpdate.VisitorDetailUpdateActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorDetailActivity extends BaseActivity implements AllLocalHandler {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.flatDetailTxtTV)
    TextView flatDetailTxtTV;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewCategory)
    TextView textViewCategory;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.textViewFlatDetail)
    TextView textViewFlatDetail;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.noImageFoundTV)
    TextView noImageFoundTV;
    @BindView(R.id.noDocsFoundTV)
    TextView noDocsFoundTV;
    @BindView(R.id.buttonUpdateDetails)
    Button buttonUpdateDetails;
    @BindView(R.id.imageLL)
    LinearLayout imageLL;
    @BindView(R.id.image1LL)
    LinearLayout image1LL;
    @BindView(R.id.image2LL)
    LinearLayout image2LL;
    @BindView(R.id.imageMainLayoutLL)
    LinearLayout imageMainLayoutLL;
    @BindView(R.id.docsMainLayoutLL)
    LinearLayout docsMainLayoutLL;
    @BindView(R.id.ducument1)
    ImageView ducument1;
    @BindView(R.id.ducument2)
    ImageView ducument2;
    @BindView(R.id.document1RL)
    RelativeLayout document1RL;
    @BindView(R.id.document2RL)
    RelativeLayout document2RL;

    /**
     * Only the first URL of the list is shown. An empty list makes the tap do nothing.
     */
    @OnClick(R.id.circleImageView)
    public void onClickImage() {
        if (!singleRegularVisitor.getImage().isEmpty()) {
            showFullImageOnScreen(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImage().get(0));
        }
    }

    /**
     * Same as onClickImage, for the second photo list.
     */
    @OnClick(R.id.circleImageView1)
    public void onClickImage1() {
        if (!singleRegularVisitor.getImage1().isEmpty()) {
            showFullImageOnScreen(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImage1().get(0));
        }
    }

    /**
     * Same as onClickImage, for the third photo list.
     */
    @OnClick(R.id.circleImageView2)
    public void onClickImage2() {
        if (!singleRegularVisitor.getImage2().isEmpty()) {
            showFullImageOnScreen(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImage2().get(0));
        }
    }

    /**
     * Same rule for the first document list.
     */
    @OnClick(R.id.ducument1)
    public void onClickDocument1() {
        if (!singleRegularVisitor.getImagedoc1().isEmpty()) {
            showFullImageOnScreen(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImagedoc1().get(0));
        }
    }

    /**
     * Same rule for the second document list.
     */
    @OnClick(R.id.ducument2)
    public void onClickDocument2() {
        if (!singleRegularVisitor.getImagedoc2().isEmpty()) {
            showFullImageOnScreen(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImagedoc2().get(0));
        }
    }

    @OnClick(R.id.buttonUpdateDetails)
    public void gotoVistorDetailActivity() {
        // Name, category, id and phone are always sent. Picture keys are added only for non-empty
        // lists, so the update screen must treat imagelink1 to imagelink3 and docimagelink1 to
        // docimagelink2 as optional.
        Intent intent = new Intent(this, VisitorDetailUpdateActivity.class);
        intent.putExtra("name", singleRegularVisitor.getName());
        intent.putExtra("cat", singleRegularVisitor.getCatName());
        intent.putExtra("id", singleRegularVisitor.getId());
        intent.putExtra("phone", singleRegularVisitor.getPhone());
        if (singleRegularVisitor.getImage().size() > 0) {
            intent.putExtra("imagelink1", singleRegularVisitor.getImage().get(0));
        }

        if (singleRegularVisitor.getImage1().size() > 0) {
            intent.putExtra("imagelink2", singleRegularVisitor.getImage1().get(0));
        }

        if (singleRegularVisitor.getImage2().size() > 0) {
            intent.putExtra("imagelink3", singleRegularVisitor.getImage2().get(0));
        }

        if (singleRegularVisitor.getImagedoc1().size() > 0) {
            intent.putExtra("docimagelink1", singleRegularVisitor.getImagedoc1().get(0));
        }

        if (singleRegularVisitor.getImagedoc2().size() > 0) {
            intent.putExtra("docimagelink2", singleRegularVisitor.getImagedoc2().get(0));
        }

        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the update screen does not
        // return to these details.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, getString(R.string.regular_visitor));
        initViews();
    }

    private void initViews() {

        // A REGISTRATION_BASE of "1" labels the section as office details; every other value
        // labels it as flat details.
        if (SharedPref.getInstance().getstring("REGISTRATION_BASE").equals("1")) {
            flatDetailTxtTV.setText(R.string.office_detail);
        } else {
            flatDetailTxtTV.setText(R.string.flat_detail);
        }

        this.textViewName.setText(singleRegularVisitor.getName());
        this.textViewCategory.setText(singleRegularVisitor.getCatName());
        String phnumInStar = "";
        // Phones of six or more characters show six stars plus the last four digits. For example,
        // "9876543210" (length 10) gives substring(6) = "3210", shown as "******3210". Shorter
        // phones are shown in full.
        if (singleRegularVisitor.getPhone().length() >= 6) {
            int len = singleRegularVisitor.getPhone().length();
            phnumInStar = singleRegularVisitor.getPhone().substring(len - 4);
            phnumInStar = "******".concat(phnumInStar);
        } else {
            phnumInStar = singleRegularVisitor.getPhone().toString();
        }
        this.textViewPhone.setText(phnumInStar);
        this.textViewName.setText(singleRegularVisitor.getName());
        // Tower and flat are joined as, for example, "A : 101". If either is null, the field keeps
        // its layout text.
        if (singleRegularVisitor != null && singleRegularVisitor.getTower() != null && singleRegularVisitor.getFlat() != null) {
            textViewFlatDetail.setText(singleRegularVisitor.getTower().concat(" : ").concat(singleRegularVisitor.getFlat()));
        }
//        Image
        if (singleRegularVisitor.getImage() != null && singleRegularVisitor.getImage1() != null && singleRegularVisitor.getImage2() != null) {
            // When all three photo lists are empty, the whole photo row is hidden and the no-image
            // notice is shown.
            if (singleRegularVisitor.getImage().isEmpty() && singleRegularVisitor.getImage1().isEmpty() && singleRegularVisitor.getImage2().isEmpty()) {
                imageMainLayoutLL.setVisibility(View.GONE);
                noImageFoundTV.setVisibility(View.VISIBLE);
            } else {
                if (!singleRegularVisitor.getImage().isEmpty()) {
                    Glide.with(this).load(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImage().get(0)).into(circleImageView);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining
                    // photos stay in their positions.
                    imageLL.setVisibility(View.INVISIBLE);
                }
                if (!singleRegularVisitor.getImage1().isEmpty()) {
                    Glide.with(this).load(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImage1().get(0)).into(circleImageView1);
                } else {
                    image1LL.setVisibility(View.INVISIBLE);
                }
                if (!singleRegularVisitor.getImage2().isEmpty()) {
                    Glide.with(this).load(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImage2().get(0)).into(circleImageView2);
                } else {
                    image2LL.setVisibility(View.INVISIBLE);
                }
            }
        }

//        Docs
        if (singleRegularVisitor.getImagedoc1().isEmpty() && singleRegularVisitor.getImagedoc2().isEmpty()) {
            docsMainLayoutLL.setVisibility(View.GONE);
            noDocsFoundTV.setVisibility(View.VISIBLE);
        } else {
            if (!singleRegularVisitor.getImagedoc1().isEmpty()) {
                Glide.with(this).load(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImagedoc1().get(0)).into(ducument1);
            } else {
                document1RL.setVisibility(View.INVISIBLE);
            }
            if (!singleRegularVisitor.getImagedoc2().isEmpty()) {
                Glide.with(this).load(Constants.IMAGE_BASE_URL + singleRegularVisitor.getImagedoc2().get(0)).into(ducument2);
            } else {
                document2RL.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showFullImageOnScreen(String path) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog, not an existing view group, becomes its
        // container.
        View view = inflater.inflate(R.layout.view_full_image_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.show();
        // The size is applied after show(). The window's current attributes are copied and only
        // width and height are overridden, so the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ImageView imageViewImage = (ImageView) view.findViewById(R.id.imageViewImage);
        ImageView cancelIV = (ImageView) view.findViewById(R.id.cancelIV);
        Glide.with(this)
                .load(path)
                .into(imageViewImage);
        // The close icon dismisses the dialog only if it is still showing. Because the dialog is
        // cancelable, tapping outside or pressing back also closes it.
        cancelIV.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });


    }
}
