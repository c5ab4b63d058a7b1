/*
 * Screen that shows a visitor badge and prints it. On create it fills the badge from
 * detailToServer and saved preferences. Pressing print then runs a fixed chain: layoutToImage
 * snapshots the badge layout into an image file, imageToPDF places that image on a PDF in external
 * storage, and print hands the PDF to the system print service. The fields path and dirpath carry
 * the image file and the PDF location between these steps.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorBadge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FilesFunctions;
import com.zalvetix.townlaboursecurity.utils.PdfDocumentAdapter;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

public class VisitorBadgeActivity extends AppCompatActivity implements AllLocalHandler {
    @BindView(R.id.visitorImage)
    ImageView visitorImage;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.badgeLayout)
    RelativeLayout badgeLayout;
    @BindView(R.id.visitorNameTV)
    TextView visitorNameTV;
    @BindView(R.id.visitorVisitingTV)
    TextView visitorVisitingTV;
    @BindView(R.id.visitorPurposeTV)
    TextView visitorPurposeTV;
    @BindView(R.id.eventTV)
    TextView eventTV;
    @BindView(R.id.goBackBTN)
    Button goBackBTN;
    @BindView(R.id.print)
    Button print;

    /**
     * Image file of the badge snapshot, set by layoutToImage and read by imageToPDF.
     */
    File path;
    /**
     * Full path of the latest PDF. imageToPDF sets it before calling print, which reads it, so
     * print relies on imageToPDF having run first.
     */
    String dirpath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_badge);
        ButterKnife.bind(this);
        initView();
        goBackBTN.setOnClickListener(v -> finish());

        // Starts the snapshot, PDF and print chain.
        print.setOnClickListener(v -> layoutToImage());

    }

    public void print() {
        PrintManager printManager = null;
        // The print service and the adapter are created only on KitKat (API 19) or later. On older
        // versions nothing is printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            printManager = (PrintManager) this
                    .getSystemService(Context.PRINT_SERVICE);

        }
        try {
            PdfDocumentAdapter pdfDocumentAdapter = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                pdfDocumentAdapter = new PdfDocumentAdapter(
                        VisitorBadgeActivity.this, dirpath);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (printManager != null) {
                    // The job is named "Document" and requests landscape media with no specific
                    // paper size.
                    printManager.print("Document", pdfDocumentAdapter,
                            new PrintAttributes.Builder().setMediaSize(
                                    PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE)
                                    .build());
                }
            }

        } catch (Exception e) {

        }

    }

    public void imageToPDF() {

        Document document = new Document();
        FileOutputStream fos = null;
        boolean done = false;
        try {

            // The current milliseconds in the name give each print its own file at the external
            // storage root: "badge", then the number, then ".pdf".
            dirpath = Environment.getExternalStorageDirectory().toString()
                    + "/badge" + System.currentTimeMillis() + ".pdf";

            fos = new FileOutputStream(dirpath);
            // The writer must be attached before open() so that the document's content is written
            // to fos.
            PdfWriter.getInstance(document, fos);

            document.open();

            Image img = Image.getInstance(path.getAbsolutePath());

            // The image is pinned to the page's lower-left corner and stretched to exactly 440 by
            // 220 points, whatever the bitmap's aspect ratio.
            img.setAbsolutePosition(0, 0);

            img.scaleAbsoluteHeight(220);
            img.scaleAbsoluteWidth(440);

            document.add(img);
            document.close();
            // done is set before print(), so nothing that happens during printing removes the
            // finished PDF.
            done = true;

            print();

        } catch (DocumentException de) {
            de.printStackTrace();

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            // On any failure, the half-written document and the stream are closed and the partial
            // file is deleted. Each close is guarded separately, so one failing does not skip the
            // other.
            if (!done) {
                try {
                    if (document.isOpen()) {
                        document.close();
                    }
                } catch (RuntimeException ignored) {
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ignored) {
                }
                new File(dirpath).delete();
            }
        }

    }

    public void layoutToImage() {
        // Enabling and building the drawing cache renders the badge layout, as currently shown,
        // into a bitmap.
        badgeLayout.setDrawingCacheEnabled(true);
        badgeLayout.buildDrawingCache();
        Bitmap bitmap = badgeLayout.getDrawingCache();

        FilesFunctions.INSTANCE.createFileFromBitMap(bitmap);

        // path receives the file written by FileFunctions. A null result ends the chain with no
        // PDF and no print.
        path = FileFunctions.mInstance.createFileFromBitMap(bitmap);

        if (path != null) {
            imageToPDF();
        }
    }

    private void initView() {
        // The logo is loaded only when a link was saved under APP_LOGO.
        String logoLink = SharedPref.getInstance().getstring(Constants.APP_LOGO);
        if (!logoLink.isEmpty()) {
            Picasso.with(this).load(logoLink).into(logo);
        }
        Picasso.with(this).load(detailToServer.getImage()).into(visitorImage);
        visitorNameTV.setText(detailToServer.getName());
        // A REGISTRATION_BASE of "3" switches the badge to event details: company, designation and
        // event name. Any other value shows the purpose and whom is being visited.
        if (!SharedPref.getInstance().getstring("REGISTRATION_BASE").equals("3")) {
            // Without a purpose, the purpose line keeps its layout text.
            if (detailToServer.getPurpose() != null) {
                visitorPurposeTV.setText("Purpose: ".concat(detailToServer.getPurpose()));
            }

            // With an empty societyUserId, the line shows tower and flat. For example, tower "B"
            // and flat "204" give "Visiting: B/204". Any exception while building it leaves the
            // text unchanged.
            if (detailToServer.getSocietyUserId().equals("")) {
                try {
                    visitorVisitingTV
                            .setText("Visiting: ".concat(detailToServer.getTower()
                                    .concat("/").concat(detailToServer.getFlat())));
                } catch (Exception e) {

                }
            } else {
                // Otherwise the badge names the person being met.
                visitorVisitingTV
                        .setText("Visiting to meet: ".concat(detailToServer.getVisitingToMeet()));
            }

        }else {
            // The event name comes from preferences rather than from the visitor record.
            String event = SharedPref.getInstance().getstring("EVENT_NAME");
            visitorPurposeTV.setText("Company: ".concat(detailToServer.getCompany()));
            visitorVisitingTV.setText("Designation: ".concat(detailToServer.getDesignation()));
            eventTV.setText("Event: ".concat(event));
        }
    }

}
