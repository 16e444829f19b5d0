/*
 * Shows a chosen picture under a crop frame, lets the user pan, pinch-zoom and rotate it, and
 * saves the framed part as a square image. onCreate reads the extras sent by AddPhoto or
 * AddPhotoForFragment and loads the bitmap. A delayed handler message then displays it and fits it
 * to the view. Touch handling updates the shared matrix, which positions the image on screen and
 * which doClip later uses to map the view's clip rectangle back to bitmap pixels. Confirming saves
 * the result and returns its path in "imagePath" with RESULT_OK.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.ImageHelper;

/**
 * 裁剪页面
 */
public class CropImageActivity extends ThreadActivity implements OnTouchListener {
	// 返回
	private ImageView btnReturn;
	// 顺时针旋转
	private Button btnRotation;
	// 确认提交
	private Button btnOK;

	// 裁剪相关
	// 裁剪图片展示
	private ImageZoomView imgSelect;

	/**
	 * The working bitmap. Each rotation replaces it, and doClip cuts from it.
	 */
	private Bitmap bmp = null;
	// 取得图片路径
	private String imagePath;
	// 新生成的图片
	private Bitmap bm = null;
	// 请求相机常数
	public static final int REQUEST_CAMERA = 21001;
	// 本地请求相册常数
	public static final int REQUEST_PICTURE = 21002;
	// 上传方式，为1时另存为新文件
	private int isCustomUpload;

	// 请求类型
	private int requestCode;

	// 裁剪状态0原图1头像2相册大图，默认为0
	private int status = 0;

	// 拖动和裁剪相关变量
	private Matrix matrix = new Matrix();
	/**
	 * Holds the matrix as it was when the gesture began. Moves and zooms are applied to a fresh
	 * copy of it, so per-event changes do not pile up.
	 */
	private Matrix savedMatrix = new Matrix();

	private final int NONE = 0;// 初始状态
	private final int DRAG = 1;// 拖动
	private final int ZOOM = 2;// 缩放
	private int mode = NONE;

	private PointF start = new PointF();// 初始坐标
	private PointF mid = new PointF();// 中心坐标
	/**
	 * Distance between the two fingers when the second one touched down. Zoom scales by the new
	 * distance divided by this one.
	 */
	private float oldDist = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_image_crop);
		this.InitView();
		this.initData();
		// The delay gives the layout time to give imgSelect its size before setViewSize reads
		// getWidth and getHeight.
		handler.sendEmptyMessageDelayed(0, 800);
	}

	/**
	 * 初始化界面信息
	 */
	private void InitView() {
		btnReturn = ((ImageView) this.findViewById(R.id.btn_return));
		btnRotation = ((Button) this.findViewById(R.id.btn_Rotation));
		btnOK = ((Button) this.findViewById(R.id.btn_OK));

		imgSelect = ((ImageZoomView) this.findViewById(R.id.imgSelect));

		btnReturn.setOnClickListener(btnRetrun_OnClick);
		btnRotation.setOnClickListener(OnClick_Rotation);
		btnOK.setOnClickListener(OnClick_OK);
		imgSelect.setOnTouchListener(this);
		imgSelect.setLongClickable(true);
	}

	/**
	 * 初始化数据信息
	 */
	private void initData() {
		// 解析出要显示的图片
		Intent it = getIntent();
		status = it.getIntExtra("STATUS", 0);
		imagePath = it.getStringExtra("FILE");
		isCustomUpload = it.getIntExtra("ISCUSTOMUPLOAD", 0);
		// Defaults to REQUEST_PICTURE, which is what happens with AddPhotoForFragment because it
		// sends no request code. Saving then always goes to a new file.
		requestCode = it.getIntExtra("REQUESTCODE", REQUEST_PICTURE);

		this.bmp = ImageHelper.getImageByPath(imagePath);

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 加载图片
				imgSelect.setImageBitmap(bmp);
				imgSelect.setVisibility(View.VISIBLE);
				imgSelect.setStatus(status);
				setViewSize();
				break;

			default:
				break;
			}
		};
	};

	private OnClickListener btnRetrun_OnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			back();
		}
	};

	@Override
	public void back() {
		setBackDirectionToBottom();
		super.back();
	}

	private OnClickListener OnClick_Rotation = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (bmp != null) {
				// After turning the bitmap 90 degrees, matchView refits it, because the width and
				// height have swapped.
				bmp = ImageHelper.rotate(bmp, 90);
				imgSelect.setImageBitmap(bmp);
				matchView();
			}
		}
	};

	private OnClickListener OnClick_OK = new OnClickListener() {
		@Override
		public void onClick(View v) {
			bm = doClip();
			// 相册选择的图片另存为新文件
			if (requestCode == REQUEST_PICTURE || isCustomUpload == 1) {
				imagePath = AddPhoto.getFilename();
			}

			ImageHelper.saveBitmap(bm, imagePath);
			Intent it = new Intent();
			it.putExtra("imagePath", imagePath);
			setResult(Activity.RESULT_OK, it);
			back();
		}
	};

	/**
	 * 两指距离
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Straight-line distance between pointers 0 and 1, e.g. offsets 3 and 4 give 5.
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 取两指中点
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starts from the view's current matrix, so a new drag continues from wherever the
			// last gesture left the image.
			matrix.set(imgSelect.getImageMatrix());// 获取当前缩放值
			savedMatrix.set(matrix);

			// 设置初始坐标
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// A second finger closer than 10 px to the first is ignored, and the gesture stays a
			// drag.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 拖拉
			if (mode == DRAG) {
				float x = event.getX() - start.x;
				float y = event.getY() - start.y;// 得到x,y的移动距离
				matrix.set(savedMatrix);
				matrix.postTranslate(x, y);
			}
			// 两指放大
			else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// For example, fingers moving from 100 px to 200 px apart give scale 2,
					// applied around the midpoint saved at pointer down.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of two fingers stops all movement until the next ACTION_DOWN, so the
			// remaining finger does not drag.
			mode = NONE;
			break;
		}

		imgSelect.setImageMatrix(matrix);
		// Returning false leaves the event unconsumed, so other handlers on the view, such as its
		// long-click handling, still receive it.
		return false;
	}

	/**
	 * 裁剪图片
	 * 
	 * @return 裁剪后的图片
	 */
	private Bitmap doClip() {
		// 原图
		if (status == 0) {
			// Status 0 keeps the full picture, so bm and bmp then refer to the same bitmap.
			return bmp;
		}

		// Output side length: 640 for status 2, otherwise 200.
		int corpSize = 200;
		if (status == 2) {
			corpSize = 640;
		}

		// status 1:用户自定义 2相册大图 3拍立得城市馆
		float[] values = new float[9];
		matrix.getValues(values);
		float scale = values[Matrix.MSCALE_X]; // 取得放大倍数

		// 图片位置
		float bx = values[Matrix.MTRANS_X] / scale;
		float by = values[Matrix.MTRANS_Y] / scale;

		// 取得背景图信息
		RectF bmpRect = getBmpRect();
		// 裁剪框信息
		RectF showRect = imgSelect.getClipRect();

		RectF clipRect = new RectF();

		clipRect.left = showRect.left / scale - bx;
		clipRect.top = showRect.top / scale - by;

		clipRect.right = clipRect.left + showRect.width() / scale;
		clipRect.bottom = clipRect.top + showRect.height() / scale;

		// Clamps the rectangle to the bitmap, so a frame that extends past the image crops only
		// the part that overlaps it.
		if (clipRect.left < 0)
			clipRect.left = 0;
		if (clipRect.top < 0)
			clipRect.top = 0;

		if (clipRect.right > bmpRect.right)
			clipRect.right = bmpRect.right;
		if (clipRect.bottom > bmpRect.bottom)
			clipRect.bottom = bmpRect.bottom;

		// 裁剪
		Bitmap bmp1 = Bitmap.createBitmap(bmp, (int) clipRect.left, (int) clipRect.top, (int) clipRect.width(), (int) clipRect.height());

		// 设置大小
		Bitmap bmp2 = Bitmap.createScaledBitmap(bmp1, corpSize, corpSize, true);
		// The unscaled intermediate bitmap is freed once the square copy exists.
		bmp1.recycle();

		return bmp2;
	}

	/**
	 * 得到背景图所占大小
	 */
	private RectF getBmpRect() {
		float w = bmp.getWidth();
		float h = bmp.getHeight();
		RectF rect = new RectF(0, 0, w, h);
		return rect;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GeneralUtil.BitmapGC(bm);
		GeneralUtil.BitmapGC(bmp);
	}

	/**
	 * 调整图片尺寸适应控件
	 */
	void setViewSize() {
		try {
			// Fits the whole bitmap in the view and centres it. For a 1080x1920 view and a
			// 2000x1000 bitmap, scale1 0.54 is the smaller, so scale is 0.54, the height is 540
			// and y is (1920-540)/2 = 690. For a 1000x4000 bitmap, scale2 0.48 wins and x is
			// (1080-480)/2 = 300.
			float w1 = imgSelect.getWidth();
			float h1 = imgSelect.getHeight();
			float w2 = bmp.getWidth();
			float h2 = bmp.getHeight();

			float scale1 = w1 / w2;
			float scale2 = h1 / h2;
			float scale = scale1;
			float w = w2 * scale2;
			float h = h2 * scale1;
			float x = 0;
			float y = (h1 - h) / 2;

			if (scale1 > scale2) {
				scale = scale2;
				y = 0;
				x = (w1 - w) / 2;
			}

			matrix.set(imgSelect.getImageMatrix());// 获取当前缩放值
			float[] values = new float[9];
			matrix.getValues(values);
			values[Matrix.MSCALE_X] = scale;
			values[Matrix.MSCALE_Y] = scale;
			values[Matrix.MTRANS_X] = x;
			values[Matrix.MTRANS_Y] = y;
			matrix.setValues(values);

			mid.x = w1 / 2;
			mid.y = h1 / 2;
			imgSelect.setImageMatrix(matrix);
		} catch (Exception e) {
			Log.write(e);
			tipMessage("加载图片错误,请重新选图", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
		}
	}

	/**
	 * Fits the bitmap the same way setViewSize does, but without catching exceptions. It is used
	 * after each rotation.
	 */
	void matchView() {
		float w1 = imgSelect.getWidth();
		float h1 = imgSelect.getHeight();
		float w2 = bmp.getWidth();
		float h2 = bmp.getHeight();

		float scale1 = w1 / w2;
		float scale2 = h1 / h2;
		float scale = scale1;
		float w = w2 * scale2;
		float h = h2 * scale1;
		float x = 0;
		float y = (h1 - h) / 2;

		if (scale1 > scale2) {
			scale = scale2;
			y = 0;
			x = (w1 - w) / 2;
		}

		matrix.set(imgSelect.getImageMatrix());// 获取当前缩放值
		float[] values = new float[9];
		matrix.getValues(values);
		values[Matrix.MSCALE_X] = scale;
		values[Matrix.MSCALE_Y] = scale;
		values[Matrix.MTRANS_X] = x;
		values[Matrix.MTRANS_Y] = y;
		matrix.setValues(values);

		mid.x = w1 / 2;
		mid.y = h1 / 2;
		imgSelect.setImageMatrix(matrix);
	}
}
