/*
 * Tests RetryHandler.retryRequest with a handler built from 2 and 10, counting error log entries
 * under its tag through ShadowLog. The static RetrySettings flag is reset after each test, so one
 * test's setting cannot leak into another.
 */
package vn.quarerio.ads.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InterruptedIOException;
import java.lang.reflect.Field;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The retry rule. A request it gives up on is logged as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryHandlerTest {
	private final RetryHandler handler = new RetryHandler(2, 10);

	private static int errors() {
		return ShadowLog.getLogsForTag("RetryHandler").size();
	}

	@After
	public void resetFlag() {
		RetrySettings.settingsFlag = 0;
	}

	@Test
	public void retryLimitIsCounted() {
		HttpContext context = new BasicHttpContext();
		// Count 2 is refused without a log entry; count 3 is refused and logged once.
		assertFalse(handler.retryRequest(new NoHttpResponseException("late"), 2, context));
		assertEquals(0, errors());
		assertFalse(handler.retryRequest(new NoHttpResponseException("late"), 3, context));
		assertEquals(1, errors());
	}

	@Test
	public void nonRetriableExceptionsAreGivenUp() {
		HttpContext context = new BasicHttpContext();
		// Timeouts and SSL errors are refused on the first attempt, and each is logged once.
		assertFalse(handler.retryRequest(new InterruptedIOException("timeout"), 1, context));
		assertFalse(handler.retryRequest(new SSLException("handshake"), 1, context));
		assertEquals(2, errors());
	}

	@Test
	public void settingsFlagRetriesEveryFailure() throws Exception {
		Field field = RetryHandler.class.getDeclaredField("lookupStrings");
		field.setAccessible(true);
		HttpContext context = new BasicHttpContext();
		// The third entry of the private lookupStrings array, read by reflection, is set as a
		// context attribute; with the flag also set, even an SSL error at count 9 is retried.
		context.setAttribute(((String[]) field.get(null))[2], Boolean.TRUE);
		RetrySettings.settingsFlag = 1;
		assertTrue(handler.retryRequest(new SSLException("handshake"), 9, context));
	}
}
