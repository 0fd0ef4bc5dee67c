/*
 * Keeps one ProgressDialog in a static field that every method reads, so each start or create call
 * replaces the reference and the earlier dialog can no longer be dismissed through this class.
 * startProgresDialog only configures the dialog; showProgresDialog must follow to display it.
 */
package com.ralnevo.smart.sim_card.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.ralnevo.smart.sim_card.R;

public class MProgressDialog {
	public static ProgressDialog progressDialog;

	public static void startProgresDialog(Context context, String msg, boolean Cancelable) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(Cancelable);
	}

	public static void setMessage(String msg) {
		if (progressDialog != null) {
			progressDialog.setMessage(msg);
		}
	}

	public static void showProgresDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public static void dismissProgresDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public static void createProgressDialog(Context context) {
		progressDialog = new ProgressDialog(context);
		
		try{
			progressDialog.show();
		}catch(WindowManager.BadTokenException e){
			
		}
			
		progressDialog.setCancelable(false);

		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// The layout is set after show() because the dialog builds its own content when first
		// shown, which would replace a layout set earlier.
		progressDialog.setContentView(R.layout.progressdialog);
	}
}
