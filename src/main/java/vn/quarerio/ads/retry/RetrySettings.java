/*
 * Static flag shared process-wide; RetryHandlerTest sets it, then resets it after each test.
 */
package vn.quarerio.ads.retry;

/**
 * A non-zero settingsFlag makes RetryHandler retry every failed request.
 */
class RetrySettings {
	static int settingsFlag = 0;
}
