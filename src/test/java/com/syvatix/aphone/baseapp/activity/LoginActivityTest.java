/*
 * Drives the login screen through the StandInServer rule by typing into fields, clicking, and then
 * idling so server replies reach the UI. The tests check which panel and button label show, and
 * what the login and number-check requests carry. They also check what is stored after a
 * successful login and which screen each link starts. Each test starts logged out, since the rule
 * clears the stored user before it runs.
 */
package com.syvatix.aphone.baseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.user.Register_CheckValidateCode;
import com.syvatix.aphone.baseapp.activity.user.Register_ForgetPwd;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static final String LOGIN = "/v2_0/user/new/login";
	private static final String EXISTS = "/v2_0/user/check/exist";

	@Rule
	public StandInServer server = new StandInServer();

	private static LoginActivity open() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static void type(LoginActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Idling after every click lets any request the click started finish and deliver its result
	 * before the next assertion.
	 */
	private static void click(LoginActivity a, int id) {
		a.findViewById(id).performClick();
		StandInServer.idle();
	}

	private static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void panelsSwitchBetweenLoginAndRegister() {
		LoginActivity a = open();
		// The shared button's label tells which panel is active: in the login panel it is the
		// forgotten-password link, and in the register panel it is the next step.
		TextView next = a.findViewById(R.id.txt_next);
		assertEquals(View.VISIBLE, a.findViewById(R.id.box_islogin).getVisibility());
		assertEquals("忘记密码?", next.getText().toString());
		click(a, R.id.box_register);
		assertEquals(View.GONE, a.findViewById(R.id.box_islogin).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.box_isregister).getVisibility());
		assertEquals("下一步", next.getText().toString());
		click(a, R.id.box_login);
		assertEquals(View.VISIBLE, a.findViewById(R.id.box_islogin).getVisibility());
		assertEquals("忘记密码?", next.getText().toString());
	}

	@Test
	public void loginPostsThenKeepsTheUserAndOffersTheMobileNextTime() throws Exception {
		// The login reply carries the token that the follow-up notice-count request must send;
		// that request's count of 3 is then read back from UserInfo.
		server.ok(LOGIN, "{\"userId\":12,\"token\":\"tk12\",\"realName\":\"张三\"}");
		server.ok("/v2_0/notice/news/count", "{\"count\":3}");
		LoginActivity a = open();
		type(a, R.id.edt_loginmobiles, "13812345678");
		type(a, R.id.edt_loginpwd, "abc123");
		click(a, R.id.btn_login);

		assertEquals("13812345678", server.requests(LOGIN).get(0).get("mobile"));
		assertEquals("abc123", server.requests(LOGIN).get(0).get("password"));
		assertEquals("tk12", server.requests("/v2_0/notice/news/count").get(0).get("token"));
		assertEquals(12, UserInfo.getUserID());
		assertEquals(3, UserInfo.getNoun());
		// The mobile is stored for the next visit, while the password is stored in some form other
		// than the typed text.
		SharedPreferences saved = a.getSharedPreferences("passwordFile", 0);
		assertEquals("13812345678", saved.getString("mobile", ""));
		assertNotEquals("abc123", saved.getString("password", "abc123"));
		// The chat login is tried; the stand-in has no chat server.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("启动聊天服务失败"));
		assertTrue(a.isFinishing());

		// A fresh screen fills the mobile field with the stored number, and typing a prefix of it
		// leaves exactly that one suggestion.
		AutoCompleteTextView mobile = open().findViewById(R.id.edt_loginmobiles);
		assertEquals("13812345678", mobile.getText().toString());
		mobile.setText("138");
		assertEquals(1, mobile.getAdapter().getCount());
		assertEquals("13812345678", mobile.getAdapter().getItem(0));
	}

	@Test
	public void loginMistakesAndARefusedLoginKeepTheScreen() throws Exception {
		LoginActivity a = open();
		// With no mobile, and then with a 3-character password, the screen refuses before sending
		// anything, as the empty request list confirms.
		type(a, R.id.edt_loginpwd, "abc123");
		click(a, R.id.btn_login);
		assertEquals("请输入有效手机号码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edt_loginmobiles, "13812345678");
		type(a, R.id.edt_loginpwd, "abc");
		click(a, R.id.btn_login);
		assertEquals("请输入数字和字母组成的密码(长度为6至12位)", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests(LOGIN).isEmpty());

		// A non-zero status with a message is a refused login: the message is toasted, no user is
		// kept, nothing is saved and the screen stays open.
		server.reply(LOGIN, "{\"status\":1,\"message\":\"密码错误\",\"data\":{}}");
		type(a, R.id.edt_loginpwd, "abc124");
		click(a, R.id.btn_login);
		assertEquals(1, server.requests(LOGIN).size());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0, UserInfo.getUserID());
		assertEquals("", a.getSharedPreferences("passwordFile", 0).getString("mobile", ""));
		assertFalse(a.isFinishing());
	}

	@Test
	public void registerChecksTheNumberThenAsksForTheCode() throws Exception {
		LoginActivity a = open();
		click(a, R.id.box_register);
		type(a, R.id.edt_registermobile, "13912345678");
		type(a, R.id.edt_registerpwd, "pass99");
		// The number check runs on the next-step click. A taken number shows an alert and starts
		// no screen, while a free one passes mobile and password on to the code screen.
		server.ok(EXISTS, "{\"isExist\":true}");
		click(a, R.id.txt_next);
		assertEquals("13912345678", server.requests(EXISTS).get(0).get("mobile"));
		assertEquals("该号码已被注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(a).getNextStartedActivity());

		server.ok(EXISTS, "{\"isExist\":false}");
		click(a, R.id.txt_next);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Register_CheckValidateCode.class.getName(), className(next));
		assertEquals("13912345678", next.getStringExtra("mobile"));
		assertEquals("pass99", next.getStringExtra("password"));
	}

	@Test
	public void forgotPasswordAndTheServiceContractOpenTheirScreens() {
		LoginActivity a = open();
		// In the login panel the shared button opens the forgotten-password screen; switching to
		// the register panel exposes the service contract link.
		click(a, R.id.txt_next);
		assertEquals(Register_ForgetPwd.class.getName(), className(shadowOf(a).getNextStartedActivity()));
		click(a, R.id.box_register);
		click(a, R.id.txt_registerservice);
		assertEquals(Register_ServiceContract.class.getName(), className(shadowOf(a).getNextStartedActivity()));
	}
}
