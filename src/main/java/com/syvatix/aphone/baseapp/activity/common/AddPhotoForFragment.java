/*
 * Does the same job as AddPhoto for a support Fragment: the dialog starts the picker or camera
 * through the fragment, so results arrive in that fragment's onActivityResult, which passes them
 * to GetImage. GetImage resolves a file path as AddPhoto does, and startClip opens
 * CropImageActivity under PICTURE_SELECT, sending only the status and file. Camera paths end in
 * ".jpeg" and are stored under the same "sp_tmpfile" key "addPhotoName" that AddPhoto uses, so
 * whichever class called getFilename last decides the stored path. copyToFile also serves AddPhoto
 * for documents that are not media images.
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
import android.support.v4.app.Fragment;

import com.syvatix.aphone.baseapp.APPProxy;
import com.syvatix.aphone.baseapp.util.MyStorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * fragment页面通用方法类
 */
public class AddPhotoForFragment {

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
	 * Index 2 is delete only in this update menu. Cancel matches no case in either menu and just
	 * closes the dialog.
	 */
	private final static CharSequence[] itemsUpdate = { "本地相册", "手机拍照", "删除图片", "取消" };
	// 本地保存地址
	private static SharedPreferences sp = APPProxy.ctx.getSharedPreferences("sp_tmpfile", Activity.MODE_PRIVATE);

	/**
	 * 取得图片的弹出层
	 * 
	 * @param fm
	 *            当前fragment
	 * @param isAdd
	 *            增加还是更新 true:增加 false:更新
	 */
	@SuppressLint("NewApi")
	public static void take(final Fragment fm, final boolean isAdd) {
		// 当前已有图片显示删除 更新图片显示
		// isAdd true:增加照片 false:更新图片
		AlertDialog dlg = new AlertDialog.Builder(fm.getActivity()).setTitle("选择图片").setItems(isAdd ? itemsAdd : itemsUpdate, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				// 从相册获取一张照片
				case 0:
					Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
					// 若大于4.4
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						// From API 19 on, the picker returns a document uri whose id getImagePath
						// parses.
						getImage = new Intent(Intent.ACTION_OPEN_DOCUMENT);
					}
					getImage.addCategory(Intent.CATEGORY_OPENABLE);

					getImage.setType("image/*");
					// Started through the fragment so the result reaches the fragment's
					// onActivityResult rather than only the activity's.
					fm.startActivityForResult(getImage, REQUEST_PICTURE);

					break;
				// 摄像头获取一张照片
				case 1:
					Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

					// Also records the path in preferences, so GetImage can restore it if filePath
					// is empty when the camera returns.
					filePath = getFilename();
					File out = new File(filePath);
					if (out.exists()) {
						out.delete();
					}

					Uri uri = Uri.fromFile(out);
					getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.1D);
					fm.startActivityForResult(getImageByCamera, REQUEST_CAMERA);

					break;
				// 当前已有图片显示删除 更新图片显示
				// isAdd true:增加图片 false:更新图片
				case 2:
					// In update mode the fragment must implement IPhotoUpdatePage, or this cast
					// throws ClassCastException.
					if (!isAdd)
						((IPhotoUpdatePage) fm).delPicture();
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
	 *            fragment 当前fragment
	 * @param data
	 *            图片数据
	 * @param requestCode
	 *            从何种方式选择图片(照相机,从相册)
	 * @param status
	 *            裁剪的大小 status 1:用户头像 2：相册大图 3：拍立得
	 */
	public static void GetImage(Fragment at, Intent data, int requestCode, int status) {
		String path = "";
		// 拍摄照片
		if (requestCode == REQUEST_CAMERA) {
			if (filePath.equals("")) {
				// If nothing was saved, this gives "", and the empty path is passed on to
				// cropping.
				filePath = sp.getString("addPhotoName", "");
			}
			path = filePath;
		}
		// 从相册选择
		else if (requestCode == REQUEST_PICTURE) {
			Uri uri = data.getData();
			// Null when the uri cannot be resolved to a file.
			path = getImagePath(at, uri);
		}

		// 进入裁剪页面
		startClip(at, path, status);
	}

	@SuppressLint("NewApi")
	/**
	 * 进入裁剪页面
	 * @param fm
	 *            当前fragment
	 * @param file
	 *            当前file
	 * @param status
	 *            裁剪的大小 status 1:用户头像 2：相册大图 3：拍立得
	 */
	public static void startClip(Fragment fm, String file, int status) {
		// No request code or upload mode is sent, so CropImageActivity falls back to
		// REQUEST_PICTURE and 0. It therefore saves the crop under a new name from
		// AddPhoto.getFilename instead of overwriting the camera file.
		Intent it = new Intent();
		it.setClass(fm.getActivity(), CropImageActivity.class);
		it.putExtra("STATUS", status);
		it.putExtra("FILE", file);

		fm.startActivityForResult(it, PICTURE_SELECT);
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
		// For example, time 12345 gives "<root>/pocketbaby/12345.jpeg".
		String fileName = path + Long.toString(time) + ".jpeg";

		sp.edit().putString("addPhotoName", fileName).commit();
		return fileName;
	}

	/**
	 * Returns the uri path if that file exists. Otherwise it queries the media store by document
	 * id, or copies non-image documents, and yields null if anything throws.
	 */
	@SuppressLint("NewApi")
	/**
	 * 解析出图片路径
	 * @param fm 当前fragment
	 * @param uri 图片uri
	 * @return 图片路径
	 */
	private static String getImagePath(Fragment fm, Uri uri) {
		String path = uri.getPath();
		File file = new File(path);
		if (!file.exists()) {
			try {
				if (Build.VERSION.SDK_INT >= 19) {
					String wholeID = DocumentsContract.getDocumentId(uri);
					// Documents without an "image:" id are copied into the work directory and that
					// copy's path is returned.
					if (!wholeID.startsWith("image:")) {
						return copyToFile(fm.getActivity(), uri);
					}
					// 使用':'分割
					String id = wholeID.split(":")[1];
					String[] column = { MediaStore.Images.Media.DATA };
					// where id=${id}
					String sel = MediaStore.Images.Media._ID + "=?";
					Cursor cursor = fm.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[] { id }, null);
					int columnIndex = cursor.getColumnIndex(column[0]);
					if (cursor.moveToFirst()) {
						path = cursor.getString(columnIndex);
					}
					cursor.close();
				} else {
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = fm.getActivity().managedQuery(uri, projection, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					path = cursor.getString(column_index);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Also covers an IOException from copyToFile.
				path = null;
			}
		}

		return path;
	}

	/**
	 * Copies the content behind a non-media document uri into a new file in the work path.
	 */
	static String copyToFile(Activity activity, Uri uri) throws IOException {
		// Named by the current time, e.g. 12345 gives "<root>/pocketbaby/12345.jpeg". A second
		// copy in the same millisecond would reuse the same name.
		String target = CreateWorkPath() + Long.toString(System.currentTimeMillis()) + ".jpeg";
		InputStream in = activity.getContentResolver().openInputStream(uri);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[8192];
				int n;
				// Copies in 8192-byte chunks until read reports end of stream with -1.
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				// The nested finally blocks close the output and then the input even when a read
				// or write throws, and that exception still reaches the caller.
				out.close();
			}
		} finally {
			in.close();
		}
		return target;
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

		File dirname = new File(rootPath);
		boolean bFlag = dirname.exists();

		if (!bFlag) {
			// Creates the directory and any missing parents on first use.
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

		// Uses the mounted external storage root, otherwise the path from
		// MyStorageManager.getSDCard.
		return sdDir != null ? sdDir.toString() : new MyStorageManager(APPProxy.ctx).getSDCard();
	}

}
