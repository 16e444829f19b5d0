package com.syvatix.aphone.baseapp;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: keeps its context for the classes that read settings and preferences before
 * any screen is up, and starts the image loader once.
 */
public class APPProxy extends Application {
	public static Context ctx;

	@Override
	public void onCreate() {
		super.onCreate();
		// Null until the application's onCreate has run.
		ctx = this;
		// The check lets screens also call createImageLoaderInstance without a second init.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	/**
	 * 退出登录: ends the session of the chat service; the caller clears the user's data.
	 */
	public static void logout() {
		com.easemob.chat.EMChatManager.getInstance().logout();
	}
}
