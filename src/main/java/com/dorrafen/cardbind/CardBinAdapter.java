/*
 * Supplies the bank rows for BankListPage's list and loads each row's small icon. getView builds a
 * row, colors a marker by card type, fills in the bank name and limits, and looks for the icon in
 * the app cache directory under the last path segment of its URL. On a miss it posts an
 * ImageDownloadTask whose result comes back through onDownloaded. onDownloaded writes the bytes to
 * that same cache file, so later rows read the icon from disk, then decodes the bytes and puts the
 * bitmap on the task's ImageView.
 */
package com.dorrafen.cardbind;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.download.DownloadListener;
import com.dorrafen.download.DownloadTask;
import com.dorrafen.download.ImageDownloadTask;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

final class CardBinAdapter extends BaseAdapter implements DownloadListener {
	/**
	 * The raw list is kept as the page's own list object, so a sort done by the page shows up
	 * after notifyDataSetChanged.
	 */
	public CardBinAdapter(BankListPage page, List cards) {
		this.page = page;
		this.cards = cards;
	}

	private BankListPage page;
	private List<CardBinInfo> cards;

	@Override
	public final void onDownloaded(DownloadTask task, Object sources) {
		if (sources instanceof byte[]) {
			byte[] mSources = (byte[]) sources;
			String imageUrl = task.getUrl();
			// Uses the same naming rule as getView's lookup, for example "img/x.png" becomes
			// "x.png", so two URLs that end in the same name share one cache file.
			String filename = imageUrl.substring(imageUrl.lastIndexOf('/') + 1, imageUrl.length());
			File saveDir = page.getContext().getCacheDir();
			if (!saveDir.exists()) {
				saveDir.mkdir();
			}

			try {
				File file = new File(saveDir.getAbsolutePath(), filename);
				if (!file.exists()) {
					file.createNewFile();
				}
				// Overwrites any existing file. A write failure is only printed, and decoding
				// below still works from the bytes in memory.
				FileOutputStream outStream = new FileOutputStream(file);
				outStream.write(mSources);
				outStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				Bitmap bmp = BitmapFactory.decodeByteArray(((byte[]) (mSources)), 0, ((byte[]) (mSources)).length);
				if (bmp != null) {
					ResLoader.managePic(task.getUrl(), bmp);
					ImageDownloadTask imageTask = (ImageDownloadTask) task;
					// The cast relies on the task having been created by getView as an
					// ImageDownloadTask.
					imageTask.imageView.setImageBitmap(bmp);
				} else {
					Log.e("ResLoader", (new StringBuilder(String.valueOf(task.getUrl()))).append(" download or decode error!").toString());
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the CardBinInfo, so callers that need the card
		// must read it from the list.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View converView, ViewGroup parent) {
		// converView is ignored, so every call builds a new row view.
		View view = null;
		Object object = ResLoader.getLayout(R.layout.abs__list_menu_item_checkbox);
		if (object instanceof Integer)
			view = LayoutInflater.from(page.activity).inflate(((Integer) object).intValue(), null);
		else
			view = (View) object;
		CardBinInfo cardInfo = cards.get(position);
		View folderButton = view.findViewById(R.color.tab_unselect_blue);
		if ("DEBIT_CARD".equals(cardInfo.cardType)) {
			folderButton.setBackgroundColor(ResLoader.getColor(R.anim.fade_in));
		} else {
			folderButton.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_top_in));
		}
		final ImageView mLeftImage = ((ImageView) (view).findViewById(R.color.txt_click_color));
		// Only icon URLs ending in .png or .jpg are looked up or downloaded; any other value
		// leaves the ImageView as the layout set it.
		if (cardInfo.smallIcon != null && (cardInfo.smallIcon.endsWith(".png") || cardInfo.smallIcon.endsWith(".jpg"))) {
			try {
				String mIconPic = cardInfo.smallIcon;
				Bitmap bitmap = null;
				File saveDir = page.getContext().getCacheDir();
				String filename = mIconPic.substring(mIconPic.lastIndexOf('/') + 1, mIconPic.length());
				File file = new File(saveDir.getAbsolutePath(), filename);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					// If the cached file does not decode, bitmap stays null and the icon is
					// downloaded again below.
					ResLoader.managePic(mIconPic, bitmap);
				}

				if (bitmap != null) {
					mLeftImage.setImageBitmap(bitmap);
				} else {
					ImageDownloadTask task = new ImageDownloadTask(this, page.activity, cardInfo.smallIcon, mLeftImage);
					// Posted to the page's queue instead of running here; the result arrives in
					// onDownloaded.
					page.post(task);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		// 银行名称
		((TextView) (view).findViewById(R.color.app_title_blue)).setText(cardInfo.bankName);
		// 单笔限额
		((TextView) (view).findViewById(R.color.word_default_color)).setText("笔限 " + cardInfo.singleMaxAmount);
		// 单日限额
		((TextView) (view).findViewById(R.color.word_click_color)).setText("日限 " + cardInfo.dailyMaxAmount);
		return view;
	}
}
