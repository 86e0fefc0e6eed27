/*
 * Tests ClientRequest's get, post and getBina against an HttpServer bound to a free local port.
 * /echo answers with the method, query and body, and /moved answers 302 with a Location. /big.png
 * serves 1.5 MiB, checking the Host header and honouring conditional and Range headers. Responses
 * arrive through AsyncHttpResponseHandler callbacks that set answer, which await polls.
 */
package com.sellevio.motsach.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ClientRequest.get, post and getBina reach a server on this machine and hand its answer on.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientRequestTest {
	private HttpServer server;
	private String base;
	private String answer;
	/**
	 * 1536 × 1024 = 1,572,864 bytes.
	 */
	private static final int BIG = 1536 * 1024;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/echo", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) {
				body.write(b);
			}
			// For GET with pose=tree, the query holds the params and the body is empty, which
			// gives GET pose=tree with a trailing space; for POST, the query is null and the body
			// holds them.
			reply(exchange, 200, exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body);
		});
		server.createContext("/moved", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			exchange.getResponseHeaders().add("Location", base + "/echo");
			// Length -1 sends no body; the test expects getBina to report this as a failure with
			// status 302, not to follow Location.
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		// a file from 2013 of 1.5 MiB, served the way a web server does: by the Host asked for,
		// 304 to a copy kept since, only the range asked for
		server.createContext("/big.png", exchange -> {
			Headers asked = exchange.getRequestHeaders();
			String range = asked.getFirst("Range");
			// Without Range, the whole file is sent; with Range bytes=0-99, the last index is 99,
			// so end is 100 bytes.
			int end = range == null ? BIG : Integer.parseInt(range.substring(range.indexOf('-') + 1)) + 1;
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			if (!base.endsWith("//" + asked.getFirst("Host"))) {
				exchange.sendResponseHeaders(404, -1);
			} else if (asked.containsKey("If-Modified-Since") || asked.containsKey("If-None-Match")) {
				exchange.sendResponseHeaders(304, -1);
			} else {
				exchange.sendResponseHeaders(range == null ? 200 : 206, end);
				exchange.getResponseBody().write(new byte[end]);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void reply(HttpExchange exchange, int status, String text) throws java.io.IOException {
		byte[] bytes = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/**
	 * Runs posted callbacks and sleeps 20 ms per round, giving up after 200 rounds, about 4 s; the
	 * assertion that follows then fails on a null answer.
	 */
	private void await() throws InterruptedException {
		for (int i = 0; i < 200 && answer == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void getPostAndGetBinaReachTheServer() throws Exception {
		AsyncHttpResponseHandler text = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				answer = statusCode + " " + new String(responseBody);
			}
		};
		RequestParams params = new RequestParams();
		params.put("pose", "tree");

		new ClientRequest().get(base + "/echo", params, text);
		await();
		assertEquals("200 GET pose=tree ", answer);

		answer = null;
		new ClientRequest().post(base + "/echo", params, text);
		await();
		assertEquals("200 POST null pose=tree", answer);

		answer = null;
		BinaryHttpResponseHandler binary = new BinaryHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				answer = "failure " + statusCode;
			}
		};
		new ClientRequest().getBina(RuntimeEnvironment.getApplication(), base + "/moved", null, binary);
		await();
		assertEquals("failure 302", answer);

		answer = null;
		binary = new BinaryHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				answer = "success " + binaryData.length;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				answer = "failure " + statusCode;
			}
		};
		new ClientRequest().getBina(RuntimeEnvironment.getApplication(), base + "/big.png", null, binary);
		await();
		// Success needs the whole 200 response: a 404, a 304 or a partial range would give another
		// status or length.
		assertEquals("success " + BIG, answer);
	}
}
