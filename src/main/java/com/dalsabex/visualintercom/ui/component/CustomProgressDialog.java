package com.dalsabex.visualintercom.ui.component;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Wait dialog of the own login screen.
 */
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}
}
