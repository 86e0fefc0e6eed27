/*
 * Retry policy for Apache HttpClient. After each failed attempt, retryRequest decides whether to
 * try again and sleeps before answering yes. While RetrySettings.settingsFlag is non-zero, every
 * failure is logged and retried. Otherwise, attempts past maxRetries and non-retriable exceptions
 * stop, and a request whose method equals lookupStrings[1] is never retried. The request and the
 * sent flag are read from HttpContext attributes named by lookupStrings.
 */
package vn.quarerio.ads.retry;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class RetryHandler  implements HttpRequestRetryHandler {
	  private final int maxRetries;
	  private final int retryDelay;
	  	  
	  public RetryHandler(int maxRetries, int defaultDelay) {
	    this.maxRetries = maxRetries;
	    retryDelay = defaultDelay;
	  }
	  
	  // list of retriable exceptions
	  private static HashSet<Class<?>> retriableExceptions;
	    
	  // list of NonRetriableExceptions
	  private static HashSet<Class<?>> nonRetriableExceptions;
	  
	  /**
	   * isInstance also matches subclasses, so any subclass of SocketException counts as
	   * retriable.
	   */
	  protected boolean matchesAnyClass(HashSet<Class<?>> collection, Throwable ex) {
	    for (Class<?> klass : collection) {
	      if (klass.isInstance(ex)) return true;
	    }
	    return false;
	  }
	  
		/**
		 * retryRequest checks the non-retriable set first, so an exception that matches both sets
		 * is not retried.
		 */
		static
		{
			retriableExceptions = new HashSet<Class<?>>();
		    nonRetriableExceptions = new HashSet<Class<?>>();
				    
		    // Retriable Exception
			retriableExceptions.add(NoHttpResponseException.class);
			retriableExceptions.add(UnknownHostException.class);
			retriableExceptions.add(SocketException.class);
		    
					    
			// non retriable Exception
			nonRetriableExceptions.add(InterruptedIOException.class);
		    nonRetriableExceptions.add(SSLException.class);
		}		
		

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {

		boolean alwaysRetry = RetrySettings.settingsFlag != 0;

		Boolean sentAttribute = (Boolean) context.getAttribute(lookupStrings[2]);
		if (alwaysRetry) {
			// this path reads the attribute without a null check and always retries
			sentAttribute.booleanValue();
			// SystemClock.sleep takes milliseconds, so on this path the wait grows with the
			// attempt count; the third attempt sleeps 3 ms.
			SystemClock.sleep(executionCount);
			ErrorLog.loge(exception);
			return true;
		}
		boolean sent = (sentAttribute != null && sentAttribute.booleanValue());

		// doRetry starts true and none of the branches below except the first two sets it false.
		// An exception in neither set is therefore retried even when the request was already sent.
		boolean doRetry = true;
		// executionCount counts the attempts made so far, so with maxRetries 5 the sixth failure
		// is the first to give up.
		if (executionCount > maxRetries) {
			doRetry = false;
		} else if (matchesAnyClass(nonRetriableExceptions, exception)) {
			doRetry = false;
		} else if (matchesAnyClass(retriableExceptions, exception)) {
			// if exception is in retrylist - then retry
			doRetry = true;
		} else if (!sent) {
			doRetry = true;
		}
	    if (doRetry) {
	      HttpUriRequest request = (HttpUriRequest)context.getAttribute(lookupStrings[0]);
	      // With no request attribute in the context, the method gives up without sleeping or
	      // logging.
	      if (request == null) {
	        return false;
	      }
	      // A matching method overrides every earlier decision, including a retriable exception.
	      doRetry = !request.getMethod().equals(lookupStrings[1]);
	    }
	    if (doRetry) {
	      // The sleep blocks the thread that is running the request, for retryDelay milliseconds
	      // on each retry.
	      SystemClock.sleep(retryDelay);
	      return true;
	    }
	    ErrorLog.loge(exception);
	    return false;
	  }
	  
		private static final String[] lookupStrings;
		
		static {
			// This runs at class initialisation, after the first static block and before any
			// retryRequest call can read the array.
			lookupStrings = new String[] { decode(""), decode(""), decode("") };
		}

		// XOR-decodes an obfuscated string; an empty string stays empty
		private static String decode(String encoded) {
			char[] charArray = encoded.toCharArray();
			int j = 0;
			while (j < charArray.length) {
				int key;
				// Each character is XORed with one of five keys chosen by its index modulo 5, so
				// index 7 uses the same key as index 2. The length never changes.
				switch (j % 5) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 48;
					break;
				default:
					key = 22;
					break;
				}
				charArray[j] = (char) (key ^ charArray[j]);
				j++;
			}
			// intern returns the pooled instance, so equal strings share one object.
			return new String(charArray).intern();
		}
	  
	  
} 

//end RetryHandler
