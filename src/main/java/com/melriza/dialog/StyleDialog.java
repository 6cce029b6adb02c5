package com.melriza.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.melriza.picartcollage.R;

/**
 * Asks the user leaving the style chooser to rate the app or exit. Rate and Exit hand on to the
 * actions and close the dialog; Cancel only closes it.
 */
public class StyleDialog extends Dialog implements View.OnClickListener {
	private final ActionDialogBase actions;

	public StyleDialog(Context context, ActionDialogBase actions) {
		super(context);
		this.actions = actions;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_style);
		findViewById(R.id.style_bt_rate).setOnClickListener(this);
		findViewById(R.id.style_bt_exit).setOnClickListener(this);
		findViewById(R.id.style_bt_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		dismiss();
		if (view.getId() == R.id.style_bt_rate) {
			actions.openMarket();
		} else if (view.getId() == R.id.style_bt_exit) {
			actions.exitToMain();
		}
	}
}
