package com.dorrafen.micropay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.page.BasePage;
import com.dorrafen.page.PageNavigator;

import java.util.ArrayList;

/**
 * An activity that shows the SDK's pages (com.dorrafen.page): it holds what they share, the pages
 * made so far by number and the numbers of those to go back through.
 */
public class BaseActivity extends Activity {

	public final BasePage.Data pageData = new BasePage.Data();

	public final SparseArray<BasePage> pages = new SparseArray<BasePage>();

	public final ArrayList<Integer> history = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before a subclass's onCreate goes on, so pages made there build their
		// layouts in this activity.
		ResLoader.setContext(this);
	}

	@Override
	public void onBackPressed() {
		BasePage page = PageNavigator.current(this);
		if (page != null) {
			// The page on screen handles back; the activity closes on back by itself only before
			// its first page.
			page.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BasePage page = PageNavigator.current(this);
		// Results without an Intent are not passed on, and the page never gets resultCode.
		if (page != null && data != null) {
			page.onActivityResult(requestCode, data);
		}
	}
}
