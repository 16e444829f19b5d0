/*
 * Drives one screen with two panels, phone login and the first step of registration, switched by
 * the from field. Click handlers validate the phone and password, copy them into the mobile and
 * password fields, pick a DoWork value and call doWork(). doWork() puts an HttpItem on the shared
 * queue: get() makes the server calls, and update() reads item.msgBag to show an error or go on. A
 * successful login saves the phone and the AES-encrypted password, registers push and chat
 * identities, and then closes the screen. A free number in register mode opens the validation-code
 * screen.
 */
package com.syvatix.aphone.baseapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.user.Register_CheckValidateCode;
import com.syvatix.aphone.baseapp.activity.user.Register_ForgetPwd;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.circlemarket.Notice;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.model.user.msgEntity.UserCheckBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.AESEncryptor;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.Security;
import com.syvatix.aphone.baseapp.util.Validater;

/**
 * 功能描述：
 *用户登录
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends ThreadActivity {
	/**
	 * Preferences file "passwordFile" with keys "mobile" and "password"; read when the view is set
	 * up and in the text watcher, written only after a successful login.
	 */
	private SharedPreferences sp; // 密码
	private ImageButton btnReturn;
	private TextView txtNext;// 忘记密码、下一步
	private TextView txtLogin;
	private TextView txtReigster;
	private Button btnLogin;
	private LinearLayout boxIsLogin;// 登录界面
	private LinearLayout boxIsRegister;// 注册面板
	private RelativeLayout BoxLogin;
	private RelativeLayout BoxReigster;

	private TextView txtService;//服务协议

	private AutoCompleteTextView loginMobile;// 登录手机号
	private EditText edtLoginPwd;// 登录密码

	private EditText edtRegiterMobile;// 注册手机号
	private EditText edtRegisterPwd;// 注册密码

	/**
	 * 1 shows the login panel, any other value the register panel; set from the intent extra
	 * "type" and by the tab clicks, and the txtNext handler branches on it.
	 */
	private int from = 1;

	private String lastMobile;//最后读取的手机

	/**
	 * 工作类型
	 *
	 */
	public enum DoWork {
		LOGIN,//登录
		GETCODE,//发送验证码
		GETNOTICECOUNT;//消息提醒
	}

	/**
	 * Set by a click handler just before doWork() is called; it selects which request doWork()
	 * builds.
	 */
	private DoWork doWork;
	/**
	 * The callbacks read mobile and password when they run, not the EditText contents, so they see
	 * whatever the last click handler stored here.
	 */
	private String mobile = "";
	private String password = "";

	/* (non-Javadoc) 
	 * @see com.syvatix.aphone.baseapp.activity.ThreadActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before setListener, because the listeners are attached to views looked
		// up there.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initView();
		setListener();
		initData();
	}

	/** 
	* @Description: 初始化控件
	* @return void
	* @throws 
	*/
	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		txtNext = (TextView) findViewById(R.id.txt_next);
		BoxLogin = (RelativeLayout) findViewById(R.id.box_login);
		BoxReigster = (RelativeLayout) findViewById(R.id.box_register);
		boxIsLogin = (LinearLayout) findViewById(R.id.box_islogin);
		boxIsRegister = (LinearLayout) findViewById(R.id.box_isregister);
		txtLogin = (TextView) findViewById(R.id.txt_login);
		txtReigster = (TextView) findViewById(R.id.txt_register);
		// 登录
		loginMobile = (AutoCompleteTextView) findViewById(R.id.edt_loginmobiles);
		edtLoginPwd = (EditText) findViewById(R.id.edt_loginpwd);
		// 注册
		edtRegiterMobile = (EditText) findViewById(R.id.edt_registermobile);
		edtRegisterPwd = (EditText) findViewById(R.id.edt_registerpwd);
		btnLogin = (Button) findViewById(R.id.btn_login);
		txtService = (TextView) findViewById(R.id.txt_registerservice);

		// Example: extra type=2 opens the register panel; with no extra the default 1 opens the
		// login panel.
		from = getIntent().getIntExtra("type", 1);// 默认为登录
		if (from == 1) {
			boxLogin();
		} else {
			boxReigster();
		}

		sp = this.getSharedPreferences("passwordFile", MODE_PRIVATE);
		lastMobile = sp.getString("mobile", "");
		// The empty-string default means no phone was saved, so the field is left blank.
		if(!lastMobile.equals("")){
			loginMobile.setText(lastMobile);// 显示最后一次登录手机号
		}
		//触笔键盘
		GeneralUtil util=new GeneralUtil();
		util.Upkeyboard(loginMobile);
		// With threshold 2 the suggestion list appears only once two or more characters are typed.
		loginMobile.setThreshold(2);//下拉框出现字符长度，2已上显示下拉框
		// 初始化下载队列
		this.mHttpQueue = HttpQueue.getInstance();
	}

	/** 
	* @Description: 初始化数据
	* @return void
	* @throws 
	*/
	private void initData() {

	}

	/** 
	* @Description: 设置监听器
	* @return void
	* @throws 
	*/
	private void setListener() {
		// 返回
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});

		//加载登录手机号下拉框
		loginMobile.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Rebuilt on every change from the single saved number, so the dropdown offers at
				// most that one entry.
				String[] arMobile = { sp.getString("mobile", "") };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this,android.R.layout.simple_list_item_1,arMobile);
				loginMobile.setAdapter(adapter);//手机列表适配下赋值
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		
		// 登录界面
		BoxLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Updating from here makes the txtNext handler act for the panel now shown.
				from = 1;
				boxLogin();
			}
		});
		// 注册界面
		BoxReigster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				from = 2;
				boxReigster();
			}
		});
		// 下一步
		txtNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only the register branch uses these values; in login mode the button opens the
				// forgot-password screen.
				mobile = edtRegiterMobile.getText().toString().trim(); // 手机
				password = edtRegisterPwd.getText().toString();// 密码
				if (from == 1) {
					Intent it = new Intent();
					it.setClass(LoginActivity.this, Register_ForgetPwd.class);
					startActivity(it);
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);

				} else {
					// The phone is checked first and then the password; the first failure shows a
					// toast and nothing is sent.
					if (!Validater.isMobileNumber(mobile)) {
						toastMessage("请输入有效手机号码");
					} else if (!Validater.isNumbersAndLetters(password)) {
						toastMessage("请输入数字和字母组成的密码(长度为6至12位)");
					} else {
						doWork = DoWork.GETCODE;
						doWork();
					}
				}
			}
		});

		// 登录
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mobile = loginMobile.getText().toString().trim(); // 手机
				password = edtLoginPwd.getText().toString();// 密码
				// Same two checks as registration, applied to the login fields.
				if (!Validater.isMobileNumber(mobile)) {
					toastMessage("请输入有效手机号码");
				} else if (!Validater.isNumbersAndLetters(password)) {
					toastMessage("请输入数字和字母组成的密码(长度为6至12位)");
				} else {
					doWork = DoWork.LOGIN;
					doWork();
				}
			}
		});

		//服务协议
		txtService.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it=new Intent();
				it.putExtra("titleName", "服务协议");
				it.setClass(LoginActivity.this, Register_ServiceContract.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
			}
		});
	}

	/** 
	* @Description: 登录选项区
	* @return void
	* @throws 
	*/
	private void boxLogin() {
		// Mirrors boxReigster: shows one panel, hides the other, highlights the chosen tab and
		// relabels txtNext as "forgot password?".
		boxIsLogin.setVisibility(View.VISIBLE);
		boxIsRegister.setVisibility(View.GONE);
		BoxLogin.setBackgroundResource(R.color.yellew_b);
		BoxReigster.setBackgroundResource(R.drawable.corners_2_stroke_1);
		txtNext.setText("忘记密码?");
		txtLogin.setTextColor(getResources().getColor(R.color.white));
		txtReigster.setTextColor(getResources().getColor(R.color.black));
	}

	/** 
	* @Description: 注册选项区
	* @return void
	* @throws 
	*/
	private void boxReigster() {
		boxIsRegister.setVisibility(View.VISIBLE);
		boxIsLogin.setVisibility(View.GONE);
		// In register mode the same txtNext view becomes the "next" step that starts the existence
		// check.
		txtNext.setText("下一步");
		BoxReigster.setBackgroundResource(R.color.yellew_b);
		BoxLogin.setBackgroundResource(R.drawable.corners_2_stroke_1);
		txtReigster.setTextColor(getResources().getColor(R.color.white));
		txtLogin.setTextColor(getResources().getColor(R.color.black));
	}

	/* (non-Javadoc) 
	 * @see com.syvatix.aphone.baseapp.activity.ThreadActivity#doWork()
	 */
	@Override
	public void doWork() {
		// The dialog opens before the request is built; each update() calls updateProgressDialog
		// to dismiss or refresh it.
		this.showProgressDialog("处理进程...");
		final HttpItem item;
		switch (doWork) {
		case LOGIN:
			// The callbacks refer to item, which is why it is final; update() takes the result
			// from item.msgBag.
			item = new HttpItem();
			item.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();//升级下载进度条
					if (!item.msgBag.isOk) {
						toastMessage(item.msgBag.message);
					} else {
						// The phone is committed before encryption, so if encrypt throws, only the
						// stack trace is printed and the number is still saved without a password.
						sp.edit().putString("mobile", mobile).commit();
						try {
							sp.edit().putString("password", AESEncryptor.encrypt(password)).commit();// 加密密码存入本地
						} catch (Exception e) {
							e.printStackTrace();
						}						
						//登录推送用
						JPushInterface.setAliasAndTags(LoginActivity.this, String.valueOf(UserInfo.getUserID()), null);
						// The chat username is the user ID, and the chat password is the MD5 of
						// the ID followed by a fixed suffix, so it can be derived again on any
						// login without being stored.
						login(Long.toString(UserInfo.getUserID()),Security.GetMD5Code(Long.toString(UserInfo.getUserID())+"CHAT_PASSWORD_SALT"));
						messageToast();
						// The screen closes without waiting for chat login; its callbacks arrive
						// later through runOnUiThread.
						finish();
					}
				}

				/* (non-Javadoc) 
				 * @see com.syvatix.aphone.baseapp.net.HttpCallback#get()
				 */
				@Override
				public MessageBag get() {
					// The notice count is fetched only after a successful login. Example: login ok
					// but count fails, so isOk becomes false and status and message come from the
					// count, so update() toasts that message and saves nothing.
					MessageBag msgBag = new User().login(mobile, password);
					if (msgBag.isOk) {
						MessageBag noticeBag= new Notice().getCount();
						if(!noticeBag.isOk)
						{
							msgBag.isOk=false;
							msgBag.status=noticeBag.status;
							msgBag.message=noticeBag.message;
						}
					}
					return msgBag;
				}
			};
			this.mHttpQueue.downloadBeforeClean(item);
			break;
		case GETCODE:
			item = new HttpItem();
			item.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag.message);
					} else {
						// The cast expects User.isExists to return a UserCheckBag. isExist true
						// shows a tip; otherwise the phone and password are passed on to the
						// validation-code screen.
						if (((UserCheckBag) item.msgBag).isExist) {
							tipMessage("该号码已被注册");
						} else {
							Intent it = new Intent();
							it.putExtra("mobile", mobile);
							it.putExtra("password", password);
							it.setClass(LoginActivity.this,
									Register_CheckValidateCode.class);
							startActivity(it);
							overridePendingTransition(R.anim.push_right_in,
									R.anim.push_left_out);
						}
					}
				}

				/* (non-Javadoc) 
				 * @see com.syvatix.aphone.baseapp.net.HttpCallback#get()
				 */
				@Override
				public MessageBag get() {
					return new User().isExists(mobile, password);
				}
			};
			this.mHttpQueue.download(item);
			break;
		default:
			break;
		}
	}

	/**
	 * 启动震动,开线程，防止页面卡住
	 */
	private void messageToast(){
		// Runs the delay off the UI thread so the alert does not block it, even though the
		// activity has just called finish().
		new MyTask().execute();
	}

	/**
	 * Sleeps in the background, then in onPostExecute on the UI thread vibrates and plays the
	 * default notification sound when there are notices.
	 */
	private class MyTask extends AsyncTask<String, Integer ,String>{
		/* (non-Javadoc) 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {
			// 延时后再提示
			try{
				// A 2500 ms delay; if the sleep is interrupted, the exception is logged and the
				// alert still follows.
				Thread.sleep(2500);
			}catch(Exception e){
				Log.write(e);
			}
			return null;
		}

		/* (non-Javadoc) 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only when UserInfo.getNoun() is above zero; at zero the task ends silently.
			if(UserInfo.getNoun()>0){
				try{
					Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
					// Vibrates for 700 ms; any exception from the vibrator or ringtone calls is
					// caught and logged so the alert cannot crash the app.
					vibrator.vibrate(700);
					Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); 
					Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification); 
					r.play();
				}catch(Exception e){
					Log.write(e);
				}
			}

		}
	}


	/**
	 * Logs into the chat service asynchronously. Success does nothing more; on error a toast with
	 * the server message is posted on the UI thread, using the application context since the
	 * activity may already be finished.
	 */
	private void login(String userName,String pwd) {
		//用户登录
		EMChatManager.getInstance().login(userName, pwd, new EMCallBack() {//回调
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(final int code, final String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						try{
							Toast.makeText(getApplicationContext(), "启动聊天服务失败，请尝试重新登陆:"+ message, Toast.LENGTH_SHORT).show();
						}catch(Exception e){

						}
					}
				});
			}
		});
	}
}
