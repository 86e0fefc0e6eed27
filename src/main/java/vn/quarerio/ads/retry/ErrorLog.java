/*
 * Logs a failed request with its stack trace under tag RetryHandler.
 */
package vn.quarerio.ads.retry;

import android.util.Log;

class ErrorLog {
	static void loge(Throwable error) {
		Log.e("RetryHandler", "request failed", error);
	}
}
