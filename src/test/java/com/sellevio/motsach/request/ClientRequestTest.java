package com.sellevio.motsach.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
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
 * Job 11: get, post and getBina reach a server on this machine and hand its answer on.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientRequestTest {
	private HttpServer server;
	private String base;
	private String lastRange;
	private String answer;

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
			reply(exchange, 200, exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body);
		});
		server.createContext("/moved", exchange -> {
			lastRange = exchange.getRequestHeaders().getFirst("Range");
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			exchange.getResponseHeaders().add("Location", base + "/echo");
			exchange.sendResponseHeaders(302, -1);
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
		assertEquals("bytes=0-1048575", lastRange);
	}
}
