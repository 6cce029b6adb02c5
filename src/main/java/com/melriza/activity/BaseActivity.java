/*
 * Base activity that tracks its own lifecycle in protected flags and owns one LoadingDialog at a
 * time. Lifecycle callbacks set destroyed, stopped and paused, while launching is raised by either
 * start call and cleared again in onResume. onPause dismisses the progress dialog, and onStop
 * cancels the stored toast if its view is on screen.
 */
package com.melriza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.melriza.dialog.LoadingDialog;

public class BaseActivity extends Activity
{
  /**
   * Set in onDestroy and never cleared here.
   */
  protected boolean destroyed = false;
  public LoadingDialog progressDialog;
  protected boolean stopped = false;
  protected boolean paused = false;
  private boolean resumed = true;
  /**
   * True from a startActivity or startActivityForResult call until the next onResume.
   */
  protected boolean launching = false;
  private Toast toast;

  public final void showProgressDialog()
  {
    try
    {
      // A dialog that is no longer showing is replaced by a new one
      if (progressDialog == null || !progressDialog.isShowing()) {
        progressDialog = new LoadingDialog(this);
        progressDialog.show();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void dismissProgressDialog()
  {
    try
    {
      if (progressDialog != null) {
        progressDialog.cancel();
        // Nulling the field makes the next showProgressDialog build a fresh dialog instead of
        // testing a cancelled one.
        progressDialog = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onBackPressed() {
    super.onBackPressed();
    try {
      if (progressDialog != null) {
        dismissProgressDialog();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window features must be requested before content is set, so subclasses must call
    // setContentView only after this super call.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    System.gc();
    System.runFinalization();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    this.destroyed = true;
    this.toast = null;
    this.progressDialog = null;
    System.gc();
    System.runFinalization();
  }

  protected void onPause()
  {
    super.onPause();
    // A dialog therefore never stays up past a pause; code that still needs it after resuming must
    // call showProgressDialog again.
    dismissProgressDialog();
    System.gc();
    System.runFinalization();
    this.paused = true;
    this.resumed = false;
  }

  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
  }

  protected void onResume()
  {
    super.onResume();
    System.gc();
    System.runFinalization();
    this.paused = false;
    this.stopped = false;
    this.resumed = true;
    this.launching = false;
  }

  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }

  protected void onStop() {
    this.stopped = true;
    if (this.toast != null) {
      try {
        // The isShown check skips toasts that are not on screen; any exception from the view
        // lookup is only printed.
        if ((this.toast != null) && 
          (this.toast.getView().isShown())) {
          this.toast.cancel();
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onStop();
  }

  public void startActivity(Intent intent)
  {
    this.launching = true;
    super.startActivity(intent);
  }

  public void startActivityForResult(Intent intent, int requestCode)
  {
    this.launching = true;
    super.startActivityForResult(intent, requestCode);
  }
}
