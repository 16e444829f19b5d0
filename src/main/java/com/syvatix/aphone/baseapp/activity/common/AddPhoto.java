/*
 * Lets the user pick a picture from the system document picker or take one with the camera, then
 * hands its file path to CropImageActivity. take shows the menu and starts the picker with
 * REQUEST_PICTURE or the camera with REQUEST_CAMERA. The calling activity passes the returned
 * request code and intent to GetImage, which resolves a path and calls startClip to open cropping
 * under PICTURE_SELECT. The camera path is kept both in the static filePath and under
 * "addPhotoName" in "sp_tmpfile", a key that AddPhotoForFragment also writes.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.syvatix.aphone.baseapp.APPProxy;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.util.MyStorageManager;

import java.io.File;

/**
 * 增加图片操作类
 */
public class AddPhoto {

	/**
	 * 请求相机常数
	 */
	public static final int REQUEST_CAMERA = 21001;
	// 本地请求相册常数
	public static final int REQUEST_PICTURE = 21002;
	// 图片选择后返回码
	public static final int PICTURE_SELECT = 21003;
	// 照片保存地址
	public static String filePath = "";
	// 菜单显示
	private final static CharSequence[] itemsAdd = { "本地相册", "手机拍照", "取消" };
	/**
	 * The delete entry sits at index 2 here, which pushes cancel to index 3. In either menu the
	 * cancel index matches no case in take and only closes the dialog.
	 */
	private final static CharSequence[] itemsUpdate = { "本地相册", "手机拍照", "删除图片", "取消" };
	// 存储SharedPref信息
	public static SharedPreferences sp = APPProxy.ctx.getSharedPreferences("sp_tmpfile", Activity.MODE_PRIVATE);

	/**
	 * 取得图片的弹出层
	 * 
	 * @param at
	 *            当前 at
	 * @param isAdd
	 *            增加还是更新 true:增加 false:更新
	 */
	public static void take(final Activity at, final boolean isAdd) {
		// 当前已有图片显示删除 更新图片显示
		// isAdd true:增加照片 false:更新图片
		AlertDialog dlg = new AlertDialog.Builder(at).setTitle("选择图片").setItems(isAdd ? itemsAdd : itemsUpdate, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) { // 点击事件
				// 从相册获取一张照片
				case 0:
					// From API 19 on, ACTION_OPEN_DOCUMENT is used, and its result uri carries a
					// document id that getImagePath parses.
					Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
					// 若大于4.4
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						getImage = new Intent(Intent.ACTION_OPEN_DOCUMENT);
					}
					getImage.addCategory(Intent.CATEGORY_OPENABLE);

					getImage.setType("image/*");
					at.startActivityForResult(getImage, REQUEST_PICTURE);

					break;
				// 摄像头获取一张照片
				case 1:
					Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
					// getFilename also stores the path in preferences, so GetImage can recover it
					// if this static field is empty again when the camera returns.
					filePath = getFilename();
					File out = new File(filePath);
					if (out.exists()) {
						out.delete();
					}

					Uri uri = Uri.fromFile(out);
					getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.1D);
					at.startActivityForResult(getImageByCamera, REQUEST_CAMERA);

					break;
				// 当前已有图片显示删除 更新图片显示
				// isAdd true:增加图片 false:更新图片
				case 2:
					// In update mode the host activity must implement IPhotoUpdatePage, or this
					// cast throws ClassCastException.
					if (!isAdd)
						((IPhotoUpdatePage) at).delPicture();
					break;
				}
			}
		}).create();
		dlg.show();
	}

	/**
	 * 根据图片位置选择图片进入图片裁剪页面
	 * 
	 * @param at
	 *            当前 at
	 * @param data
	 *            图片数据
	 * @param requestCode
	 *            从何种方式选择图片(照相机,从相册)
	 * @param status
	 *            裁剪的大小 status 0 原图 1:头像 2:相册大图 3：拍立得
	 */
	public static void GetImage(Activity at, Intent data, int requestCode, int status) {
		GetImage(at, data, requestCode, status, 0);
	}

	/**
	 * 根据图片位置选择图片进入图片裁剪页面
	 * 
	 * @param at
	 *            当前 at
	 * @param data
	 *            图片数据
	 * @param requestCode
	 *            从何种方式选择图片(照相机,从相册)
	 * @param status
	 *            裁剪的大小 status 0 原图 1:头像 2:相册大图 3：拍立得
	 * @param isCustomUpload
	 *            0:调整系统标准大小并且上传，1:在不改变系统大小的情况下上次 2:不上传到服务器
	 */
	public static void GetImage(Activity at, Intent data, int requestCode, int status, int isCustomUpload) {
		// If requestCode matches neither constant, path stays empty and the empty path still goes
		// to the crop screen.
		String path = "";
		// 拍摄照片
		if (requestCode == REQUEST_CAMERA) {
			// Falls back to the path saved by getFilename, and yields "" if none was ever saved.
			if (filePath.equals("")) {
				filePath = sp.getString("addPhotoName", "");
			}
			path = filePath;
		}
		// 从相册选择
		else if (requestCode == REQUEST_PICTURE) {
			// data must be non-null here. The resulting path is null when the uri cannot be
			// resolved.
			Uri uri = data.getData();
			path = getImagePath(at, uri);
		}

		startClip(at, path, status, requestCode, isCustomUpload);
	}

	/**
	 * 进入裁剪页面
	 * 
	 * @param at
	 *            当前 at
	 * @param file
	 *            当前file
	 * @param status
	 *            status 1:广用户头像使用 2:相册大图用户使用
	 * @param requestCode
	 *            从何种方式选择图片(照相机,从相册)
	 * @param isCustomUpload
	 *            0:调整系统标准大小并且上传，1:在不改变系统大小的情况下上次 2:不上传到服务器
	 */
	public static void startClip(Activity at, String file, int status, int requestCode, int isCustomUpload) {
		// CropImageActivity reads these extras in initData. Its result returns to at under
		// PICTURE_SELECT, with the saved path in "imagePath".
		Intent it = new Intent();
		it.setClass(at, CropImageActivity.class);
		it.putExtra("STATUS", status);
		it.putExtra("FILE", file);
		it.putExtra("REQUESTCODE", requestCode);
		it.putExtra("ISCUSTOMUPLOAD", isCustomUpload);
		at.startActivityForResult(it, PICTURE_SELECT);
		at.overridePendingTransition(R.anim.push_top_in, R.anim.push_bottom_out);
	}

	/**
	 * 获得文件名
	 * 
	 * @return 文件名称(包含路径)
	 */
	public static String getFilename() {
		// 取得根路径
		String path = CreateWorkPath();
		// 按照当前时间生成图片名称
		long time = System.currentTimeMillis();
		// For example, time 12345 gives "<root>/pocketbaby/12345.jpg".
		String fileName = path + Long.toString(time) + ".jpg";

		sp.edit().putString("addPhotoName", fileName).commit();
		return fileName;
	}

	/**
	 * Uses the caller's name exactly as given, with no time stamp or extension, and records it
	 * under "addPhotoName" like getFilename().
	 */
	public static String getFilename(String name) {
		// 取得根路径
		String path = CreateWorkPath();
		String fileName = path + name;

		sp.edit().putString("addPhotoName", fileName).commit();
		return fileName;
	}

	/**
	 * Returns the uri's own path when it names an existing file. Otherwise it looks the path up in
	 * the media store, or copies non-image documents to a new file. It returns null if any step
	 * throws.
	 */
	@SuppressLint("NewApi")
	/**
	 * 解析出图片路径
	 * @param at 当前 at
	 * @param uri 图片uri
	 * @return 图片路径
	 */
	public static String getImagePath(Activity at, Uri uri) {
		String path = uri.getPath();
		File file = new File(path);
		if (!file.exists()) {
			try {
				if (Build.VERSION.SDK_INT >= 19) {
					String wholeID = DocumentsContract.getDocumentId(uri);
					// Ids not in the "image:" form cannot be looked up by media id, so their
					// content is copied into the work directory instead.
					if (!wholeID.startsWith("image:")) {
						return AddPhotoForFragment.copyToFile(at, uri);
					}
					// 使用':'分割
					String id = wholeID.split(":")[1];
					String[] column = { MediaStore.Images.Media.DATA };
					// where id=${id}
					String sel = MediaStore.Images.Media._ID + "=?";
					Cursor cursor = at.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[] { id }, null);
					int columnIndex = cursor.getColumnIndex(column[0]);
					// With no matching row, path keeps the uri path that was already found not to
					// exist.
					if (cursor.moveToFirst()) {
						path = cursor.getString(columnIndex);
					}
					cursor.close();
				} else {
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = at.managedQuery(uri, projection, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					path = cursor.getString(column_index);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including an IOException from copyToFile, ends in null rather than
				// propagating.
				path = null;
			}
		}

		return path;
	}

	/**
	 * 创建一个目录
	 * 
	 * @return 创建的目录
	 */
	public static String CreateWorkPath() {
		String rootPath;

		// 定义文件存放路径及名称
		rootPath = getSDPath() + "/pocketbaby/";

		// Creates the directory and any missing parents on first use. The returned path ends in a
		// slash, so file names can be appended directly.
		File dirname = new File(rootPath);
		boolean bFlag = dirname.exists();

		if (!bFlag) {
			dirname.mkdirs();
		}
		return rootPath;
	}

	/**
	 * 获取SD卡根目录
	 * 
	 * @return sd根目录
	 */
	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		// 判断sd卡是否存在
		// 获取根目录
		if (sdCardExist)
			sdDir = Environment.getExternalStorageDirectory();

		// Uses the mounted external storage root if there is one, otherwise the path from
		// MyStorageManager.getSDCard.
		return sdDir != null ? sdDir.toString() : new MyStorageManager(APPProxy.ctx).getSDCard();
	}

}
