package com.syvatix.aphone.baseapp.activity.common;

import android.content.Intent;

/**
 * A screen that takes a picture through AddPhoto: the picture picked or shot (AddPhoto's
 * REQUEST_PICTURE or REQUEST_CAMERA) goes to be cropped, the cropped one (PICTURE_SELECT, its
 * path in "imagePath") is shown.
 */
public interface IPhotoActivity {
	/**
	 * requestCode tells where data came from: AddPhoto's REQUEST_PICTURE or REQUEST_CAMERA.
	 */
	public void cropPhoto(Intent data, int requestCode);
	/**
	 * data holds the cropped picture's path under "imagePath".
	 */
	public void setPicture(Intent data);
}
