package com.syvatix.aphone.baseapp.activity.common;

/**
 * A screen whose pictures AddPhoto can replace or delete: "删除图片" calls delPicture.
 */
public interface IPhotoUpdatePage {
	/**
	 * Called when "删除图片" is chosen in AddPhoto.
	 */
	public void delPicture();
}
