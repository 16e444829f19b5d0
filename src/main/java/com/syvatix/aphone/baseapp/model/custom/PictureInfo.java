package com.syvatix.aphone.baseapp.model.custom;

/**
 * Pairs an image URL with a selection flag that starts false.
 */
public class PictureInfo {
	public String imgUrl;
	public boolean isSelect=false;
}
