/*
 * Wraps one static AsyncHttpClient shared by every ClientRequest instance, offering plain GET and
 * POST plus getBina for binary responses. getBina changes client-wide settings: it turns off
 * redirects and sets the user agent. These settings stay in force for later get and post calls
 * through the same client. Results arrive asynchronously on the handlers passed in.
 */
package com.sellevio.motsach.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class ClientRequest {
	private static AsyncHttpClient mClient = new AsyncHttpClient();
	public static final String API_LEFT_MENU = "http://static.relax-radio.example/radio_truyen_left_menu.json";
	public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36";

	public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		mClient.get(url, params, responseHandler);
	}
	public void getBina(Context context, String url, RequestParams params, BinaryHttpResponseHandler responseHandler) {
		mClient.setEnableRedirects(false);
		mClient.setUserAgent(USER_AGENT);
		// Sends the headers from addHeader with every binary request. The context ties the request
		// to it, so the library can later cancel requests by context.
		mClient.get(context, url, addHeader(), params, responseHandler);
	}


	/**
	 * The request is unconditional, whole and to the URL's own host. Accept-Encoding identity asks
	 * for uncompressed bytes.
	 */
	public static Header[] addHeader() {
		// A new array is built on each call, so changing one result does not affect other
		// requests.
		Header[] headers = new Header[]
				{ 
				new BasicHeader("Connection", "keep-alive"), 
				new BasicHeader("Referer", "http://media.audio-cdn.example/truyen-le/chi-don-gian-la-con-muon-viet.mp3"), 
				new BasicHeader("Accept-Encoding", "identity;q=1, *;q=0"), 
				new BasicHeader("Accept", "*/*") 
				};
		return headers;
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		mClient.post(url, params, responseHandler);
	}

}
