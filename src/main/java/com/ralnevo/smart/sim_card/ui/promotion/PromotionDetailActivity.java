/*
 * Hosts a PromotionDetailFragment and lets the user export the fragment's loaded promotion HTML as
 * a PDF. onCreate reads the PDF base name from the launching intent and installs the fragment. The
 * download menu item opens a confirmation dialog only once the fragment holds a promotionResult.
 * Confirming renders the HTML into a temp-folder file through PDFUtil while a progress dialog is
 * shown, then hands the file to a PDF viewer through a FileProvider URI, or shows the saved path
 * if no viewer exists. Home and back both go through onFinish with the fragment's message type.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PDFPrint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.tejpratapsingh.pdfcreator.utils.FileManager;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;

import java.io.File;
import java.util.Date;

public class PromotionDetailActivity extends BasePromotionDetailActivity {

    /**
     * Intent extra key whose string value becomes the base name of the exported PDF.
     */
    public static final String KEY_DOWNLOAD = "KEY_DOWNLOAD";
    /**
     * Base name for the PDF, without extension; set in onCreate and read by createPDF when
     * building the output path.
     */
    String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        try {
            // If the intent has no extras, getStringExtra returns null and the fallback below
            // applies.
            fileName = getIntent().getStringExtra(KEY_DOWNLOAD);
            // A blank or whitespace-only extra is treated like a missing one, so the PDF name is
            // never empty before the extension is added.
            if (fileName == null || fileName.trim().length() == 0) {
                fileName = "TermConditions";
            }
        } catch (Exception e) {
        }

        setTitle(getText(R.string.promotion_title));
        // Kept in the inherited field so the menu and back handlers can later read its
        // message_type and promotionResult.
        fragment = new PromotionDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        DebugUtil.logInfo(new Exception(), "test PromotionDetailActivity fileName=" + fileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_term_condition_detail, menu);
        // Stored in an inherited field; setMenuItemView, which the fragment also calls once data
        // arrives, works on this item.
        menuItem = menu.findItem(R.id.action_download);
        setMenuItemView();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up navigation goes through the same onFinish path as back instead of the default
                // handler, passing whether an action is still required.
                onFinish(fragment.message_type, isAction_required());
                return true;
            case R.id.action_download:
                // Until the fragment's request succeeds, promotionResult is null and the tap is
                // consumed without showing a dialog.
                if (fragment.promotionResult != null) {
                    dialogDownloadPDFConfirmation(this);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen depends entirely on onFinish.
        onFinish(fragment.message_type, isAction_required());
    }

    /**
     * Builds a modal, untitled dialog that touching outside cannot dismiss; Yes starts PDF
     * generation and No only dismisses it.
     */
    private void dialogDownloadPDFConfirmation(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_term_condition);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(getString(R.string.term_con_download_confirm_msg));

        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        // Clearing the transformation method shows the label as given rather than in the button
        // style's all-caps form.
        btnNo.setTransformationMethod(null);
        btnNo.setText(getString(R.string.new_record_cancel_no));
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setTransformationMethod(null);
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // promotionResult is read at tap time; it was non-null when the dialog was opened
                // from the menu.
                createPDF(fragment.promotionResult.getHtml());
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void createPDF(String html) {
        // The progress dialog stays up until one of the two PDFPrint callbacks dismisses it.
        MProgressDialog.startProgresDialog(PromotionDetailActivity.this, "", false);
        MProgressDialog.showProgresDialog();

        // The path is the temp folder plus fileName.pdf, e.g. TermConditions.pdf, with a timestamp
        // appended when uniqueFile is true.
        File file = createTempFile(getApplicationContext(), fileName, "pdf", true);
        // Generation is asynchronous; on success the file is opened, on error it is only logged
        // and the progress dialog hidden.
        PDFUtil.generatePDFFromHTML(getApplicationContext(), file, html, new PDFPrint.OnPDFPrintListener() {
            @Override
            public void onSuccess(File file) {
                MProgressDialog.dismissProgresDialog();
                openPDF(getApplicationContext(), file);
            }

            @Override
            public void onError(Exception exception) {
                DebugUtil.logInfo(new Exception(), "test onError exception=" + exception.getMessage());
                MProgressDialog.dismissProgresDialog();
            }
        });
    }

    private void openPDF(Context context, File file) {
        try {
            // The authority must match a provider declared as packageName + ".provider"; the
            // content URI plus the read grant below lets an external viewer read the app's temp
            // file.
            Uri uriToFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            // Create the intent with the action
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Add the data and type information
            intent.setDataAndType(uriToFile, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If no app handles application/pdf, the saved path is shown in a dialog instead.
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // No app available to view the PDF
            dialogDownloadPDFSuccess(PromotionDetailActivity.this, file);
        }
    }

    /**
     * Reuses the confirmation layout as a one-button notice by hiding No and relabelling Yes.
     */
    private void dialogDownloadPDFSuccess(Context context, File file) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_term_condition);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        // The absolute path is appended directly after the message text, so any separator must
        // come from the string resource.
        tvMsg.setText(getString(R.string.term_con_download_success_msg) + file.getAbsolutePath());

        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setVisibility(View.GONE);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setTransformationMethod(null);
        btnYes.setText(getString(R.string.login_ok));
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void openPdf(File file) {
        Uri uri = Uri.fromFile(file);
    }

    /**
     * Create a file path to save PDF. The folder and file name is predefined
     */
    @NonNull
    public File createTempFile(@NonNull Context context, String fileName, String extension, boolean uniqueFile) {
        // if custom extension is passed, then append it to filename
        if (extension != null && !extension.isEmpty()) {
            // With extension "pdf", the name TermConditions becomes TermConditions.pdf; a null or
            // empty extension leaves the name as passed.
            fileName += "." + extension;
        }

        File file = new File(FileManager.getInstance().getTempFolder(context), fileName);

        // delete old named file
        if (file.exists()) {
            // deleteOnExit only schedules removal at JVM exit, so an existing file stays on disk
            // for now.
            file.deleteOnExit();
        }
        file = new File(FileManager.getInstance().getTempFolder(context), fileName);

        if (uniqueFile) {
            // The timestamp goes after the extension: TermConditions.pdf becomes
            // TermConditions.pdf_ followed by the current epoch milliseconds, so repeated exports
            // get different paths.
            file = new File(FileManager.getInstance().getTempFolder(context), fileName + "_" + Long.toString(new Date().getTime()));
        }

        return file;
    }

}
