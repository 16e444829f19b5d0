package com.syvatix.aphone.baseapp;

import apiserver.ApiServer;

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
	private final TemporaryFolder folder = new TemporaryFolder();
	private ApiServer server;

	@Override
	protected void before() throws Throwable {
		folder.create();
		server = new ApiServer(folder.getRoot());
		System.setProperty("yzd.root_server_url", server.start());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("yzd.root_server_url");
		folder.delete();
	}

	/** The reply the server gives at the path from now on. */
	public void reply(String path, String json) throws IOException {
		File file = new File(folder.getRoot(), path + ".json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	/** A reply that went well, with its data. */
	public void ok(String path, String data) throws IOException {
		reply(path, "{\"status\":0,\"message\":\"\",\"data\":" + data + "}");
	}

	public List<Map<String, String>> requests(String path) {
		return server.requests(path);
	}

	/** Runs what the app's finished jobs posted to the UI thread, and the jobs those start. */
	public static void idle() {
		ShadowLooper.idleMainLooper();
	}
}
