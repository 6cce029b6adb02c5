/*
 * Runs the collage-editing screen. onCreate inflates the frame layout numbered by
 * ChooseStyleActivity.selectedStyle into a square the width of the screen. The user fills up to
 * six photo tiles from the camera or from a folder-and-grid gallery, applies filters, adds
 * stickers, and edits a styled caption. Tile selection is shared state: a tile tap sets
 * selectedImage and looks up that tile's view, and camera results and Nomal read selectedImage to
 * decide which of the parallel imageViewN, bitmapN, photoPathN and attacherN fields to change.
 * Save, share and sticker actions first require hasAllPhotos. Saving, loading, filtering and most
 * callbacks go to task and listener objects that are handed this activity.
 */
package com.melriza.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.melriza.adapter.ImageListAdapter;
import com.melriza.adapter.TickerListAdapter;
import com.melriza.customview.PhotoSortrView;
import com.melriza.loader.FileLoadListener;
import com.melriza.loader.ImageFileLoader;
import com.melriza.config.AdConfig;
import com.melriza.folder.FolderAdapter;
import com.melriza.horizonlistview.HorizontalListView;
import com.melriza.picartcollage.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import uk.co.senab.photoview.PhotoViewAttacher;
import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends BaseActivity implements FileLoadListener {
	/**
	 * Copied from ChooseStyleActivity.selectedType in onCreate; MainSwitchOnclick uses it to
	 * decide how many photo paths to rotate, while hasAllPhotos reads selectedType directly.
	 */
	int photoCount;
	/**
	 * Size of the selected tile's view. onActivityResult sets it just before decoding a camera
	 * photo and uses it to pick the subsampling factor.
	 */
	int frameWidth;
	int frameHeight;
	/**
	 * Codes handed to PhotoProcessTask, one per filterN handler, which passes FILTER_n.
	 */
	final static int FILTER_1 = 1;
	final static int FILTER_2 = 2;
	final static int FILTER_3 = 3;
	final static int FILTER_4 = 4;
	final static int FILTER_5 = 5;
	final static int FILTER_6 = 6;
	final static int FILTER_7 = 7;
	final static int FILTER_8 = 8;
	final static int FILTER_9 = 9;
	final static int FILTER_10 = 10;
	final static int FILTER_11 = 11;
	final static int FILTER_12 = 12;
	/**
	 * Scratch slot used only while MainSwitchOnclick rotates the photo paths.
	 */
	String tempPath;
	EditText textInput;
	/**
	 * Public and static, so it can be reached without an instance; onCreate reassigns it each time
	 * the activity is created.
	 */
	public static ViewFlipper filterFlipper;
	ViewFlipper cameraGalleryFlipper, fontFlipper,
			textFlipper, chooseImageFlipper;
	RelativeLayout.LayoutParams adLayoutParams;

	TextView noteText;
	LayoutInflater inflater;
	Context context, viewContext;
	Typeface typeface;
	SeekBar textSizeBar;
	HorizontalListView imageList;
	ImageListAdapter imageListAdapter;
	/**
	 * Public and static like filterFlipper; it stays null until onCreate looks up the ticker
	 * strip.
	 */
	public static HorizontalListView tickerList = null;
	TickerListAdapter tickerAdapter;
	ArrayList pathList, imagePaths;
	ListView folderList;
	GridView imageGrid;
	FolderAdapter folderAdapter;
	/**
	 * Filled by onFoldersLoaded. GalleryOnclick treats an empty list as "not loaded yet" and
	 * starts a load.
	 */
	List folders;
	PhotoSortrView photoSortView;
	private ImageAdapter imageAdapter;
	Bitmap stickerBitmap, filteredBitmap;
	/**
	 * appFolderName is filled from a string resource in onCreate. The fields are static, so every
	 * instance shares them.
	 */
	public static String imageName, storagePath, appFolderName = "";
	/**
	 * The six slots run in parallel: slot n uses attachern, imageViewn, bitmapn and photoPathn
	 * together.
	 */
	PhotoViewAttacher attacher1, attacher2, attacher3, attacher4,
			attacher5, attacher6;
	/**
	 * imageView1 is looked up in onCreate; imageView2 to imageView6 stay null until their own tile
	 * is tapped.
	 */
	ImageView imageView1, imageView2, imageView3, imageView4, imageView5,
			imageView6, frameImage, deleteTickerButton;
	Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6;
	LinearLayout adViewArea, textBgLayout;
	FrameLayout frameLayout, collageLayout;
	/**
	 * Indexed by ChooseStyleActivity.selectedStyle. Entry 0 is 0, so style numbers 1 to 31 map to
	 * frame1 to frame31 by the same number.
	 */
	int[] frameLayouts = { 0, R.layout.frame1, R.layout.frame2, R.layout.frame3,
			R.layout.frame4, R.layout.frame5, R.layout.frame6, R.layout.frame7,
			R.layout.frame8, R.layout.frame9, R.layout.frame10,
			R.layout.frame11, R.layout.frame12, R.layout.frame13,
			R.layout.frame14, R.layout.frame15, R.layout.frame16,
			R.layout.frame17, R.layout.frame18, R.layout.frame19,
			R.layout.frame20, R.layout.frame21, R.layout.frame22,
			R.layout.frame23, R.layout.frame24, R.layout.frame25,
			R.layout.frame26, R.layout.frame27, R.layout.frame28,
			R.layout.frame29, R.layout.frame30, R.layout.frame31 };
	/**
	 * Backgrounds offered for the caption; ImageListAdapter receives this array in onCreate.
	 */
	Integer[] textBackgrounds = { R.drawable.bg_text0, R.drawable.bg_text1,
			R.drawable.bg_text2, R.drawable.bg_text3, R.drawable.bg_text4,
			R.drawable.bg_text5, R.drawable.bg_text6, R.drawable.bg_text7,
			R.drawable.bg_text8, R.drawable.bg_text9, R.drawable.bg_text10,
			R.drawable.bg_text11, R.drawable.bg_text12, R.drawable.bg_text13,
			R.drawable.bg_text14, R.drawable.bg_text15 };

	/**
	 * showSticker decodes from this array by position, and the ticker strip is built from
	 * tickerRaws. Both arrays list the same names in the same order, including the same skipped
	 * numbers. Any entry added or moved in one must be matched in the other, or a position picks a
	 * different sticker than the one shown.
	 */
	Integer[] stickerDrawables = { R.drawable.st1, R.drawable.st5,
			R.drawable.st6, R.drawable.st7, R.drawable.st4, R.drawable.st8,
			R.drawable.st9, R.drawable.st10, R.drawable.st11, R.drawable.st12,
			R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16,
			R.drawable.st17, R.drawable.st18, R.drawable.st19, R.drawable.st2,
			R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23,
			R.drawable.st24, R.drawable.st25, R.drawable.st26, R.drawable.st27,
			R.drawable.st28, R.drawable.st29, R.drawable.st3, R.drawable.st30,
			R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34,
			R.drawable.st35, R.drawable.st36, R.drawable.st37, R.drawable.st38,
			R.drawable.st39, R.drawable.st40, R.drawable.st41, R.drawable.st42,
			R.drawable.st43, R.drawable.st44, R.drawable.st45, R.drawable.st46,
			R.drawable.st47, R.drawable.st48, R.drawable.st49, R.drawable.st50,
			R.drawable.st51, R.drawable.st52, R.drawable.st53, R.drawable.st54,
			R.drawable.st55, R.drawable.st56, R.drawable.st57, R.drawable.st58,
			R.drawable.st59, R.drawable.st60, R.drawable.st61, R.drawable.st62,
			R.drawable.st63, R.drawable.st65, R.drawable.st66, R.drawable.st67,
			R.drawable.st68, R.drawable.st69, R.drawable.st71, R.drawable.st72,
			R.drawable.st73, R.drawable.st74, R.drawable.st75, R.drawable.st76,
			R.drawable.st77, R.drawable.st78, R.drawable.st79, R.drawable.st80,
			R.drawable.st81, R.drawable.st82, R.drawable.st83, };
	Integer[] tickerRaws = { R.raw.st1, R.raw.st5, R.raw.st6, R.raw.st7,
			R.raw.st4, R.raw.st8, R.raw.st9, R.raw.st10, R.raw.st11,
			R.raw.st12, R.raw.st13, R.raw.st14, R.raw.st15, R.raw.st16,
			R.raw.st17, R.raw.st18, R.raw.st19, R.raw.st2, R.raw.st20,
			R.raw.st21, R.raw.st22, R.raw.st23, R.raw.st24, R.raw.st25,
			R.raw.st26, R.raw.st27, R.raw.st28, R.raw.st29, R.raw.st3,
			R.raw.st30, R.raw.st31, R.raw.st32, R.raw.st33, R.raw.st34,
			R.raw.st35, R.raw.st36, R.raw.st37, R.raw.st38, R.raw.st39,
			R.raw.st40, R.raw.st41, R.raw.st42, R.raw.st43, R.raw.st44,
			R.raw.st45, R.raw.st46, R.raw.st47, R.raw.st48, R.raw.st49,
			R.raw.st50, R.raw.st51, R.raw.st52, R.raw.st53, R.raw.st54,
			R.raw.st55, R.raw.st56, R.raw.st57, R.raw.st58, R.raw.st59,
			R.raw.st60, R.raw.st61, R.raw.st62, R.raw.st63, R.raw.st65,
			R.raw.st66, R.raw.st67, R.raw.st68, R.raw.st69, R.raw.st71,
			R.raw.st72, R.raw.st73, R.raw.st74, R.raw.st75, R.raw.st76,
			R.raw.st77, R.raw.st78, R.raw.st79, R.raw.st80, R.raw.st81,
			R.raw.st82, R.raw.st83, };

	/**
	 * Display size in pixels, read in onCreate. The height chooses the ad and margin tier and how
	 * ShowhideTextOnclick behaves.
	 */
	int screenWidth, screenHeight;
	CountDownTimer hideTimer;
	/**
	 * An empty string means the slot has no photo path yet. A path is stored only after its photo
	 * decodes successfully.
	 */
	String photoPath1 = "";
	String photoPath2 = "";
	String photoPath3 = "";
	String photoPath4 = "";
	String photoPath5 = "";
	String photoPath6 = "";
	/**
	 * The tile from 1 to 6 that camera results and Nomal act on; tile 1 is the default.
	 */
	int selectedImage = 1;
	boolean isSaved = false;
	 /**
	  * Set by CameraOnclick and read by onActivityResult; it stays null if the camera was never
	  * opened.
	  */
	 File cameraFile=null;
	  int mode=1;
	  
	/**
	 * Builds the result in one buffer. The buffer is sized to the input, each kept char is written
	 * at index current, and the buffer is then cut to current. Example: removeChar("a-b-c", '-')
	 * writes a, b, c at 0 to 2, ends with current 3, and returns "abc". An empty input returns an
	 * empty string.
	 */
	public static String removeChar(String s, char c) {
		StringBuffer buf = new StringBuffer(s.length());
		buf.setLength(s.length());
		int current = 0;
		for (int i = 0; i < s.length(); i++) {
			char cur = s.charAt(i);
			if (cur != c)
				buf.setCharAt(current++, cur);
		}
		buf.setLength(current);
		return buf.toString();
	}

	/**
	 * Applies the font to both the editor and the shown caption, so what is typed looks like the
	 * result.
	 */
	private void setTypeface(Typeface font) {
		textInput.setTypeface(font);
		noteText.setTypeface(font);
	}

	void setNoteTextColor(int color) {
		noteText.setTextColor(color);
	}

	// Current time in PST, formatted as yyyy-MM-dd_hh:mm:ss
	static String getTimestamp() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("PST"));
		return format.format(new Date());
	}

	/**
	 * All six tiles are reset to white and then only the chosen one is marked. The null checks are
	 * needed because imageView2 to imageView6 are looked up only when their own tile is first
	 * tapped.
	 */
	void highlight(ImageView v) {
		try {
			if (imageView1!=null) {
			imageView1.setBackgroundColor(Color.WHITE);
			}
			if (imageView2!=null) {
			imageView2.setBackgroundColor(Color.WHITE);
			}
			if (imageView3!=null) {
			imageView3.setBackgroundColor(Color.WHITE);
			}
			if (imageView4!=null) {
			imageView4.setBackgroundColor(Color.WHITE);
			}
			if (imageView5!=null) {
			imageView5.setBackgroundColor(Color.WHITE);
			}
			if (imageView6!=null) {
			imageView6.setBackgroundColor(Color.WHITE);
			}
			
			// If v is null this throws and the exception is swallowed, so every looked-up tile
			// stays white.
			v.setBackgroundResource(R.drawable.bg_light_holo);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Acts only from GONE, so an already visible flipper is not animated again.
	 */
	private void fadeInFlipper(ViewFlipper v) {
		try {
			if (v.getVisibility() == View.GONE) {
				v.setVisibility(View.VISIBLE);
				v.setAnimation(AnimationUtils.loadAnimation(viewContext,
						R.anim.fade_in));
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Requires bitmap1 to bitmapN to be non-null, where N is the selected type. Example: with type
	 * 3, bitmap1 and bitmap2 set and bitmap3 null, the result is false. A type outside 1 to 6
	 * matches no case and gives false.
	 */
	private Boolean hasAllPhotos() {
		Boolean b = false;
		switch (ChooseStyleActivity.selectedType) {
		case 1:
			if ((bitmap1) != null) {
				b = true;
			} else
				b = false;
			break;
		case 2:
			if ((bitmap1) != null && (bitmap2) != null) {
				b = true;
			} else
				b = false;
			break;

		case 3:
			if ((bitmap1) != null && (bitmap2) != null && (bitmap3) != null) {
				b = true;
			} else
				b = false;
			break;
		case 4:
			if ((bitmap1) != null && (bitmap2) != null && (bitmap3) != null
					&& (bitmap4) != null)
				b = true;
			else
				b = false;
			break;
		case 5:
			if ((bitmap1) != null && (bitmap2) != null && (bitmap3) != null
					&& (bitmap4) != null && (bitmap5) != null)
				b = true;
			else
				b = false;
			break;
		case 6:
			if ((bitmap1) != null && (bitmap2) != null && (bitmap3) != null
					&& (bitmap4) != null && (bitmap5) != null
					&& (bitmap6) != null)
				b = true;
			else
				b = false;
			break;
		}
		return b;
	}

	/**
	 * Uses the editor's window token, so the editor has to be attached to a window; any failure is
	 * only printed.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Button

	public void CameraOnclick(View v) {
		try {
			// mkdirs does nothing if the folder already exists, so repeated captures reuse it.
			File imagesFolder = new File(Environment.getExternalStorageDirectory().toString() + "/temp/");
			imagesFolder.mkdirs();

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = new File(imagesFolder.toString() + "/image.jpg");
			// With EXTRA_OUTPUT the camera writes the full image to cameraFile. onActivityResult
			// reads that file and not the returned Intent. Request code 0 is the value
			// onActivityResult checks.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			showToast("Can not open camera");
		}
	}

	public void GalleryOnclick(View v) {
		chooseImageFlipper.setVisibility(View.VISIBLE);

		// Folders load only while the list is empty. onFoldersLoaded dismisses the progress dialog
		// shown here.
		if (folders.size() == 0) {
			showProgressDialog();
			ImageFileLoader.loadFolders(this, this);
		}
		folderList.setVisibility(View.VISIBLE);
	}

	public void MainBackOnclick(View v) {
		finish();
	}

	/**
	 * Closes the camera/gallery panel and the ticker strip first, so only the filter panel is
	 * toggled open.
	 */
	public void MainFilterOnclick(View v) {
		try {
			hideFlipper(cameraGalleryFlipper, R.anim.slide_out_top);
			tickerList.setVisibility(View.GONE);
			if (filterFlipper.getVisibility() == View.VISIBLE) {
				filterFlipper.setVisibility(View.GONE);
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.fade_out);
				filterFlipper.startAnimation(anim);

			} else {
				filterFlipper.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.fade_in);
				filterFlipper.startAnimation(anim);

			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Save and share both go through SaveImageTask and differ only in the string passed to
	 * execute.
	 */
	public void MainSaveOnclick(View v) {
		if (hasAllPhotos()) {
			hideFlipper(cameraGalleryFlipper, R.anim.slide_out_top);
			new SaveImageTask(this, (byte) 0).execute("save");
		} else
			showToast("Please choose all photos");

	}

	public void MainShareOnclick(View v) {
		if (hasAllPhotos()) {
			hideFlipper(cameraGalleryFlipper, R.anim.slide_out_top);
			new SaveImageTask(this, (byte) 0).execute("share");
		} else
			showToast("Please choose all photo");
	}
	/**
	 * Rotates the filled paths left by one and reloads them with LoadImagesTask. Example with 3
	 * photos: A, B, C become B, C, A. Counts other than 2 to 6 do nothing, and any exception is
	 * swallowed.
	 */
	public void MainSwitchOnclick(View v) {
		try {
			hideFlipper(cameraGalleryFlipper, R.anim.slide_out_top);
		switch (photoCount) {
		case 2:
			if (photoPath1 == "" || photoPath2 == "") {
				showToast("Please choose all photos");
			} else {
				tempPath = photoPath1;
				photoPath1 = photoPath2;
				photoPath2 = tempPath;

				new LoadImagesTask(this, (byte) 0).execute();

			}
			break;
		case 3:
			if (photoPath1 == "" || photoPath2 == "" || photoPath3 == "") {
				showToast("Please choose all photos");

			} else {
				tempPath = photoPath1;
				photoPath1 = photoPath2;
				photoPath2 = photoPath3;
				photoPath3 = tempPath;

				new LoadImagesTask(this, (byte) 0).execute();

			}

			break;
		case 4:
			if (photoPath1 == "" || photoPath2 == "" || photoPath3 == ""
					|| photoPath4 == "") {
				showToast("Please choose all photos");

			} else {
				tempPath = photoPath1;
				photoPath1 = photoPath2;
				photoPath2 = photoPath3;
				photoPath3 = photoPath4;
				photoPath4 = tempPath;

				new LoadImagesTask(this, (byte) 0).execute();

			}
			break;
		case 5:
			if (photoPath1 == "" || photoPath2 == "" || photoPath3 == ""
					|| photoPath4 == "" || photoPath5 == "") {
				showToast("Please choose all photos");

			} else {
				tempPath = photoPath1;
				photoPath1 = photoPath2;
				photoPath2 = photoPath3;
				photoPath3 = photoPath4;
				photoPath4 = photoPath5;
				photoPath5 = tempPath;

				new LoadImagesTask(this, (byte) 0).execute();

			}
			break;
		case 6:
			if (photoPath1 == "" || photoPath2 == "" || photoPath3 == ""
					|| photoPath4 == "" || photoPath5 == "" || photoPath6 == "") {
				showToast("Please choose all photos");

			} else {
				tempPath = photoPath1;
				photoPath1 = photoPath2;
				photoPath2 = photoPath3;
				photoPath3 = photoPath4;
				photoPath4 = photoPath5;
				photoPath5 = photoPath6;
				photoPath6 = tempPath;

				new LoadImagesTask(this, (byte) 0).execute();

			}
			break;
		}
		}
    catch (Exception e) {

	}
	}
	/**
	 * With all photos chosen it toggles the ticker strip, after closing the other two panels.
	 * Otherwise it reopens the camera/gallery panel so the missing photos can be added.
	 */
	public void MainTickerOnclick(View v) {
		if (hasAllPhotos()) {
			hideFlipper(cameraGalleryFlipper, R.anim.slide_out_top);
			hideFlipper(filterFlipper, R.anim.slide_out_bottom);
			if (tickerList.getVisibility() == View.GONE) {
				tickerList.setVisibility(View.VISIBLE);
				tickerList.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.slide_in_bottom));
			} else {
				tickerList.setVisibility(View.GONE);
				tickerList.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.slide_out_bottom));
			}
		} else {
			slideInFlipper(cameraGalleryFlipper);
			showToast("Please choose full photo");
		}

	}
	/**
	 * Puts the selected slot's stored bitmap back in its view. Tile 1's view is always looked up;
	 * a slot whose view was never looked up throws, and the exception is swallowed.
	 */
	public void Nomal(View view) {
			try {
				switch (selectedImage) {
				case 1:
					imageView1.setImageBitmap(bitmap1);
					break;
				case 2:
					imageView2.setImageBitmap(bitmap2);
					break;
				case 3:
					imageView3.setImageBitmap(bitmap3);
					break;
				case 4:
					imageView4.setImageBitmap(bitmap4);
					break;
				case 5:
					imageView5.setImageBitmap(bitmap5);
					break;
				case 6:
					imageView6.setImageBitmap(bitmap6);

					break;
				}

			} catch (Exception e) {

			}
	}

	public void ShowhideTextOnclick(View view) {

		// On screens up to 320 px high this only shows the background panel and never hides it;
		// taller screens toggle it.
		if (screenHeight <= 320) {
			if (textBgLayout.getVisibility() == View.GONE) {
				textBgLayout.setVisibility(View.VISIBLE);
				textBgLayout.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.fade_in));
			}
		} else {
			if (textBgLayout.getVisibility() == View.GONE) {
				textBgLayout.setVisibility(View.VISIBLE);
				textBgLayout.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.fade_in));
			} else {
				textBgLayout.setVisibility(View.GONE);
				textBgLayout.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.fade_out));
			}
		}

	}
	/**
	 * photoSortView is made visible before the decode, so a position outside stickerDrawables
	 * still leaves it shown, with nothing added. The delete button is revealed only on the first
	 * sticker while it is hidden.
	 */
	public final void showSticker(int position) {
		try {
			photoSortView.setVisibility(View.VISIBLE);
			stickerBitmap = BitmapFactory.decodeResource(getResources(),
					stickerDrawables[position]);
			photoSortView.addImage(viewContext, stickerBitmap);
			if (deleteTickerButton.getVisibility() == View.GONE) {
				deleteTickerButton.setVisibility(View.VISIBLE);
				deleteTickerButton.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.slide_in_right));
			}

		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Acts only from GONE, so a panel that is already showing is not animated again.
	 */
	public final void slideInFlipper(ViewFlipper viewFlipper) {
		try {
			if (viewFlipper.getVisibility() == View.GONE) {
				viewFlipper.setVisibility(View.VISIBLE);
				viewFlipper.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.slide_in_top));
			}
		} catch (Exception e) {
			
		}

	}

	/**
	 * Acts only from VISIBLE. res is the exit animation, so each caller picks the direction it
	 * slides or fades out.
	 */
	public final void hideFlipper(ViewFlipper viewFlipper, int res) {
		try {
			if (viewFlipper.getVisibility() == View.VISIBLE) {
				viewFlipper.setVisibility(View.GONE);
				viewFlipper.setAnimation(AnimationUtils.loadAnimation(
						viewContext, res));
			}
		} catch (Exception e) {
			
		}
	}

	public final void showToast(String msg) {
		Toast toast = Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void onFoldersLoaded(List list) {
		try {
			// Each load result replaces the list, so a second load started before the first one
			// finished does not list the folders twice.
			folders.clear();
			folders.addAll(list);
			folderAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try so the dialog is dismissed even when updating the list throws.
		dismissProgressDialog();
	}

	/**
	 * Lists every MediaStore image whose file path contains folderPath anywhere, newest first by
	 * DATE_ADDED. Example: "/DCIM" matches "/sdcard/DCIM/Camera/a.jpg". managedQuery ties the
	 * cursor to the activity's lifecycle.
	 */
	public final void loadImagesFromFolder(String folderPath) {
		try {
			imageGrid.setVisibility(View.VISIBLE);
			String columnsImages[] = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media._ID };
			Cursor cursorImages = this.managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					columnsImages, MediaStore.Images.Media.DATA + " like ? ",
					new String[] { "%" + folderPath + "%" },
					MediaStore.Images.Media.DATE_ADDED + " DESC");

			imagePaths = new ArrayList<>();
			// Rows are copied in cursor order, so imagePaths keeps the newest-first sort.
			for (int i = 0; i < cursorImages.getCount(); i++) {
				cursorImages.moveToPosition(i);
				int dataImage = cursorImages
						.getColumnIndex(MediaStore.Images.Media.DATA);
				imagePaths.add(cursorImages.getString(dataImage));
			}

			// The grid adapter is created on the first call only; later calls notify the existing
			// one.
			if (imageAdapter == null) {
				imageAdapter = new ImageAdapter(this, this, imagePaths);
				imageGrid.setAdapter(imageAdapter);
			} else {
				imageAdapter.notifyDataSetChanged();
			}

			imageGrid.setOnItemClickListener(new ImageSelectListener(this));

			
		} catch (Exception e) {
			e.toString();
		}
	}

	
	public final void showSortView() {
		photoSortView.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts a timer only while the camera/gallery panel is hidden. The tile handlers call this
	 * before slideInFlipper, so the first tap starts a timer, and taps while the panel is up start
	 * none.
	 */
	public final void startHideTimer() {
		if (cameraGalleryFlipper.getVisibility() == View.GONE) {
			hideTimer = new HideTimer(this).start();
		}
	}

	/**
	 * Each filter button starts its own PhotoProcessTask with its FILTER_n code and does not wait
	 * for it.
	 */
	public void filter1(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_1);
	}
	
	public void filter10(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_10);
	}
	
	public void filter11(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_11);
	}
	public void filter12(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_12);
	}

	public void filter2(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_2);
	}


	public void filter3(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_3);
	}

	public void filter4(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_4);
	}

	public void filter5(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_5);
	}

	public void filter6(View view) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_6);
	}
	public void filter7(View v) {
		
		new PhotoProcessTask(this, (byte) 0).execute(FILTER_7);
	}
	public void filter8(View v) {
		
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_8);
	}
	public void filter9(View v) {
		 new PhotoProcessTask(this, (byte) 0).execute(FILTER_9);
	}

	/**
	 * Each font handler loads its file from assets on every tap and applies it through
	 * setTypeface. The last one chosen stays in the typeface field.
	 */
	public void font_arial(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_arial.ttf");
		setTypeface(typeface);
	}

	public void font_casmira(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_casmira.ttf");
		setTypeface(typeface);
	}

	public void font_face(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_face.otf");
		setTypeface(typeface);

	}

	public void font_hobo(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_hobo.ttf");
		setTypeface(typeface);
	}

	public void font_impact(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_impact.ttf");
		setTypeface(typeface);
	}

	public void font_ongdo(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_ongdo.ttf");
		setTypeface(typeface);
	}

	public void font_park(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_park.ttf");
		setTypeface(typeface);
	}

	public void font_thanhcao(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_thanhcao.ttf");
		setTypeface(typeface);
	}

	public void font_thuphap(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_thuphap.ttf");
		setTypeface(typeface);
	}

	public void font_utm(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_utm.ttf");
		setTypeface(typeface);
	}

	public void font_viettay(View v) {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font_viettay.ttf");
		setTypeface(typeface);
	}

	/**
	 * Order matters. The view is looked up before highlight marks it, and startHideTimer runs
	 * before slideInFlipper because it starts a timer only while the panel is still hidden. The
	 * caption editor is closed so both panels are not shown at once.
	 */
	public void imageview1Onclick(View v) {
		imageView1 = (ImageView) findViewById(R.id.imageview1);
		selectedImage = 1;
		highlight(imageView1);
		startHideTimer();
		slideInFlipper(cameraGalleryFlipper);
		hideFlipper(textFlipper, R.anim.fade_out);
	}

	public void imageview2Onclick(View v) {
		imageView2 = (ImageView) findViewById(R.id.imageview2);
		selectedImage = 2;
		highlight(imageView2);
		startHideTimer();
		slideInFlipper(cameraGalleryFlipper);
		hideFlipper(textFlipper, R.anim.fade_out);
	}

	public void imageview3Onclick(View v) {
		imageView3 = (ImageView) findViewById(R.id.imageview3);
		selectedImage = 3;
		highlight(imageView3);
		startHideTimer();
		slideInFlipper(cameraGalleryFlipper);
		hideFlipper(textFlipper, R.anim.fade_out);
	}

	public void imageview4Onclick(View v) {
		imageView4 = (ImageView) findViewById(R.id.imageview4);
		selectedImage = 4;
		highlight(imageView4);
		startHideTimer();
		slideInFlipper(cameraGalleryFlipper);
		hideFlipper(textFlipper, R.anim.fade_out);
	}

	public void imageview5Onclick(View v) {
		imageView5 = (ImageView) findViewById(R.id.imageview5);
		selectedImage = 5;
		highlight(imageView5);
		startHideTimer();
		slideInFlipper(cameraGalleryFlipper);
		hideFlipper(textFlipper, R.anim.fade_out);
	}

	public void imageview6Onclick(View v) {
		imageView6 = (ImageView) findViewById(R.id.imageview6);
		selectedImage = 6;
		highlight(imageView6);
		startHideTimer();
		slideInFlipper(cameraGalleryFlipper);
		hideFlipper(textFlipper, R.anim.fade_out);
	}

	/**
	 * After the selected sticker is removed, the sticker view and the delete button are hidden
	 * once none remain. Any exception, such as when no sticker is selected, shows a prompt
	 * instead.
	 */
	public void mainBtDeleteTicker(View view) {
		try {
			AdConfig.onUserAction(viewContext);
			photoSortView.removeSelectedImage();
			if (PhotoSortrView.isEmpty()) {
				photoSortView.setVisibility(View.GONE);
				if (deleteTickerButton.getVisibility() == View.VISIBLE) {
					deleteTickerButton.setVisibility(View.GONE);
					deleteTickerButton
							.setAnimation(AnimationUtils.loadAnimation(
									viewContext, R.anim.slide_out_right));
				}
			}
		} catch (Exception e) {
			showToast("Choose ticker to delete");
		}
	}

	/**
	 * Copies the caption into the editor so editing starts from the current text, except for the
	 * initial "Comment..." set in onCreate.
	 */
	public void main_TextNoteClick(View v) {

		if (noteText.getText() != "Comment...") {
			textInput.setText(noteText.getText());
		}

		fadeInFlipper(textFlipper);
	}

	public void main_btOk_Edittext_click(View v) {
		try {
			// The editor is set to GONE and then fadeInFlipper, which sees GONE, shows it again
			// with a fade-in. The net effect is that the editor stays open after the caption is
			// applied.
			noteText.setText(textInput.getText());
			hideKeyboard();
			try {
				textFlipper.setVisibility(View.GONE);
				textFlipper.setAnimation(AnimationUtils.loadAnimation(
						viewContext, R.anim.fade_out));

			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			fadeInFlipper(textFlipper);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the text and hides the keyboard but leaves the editor open.
	 */
	public void main_bt_hide_Edittext(View v) {
		noteText.setText(textInput.getText());
		hideKeyboard();
	}

	
	public void main_bt_ok_text_finish(View v) {
		hideFlipper(textFlipper, R.anim.fade_out);
	}

	/**
	 * The picker starts at the caption's current color; ColorPickerListener receives this
	 * activity, and setNoteTextColor is the setter it can call.
	 */
	public void main_bt_setColor_click(View v) {
		new AmbilWarnaDialog(this, noteText.getCurrentTextColor(),
				new ColorPickerListener(this)).show();
	}

	public void main_bt_setGravity_center(View v) {
		noteText.setGravity(Gravity.CENTER);
	}

	public void main_bt_setGravity_left(View v) {
		noteText.setGravity(Gravity.LEFT);

	}

	public void main_bt_setGravity_right(View v) {
		noteText.setGravity(Gravity.RIGHT);
	}

	public void main_bt_setText_click(View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		
		// Only the camera request (code 0) with RESULT_OK is handled; a cancelled capture leaves
		// the slot unchanged.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			
			try {
				if (cameraFile.exists()) {
					
					// This local holds the camera file's path; the static storagePath is left
					// unchanged. The camera always writes to the single file set in CameraOnclick,
					// so each capture replaces the previous one on disk.
					String lastPath = cameraFile.getPath();
					
					
				
				try {
					
				// The target size is read from the selected tile: tile 1, found in onCreate,
				// until another tile is tapped, which also looks up that tile's view.
				switch (selectedImage) {
				case 1:
					frameWidth = imageView1.getWidth();
					frameHeight = imageView1.getHeight();
					break;
				case 2:
					frameWidth = imageView2.getWidth();
					frameHeight = imageView2.getHeight();
					break;
				case 3:
					frameWidth = imageView3.getWidth();
					frameHeight = imageView3.getHeight();
					break;
				case 4:
					frameWidth = imageView4.getWidth();
					frameHeight = imageView4.getHeight();
					break;
				case 5:
					frameWidth = imageView5.getWidth();
					frameHeight = imageView5.getHeight();
					break;
				case 6:
					frameWidth = imageView6.getWidth();
					frameHeight = imageView6.getHeight();
					break;
				}
				// Two-pass decode. The first pass, with inJustDecodeBounds, reads only the photo's
				// size so the sample factor can be chosen before any pixels load.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(lastPath, options);
				// Calculate inSampleSize

				int photoWidth = options.outWidth;
				int photoHeight = options.outHeight;
				int scaleFactor = 1;

				// Takes the smaller of the integer width and height ratios. Example: a 3264x2448
				// photo for a 500x500 tile gives min(6, 4) = 4. The decoder rounds inSampleSize
				// down to a power of two and treats values below 1 as 1, so a tile larger than the
				// photo decodes at full size.
				if (frameWidth > 0 || frameHeight > 0) {
					scaleFactor = Math.min(photoWidth / frameWidth, photoHeight
							/ frameHeight);
				}
				// Decode bitmap with inSampleSize set
				

				options.inJustDecodeBounds = false;
				options.inSampleSize = scaleFactor;
				options.inPurgeable = true;
				switch (selectedImage) {
				case 1:
					// The slot's bitmap is replaced even when decoding returns null, which empties
					// the slot so hasAllPhotos fails. The path and view change only on success.
					bitmap1 = BitmapFactory.decodeFile(lastPath, options);
					if (bitmap1 != null) {
						photoPath1 = lastPath;
						imageView1.setImageBitmap(bitmap1);
						// Each slot's attacher is created once, with its tap listeners and
						// CENTER_CROP. Later photos call update so the existing attacher picks up
						// the new drawable.
						if (attacher1 == null) {
							attacher1 = new PhotoViewAttacher(imageView1);

							attacher1
									.setOnPhotoTapListener(new PhotoModeOneListener(this, (byte) 0));
							attacher1
									.setOnViewTapListener(new MainStepOneListener(this, (byte) 0));

							attacher1.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							attacher1.update();
						}
					}
					
					break;
				case 2:
					bitmap2 = BitmapFactory.decodeFile(lastPath, options);
					if (bitmap2 != null) {
						photoPath2 = lastPath;
						imageView2.setImageBitmap(bitmap2);
						if (attacher2 == null) {
							attacher2 = new PhotoViewAttacher(imageView2);

							attacher2
									.setOnPhotoTapListener(new PhotoModeTwoListener(this, (byte) 0));
							attacher2
									.setOnViewTapListener(new MainStepTwoListener(this, (byte) 0));

							attacher2.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							attacher2.update();
						}
					}
					break;
				case 3:
					bitmap3 = BitmapFactory.decodeFile(lastPath, options);
					if (bitmap3 != null) {
						photoPath3 = lastPath;
						imageView3.setImageBitmap(bitmap3);
						if (attacher3 == null) {
							attacher3 = new PhotoViewAttacher(imageView3);

							attacher3
									.setOnPhotoTapListener(new PhotoModeThreeListener(this, (byte) 0));
							attacher3
									.setOnViewTapListener(new MainStepThreeListener(this, (byte) 0));

							attacher3.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							attacher3.update();
						}
					}
					break;
				case 4:
					bitmap4 = BitmapFactory.decodeFile(lastPath, options);
					if (bitmap4 != null) {
						photoPath4 = lastPath;
						imageView4.setImageBitmap(bitmap4);
						if (attacher4 == null) {
							attacher4 = new PhotoViewAttacher(
									imageView4);

							attacher4
									.setOnPhotoTapListener(new PhotoModeFourListener(this, (byte) 0));
							attacher4
									.setOnViewTapListener(new MainStepFourListener(this, (byte) 0));
							attacher4.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							attacher4.update();
						}
					}
					break;
				case 5:
					bitmap5 = BitmapFactory.decodeFile(lastPath, options);

					if (bitmap5 != null) {
						imageView5.setImageBitmap(bitmap5);
						photoPath5 = lastPath;
						if (attacher5 == null) {
							attacher5 = new PhotoViewAttacher(imageView5);

							attacher5
									.setOnPhotoTapListener(new PhotoModeFiveListener(this, (byte) 0));
							attacher5
									.setOnViewTapListener(new MainStepFiveListener(this, (byte) 0));

							attacher5.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							attacher5.update();
						}
					}
					break;
				case 6:
					bitmap6 = BitmapFactory.decodeFile(lastPath, options);

					if (bitmap6 != null) {
						imageView6.setImageBitmap(bitmap6);
						photoPath6 = lastPath;
						if (attacher6 == null) {
							attacher6 = new PhotoViewAttacher(imageView6);
							attacher6
									.setOnPhotoTapListener(new PhotoModeSixListener(this, (byte) 0));
							attacher6
									.setOnViewTapListener(new MainStepSixListener(this, (byte) 0));

							attacher6.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							attacher6.update();
						}
					}
					break;

				}

				} 
				catch (Exception e) {
				
				}
				// Runs even when the decode block threw, because that exception is swallowed; it
				// is skipped only when the camera file does not exist.
				hideFlipper(cameraGalleryFlipper, R.anim.slide_out_top);
				}
			} catch (Exception e) {
				
				e.toString();
			}
		}
	}

	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// Window features have to be requested before setContentView, so the fullscreen choice for
		// screens up to 480 px high comes first.
		if (screenHeight <= 480) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.frame_main);
		context = this;
		try {
			// The ad setup is wrapped on its own, so a failure there is printed and the rest of
			// the screen is still built.
			adViewArea = (LinearLayout) findViewById(R.id.adViewArea);
			adViewArea.setVisibility(View.VISIBLE);
			AdView adView = new AdView(this, AdSize.b,
					AdConfig.adMobUnitId);
			adViewArea.addView(adView);
			adView.loadAd(new AdRequest());
			adViewArea.setGravity(Gravity.CENTER);

			adView.a(new BackgroundResetListener(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		deleteTickerButton = (ImageView) findViewById(R.id.main_bt_delete_ticker);
		deleteTickerButton.setVisibility(View.GONE);
		textBgLayout = (LinearLayout) findViewById(R.id.main_ll_bg_text);
		textBgLayout.setVisibility(View.GONE);
		noteText = (TextView) findViewById(R.id.mainTextNote);
		textInput = (EditText) findViewById(R.id.main_et);
		textInput.setHint("Type here...");
		appFolderName = getString(R.string.nameFolderSaveSdcard);
		
		photoCount = ChooseStyleActivity.selectedType;
		frameLayout = (FrameLayout) findViewById(R.id.mainFrame);
		collageLayout = (FrameLayout) findViewById(R.id.mainFrameDraw);
		filterFlipper = (ViewFlipper) findViewById(R.id.viewFFilter);
		cameraGalleryFlipper = (ViewFlipper) findViewById(R.id.ViewFAddCameraGallery);
		chooseImageFlipper = (ViewFlipper) findViewById(R.id.main_vf_choose_image);
		fontFlipper = (ViewFlipper) findViewById(R.id.mainViewFAddFonts);
		textFlipper = (ViewFlipper) findViewById(R.id.mainViewFFont_Bground);
		imageGrid = (GridView) findViewById(R.id.chooseImageGrid);
		folderList = (ListView) findViewById(R.id.chooseImage_LvFolder);
		// folders is created before the load starts, and the adapter wraps that same list
		// instance. Because onFoldersLoaded clears and refills it in place, the adapter shows the
		// results.
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
		folders = new ArrayList<>();
		if (folders.size() == 0) {
			ImageFileLoader.loadFolders(this, this);
		}
		folderAdapter = new FolderAdapter(this, folders);
		folderList.setAdapter(folderAdapter);

		inflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The filter, camera/gallery and font panels are inflated once and added as the only child
		// of their flippers.
		View viewFilter = inflater.inflate(R.layout.view_filter, null);
		View viewCameraGallery = inflater.inflate(
				R.layout.view_camera_gallery, null);
		View viewFont_Background = inflater
				.inflate(R.layout.view_font, null);
		fontFlipper.addView(viewFont_Background);
		filterFlipper.addView(viewFilter);
		cameraGalleryFlipper.addView(viewCameraGallery);
		viewContext = this;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		collageLayout.setLayoutParams(params);
		// The frame comes from the chosen style. The sticker view and the frame image are looked
		// up inside the inflated frame before it is attached.
		View frame = inflater.inflate(
				frameLayouts[ChooseStyleActivity.selectedStyle], null);
		photoSortView = (PhotoSortrView) frame
				.findViewById(R.id.mainCustomView);
		frameImage = (ImageView) frame.findViewById(R.id.imageview_frame);
		// The collage area is a square, screen width by screen width, so every frame layout is
		// drawn in a square.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				screenWidth, screenWidth);
		frameLayout = (FrameLayout) findViewById(R.id.mainFrame);
		frameLayout.setLayoutParams(params1);
		frameLayout.addView(frame);
		// Tile 1 is selected until another is tapped, so its view is looked up now for a photo
		// chosen before any tile was tapped.
		imageView1 = (ImageView) findViewById(R.id.imageview1);

		if (screenHeight <= 320) {

			// params is the same object already given to collageLayout, so these top margins move the
			// drawing area below the ad strip. Screen-height tiers give margin and ad height of
			// 40/40 up to 320, 60/70 up to 480, 80/80 up to 800, and 100/100 above that.
			params.setMargins(0, 40, 0, 0);
			adLayoutParams = new RelativeLayout.LayoutParams(screenWidth, 40);
		} else if (screenHeight <= 480) {
			params.setMargins(0, 60, 0, 0);
			adLayoutParams = new RelativeLayout.LayoutParams(screenWidth, 70);
		} else if (screenHeight <= 800) {
			params.setMargins(0, 80, 0, 0);
			adLayoutParams = new RelativeLayout.LayoutParams(screenWidth, 80);
		} else {
			params.setMargins(0, 100, 0, 0);
			adLayoutParams = new RelativeLayout.LayoutParams(screenWidth, 100);
		}
		adViewArea.setLayoutParams(adLayoutParams);
		textSizeBar = (SeekBar) findViewById(R.id.main_seekBar_textsize);
		// The caption size bar runs from 0 to 30; TextSizeListener receives this activity to apply
		// changes.
		textSizeBar.setMax(30);
		textSizeBar.setOnSeekBarChangeListener(new TextSizeListener(this));
		imageList = (HorizontalListView) findViewById(R.id.main_horizon_image);
		imageListAdapter = new ImageListAdapter(this, textBackgrounds);
		imageList.setListAdapter(imageListAdapter);
		imageList.setOnItemClickListener(new ColorItemClickListener(this));
		tickerList = (HorizontalListView) findViewById(R.id.main_horizon_ticker);
		tickerAdapter = new TickerListAdapter(this, tickerRaws);
		tickerList.setListAdapter(tickerAdapter);
		tickerList.setOnItemClickListener(new MenuItemClickListener(this));
		// This initial text is the value main_TextNoteClick checks to avoid copying it into the
		// editor.
		noteText.setText("Comment...");
		// TextSyncWatcher receives this activity so edits in the input can reach the caption.
		textInput.addTextChangedListener(new TextSyncWatcher(this));
	}

	/**
	 * super runs first, then the bitmaps are recycled and the collections cleared and nulled. One
	 * outer try covers it all, so a failure stops the remaining steps; only the sticker unload has
	 * its own catch.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (bitmap1 != null) {
				bitmap1.recycle();
				bitmap1 = null;
			}
			if (bitmap2 != null) {
				bitmap2.recycle();
				bitmap2 = null;
			}
			if (bitmap3 != null) {
				bitmap3.recycle();
				bitmap3 = null;
			}
			if (bitmap4 != null) {
				bitmap4.recycle();
				bitmap4 = null;
			}
			if (bitmap5 != null) {
				bitmap5.recycle();
				bitmap5 = null;
			}
			if (bitmap6 != null) {
				bitmap6.recycle();
				bitmap6 = null;
			}
			if (pathList != null) {
				pathList.clear();
				pathList = null;
			}
			if (folders != null) {
				folders.clear();
				folders = null;
			}
			try {
				if (photoSortView != null) {
					// unloadImages is called on the class, not the instance; the field is then
					// nulled.
					PhotoSortrView.unloadImages();
					photoSortView = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// cleanup is called on each attacher that was created, one per slot that ever received
			// a camera photo.
			if (attacher1 != null) {
				attacher1.cleanup();
			}
			if (attacher2 != null) {
				attacher2.cleanup();
			}
			if (attacher3 != null) {
				attacher3.cleanup();
			}
			if (attacher4 != null) {
				attacher4.cleanup();
			}
			if (attacher5 != null) {
				attacher5.cleanup();
			}
			if (attacher6 != null) {
				attacher6.cleanup();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes one layer at a time instead of leaving. Example in the gallery: the first
		// press hides the image grid and shows the folder list, and the second hides the list and
		// the chooser. With nothing open, a confirmation dialog is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (filterFlipper.getVisibility() == View.VISIBLE
					|| chooseImageFlipper.getVisibility() == View.VISIBLE
					|| textFlipper.getVisibility() == View.VISIBLE) {
				if (filterFlipper.getVisibility() == View.VISIBLE) {
					hideFlipper(filterFlipper, R.anim.slide_out_bottom);
				}
				if (textFlipper.getVisibility() == View.VISIBLE) {
					hideFlipper(textFlipper, R.anim.fade_out);
				}
				if (imageGrid.getVisibility() == View.VISIBLE) {
					imageGrid.setVisibility(View.GONE);
					folderList.setVisibility(View.VISIBLE);
				} else if (folderList.getVisibility() == View.VISIBLE) {
					folderList.setVisibility(View.GONE);
					chooseImageFlipper.setVisibility(View.GONE);
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setMessage("Do you really want to quit the editing?");
				builder.setCancelable(false)
						.setPositiveButton("Ok", new ExitConfirmListener(this))
						.setNegativeButton("Cancel", new CancelDialogListener(this));
				AlertDialog alert = builder.create();
				alert.show();

			}

			// Back is consumed in both branches, so the default handling never finishes the
			// activity; leaving goes through ExitConfirmListener.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
