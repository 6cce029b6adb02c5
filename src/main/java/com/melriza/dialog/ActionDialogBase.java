package com.melriza.dialog;

/**
 * The actions a StyleDialog button can ask for; the screen that shows the dialog supplies them.
 */
public abstract class ActionDialogBase {

	public abstract void openMarket();

	public abstract void exitToMain();
}
