package com.syvatix.aphone.baseapp;

import apiserver.ApiServer;

import com.syvatix.aphone.baseapp.common.entity.UserInfo;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Runs the stand-in API server on loopback for one test, with replies that the test writes, and
 * points the app at it. The app's background jobs run in order on the test's thread; idle() then
 * shows their results.
 */
public class StandInServer extends ExternalResource {
	/**
	 * The server is given this folder's root, and reply() writes the test's replies as files under
	 * it. So the folder has to exist before the server is built.
	 */
	private final TemporaryFolder folder = new TemporaryFolder();
	private ApiServer server;

	@Override
	protected void before() throws Throwable {
		folder.create();
		server = new ApiServer(folder.getRoot());
		// The app reads its base URL from this property. start() returns the address the server
		// listens on.
		System.setProperty("yzd.root_server_url", server.start());
		// AsyncTask work runs inline on the calling thread. What it posts back to the UI thread
		// waits until idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The user is kept in static fields, which live on from one test to the next.
		UserInfo.clear();
	}

	@Override
	protected void after() {
		server.stop();
		// Cleared, so that a later test without this rule cannot reach a stopped server.
		System.clearProperty("yzd.root_server_url");
		folder.delete();
	}

	/** The reply the server gives at the path from now on. */
	public void reply(String path, String json) throws IOException {
		// Each path gets ".json" added. "/v2_0/user/new/login" becomes
		// <root>/v2_0/user/new/login.json, and mkdirs creates the folders in between.
		File file = new File(folder.getRoot(), path + ".json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	/** A reply that went well, with its data. */
	public void ok(String path, String data) throws IOException {
		// Status 0 with an empty message counts as success. data is spliced in as it stands, so it
		// must be valid JSON itself.
		reply(path, "{\"status\":0,\"message\":\"\",\"data\":" + data + "}");
	}

	/** Logs a user in, as a login reply would. */
	public static void login(long userId, String token) throws Exception {
		UserInfo.valueOf(new org.json.JSONObject().put("userId", userId).put("token", token).put("realName", "用户" + userId));
	}

	/**
	 * The parameters of each request made to the path, as name to value. Tests read them by index,
	 * with the first request at 0.
	 */
	public List<Map<String, String>> requests(String path) {
		return server.requests(path);
	}

	/** Runs what the app's finished jobs posted to the UI thread, and the jobs those start. */
	public static void idle() {
		ShadowLooper.idleMainLooper();
	}
}
