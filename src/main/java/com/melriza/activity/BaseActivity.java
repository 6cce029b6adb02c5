package com.melriza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melriza.dialog.LoadingDialog;

public class BaseActivity extends Activity
{
  protected boolean destroyed = false;
  public LoadingDialog progressDialog;
  protected boolean stopped = false;
  protected boolean paused = false;
  private boolean resumed = true;
  protected boolean launching = false;
  private Toast toast;

  public final void showProgressDialog()
  {
    try
    {
      // A dialog that is no longer showing is replaced by a new one
      if (progressDialog == null || !progressDialog.isShowing()) {
        progressDialog = new LoadingDialog(this);
        LoadingDialog localLoadingDialog2 = progressDialog;
        localLoadingDialog2.show();
      }
    }
    catch (Exception localException2) {
      localException2.printStackTrace();
    }
  }

  public final void dismissProgressDialog()
  {
    try
    {
      if (progressDialog != null) {
        progressDialog.cancel();
        progressDialog = null;
      }
    }
    catch (Exception localException2) {
      localException2.printStackTrace();
    }
  }

  public void onBackPressed() {
    super.onBackPressed();
    try {
      if (progressDialog != null) {
        dismissProgressDialog();
      }
    }
    catch (Exception localException2) {
      localException2.printStackTrace();
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(1);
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
    dismissProgressDialog();
    System.gc();
    System.runFinalization();
    this.paused = true;
    this.resumed = false;
  }

  public void onRestoreInstanceState(Bundle paramBundle)
  {
    super.onRestoreInstanceState(paramBundle);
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

  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
  }

  protected void onStop() {
    this.stopped = true;
    if (this.toast != null) {
      try {
        if ((this.toast != null) && 
          (this.toast.getView().isShown())) {
          this.toast.cancel();
        }
      }
      catch (Exception localException2) {
        localException2.printStackTrace();
      }
    }
    super.onStop();
  }

  public void startActivity(Intent paramIntent)
  {
    this.launching = true;
    super.startActivity(paramIntent);
  }

  public void startActivityForResult(Intent paramIntent, int paramInt)
  {
    this.launching = true;
    super.startActivityForResult(paramIntent, paramInt);
  }
}
