package com.melriza.activity;

import com.google.ads.c_2;

final class ShareAdListener implements c_2 {
	
	final ShareActivity shareActivity;
	
	ShareAdListener(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public final void a() {
		shareActivity.adViewArea.setBackgroundColor(0);
	}
}
