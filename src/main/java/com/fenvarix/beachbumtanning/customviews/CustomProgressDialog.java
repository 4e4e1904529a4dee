/*
 * Progress dialog that both constructors make non-cancelable, so the back key cannot close it and
 * callers must dismiss it themselves.
 */
package com.fenvarix.beachbumtanning.customviews;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
		initialize();
	}


	private void initialize(){
		this.setCancelable(false);
	}


	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		initialize();
	}

}
