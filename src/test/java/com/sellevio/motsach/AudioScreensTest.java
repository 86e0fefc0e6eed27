/*
 * Robolectric tests for the audio selection screens and for the post and chapter row adapters. The
 * screens read the selection that select() stores as JSON in AppPreferences. showPost serves an
 * HTML page from a local HttpServer, opens DetailStoryActivity on it and drives the main looper
 * until the list is notified. On every round it also checks that the ListView's count matches its
 * adapter's. Helpers build ModelAudioInfo values and read texts and launcher icons from views.
 */
package com.sellevio.motsach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellevio.motsach.adapter.AdapterAudioChapter;
import com.sellevio.motsach.adapter.AdapterPost;
import com.sellevio.motsach.dialogfragment.DialogFragInfoAudio;
import com.sellevio.motsach.model.ModelAudioDetail;
import com.sellevio.motsach.model.ModelAudioInfo;
import com.sellevio.motsach.model.ModelDesPost;
import com.sellevio.motsach.util.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import egn.app.posesyoga.R;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens of the stored audio selection and the post and chapter rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioScreensTest {

	/**
	 * Builds a ModelAudioInfo from a title, a description and a post link, the fields the screens
	 * under test read.
	 */
	static ModelAudioInfo info(String title, String description, String link) {
		ModelAudioInfo info = new ModelAudioInfo();
		info.pTitle = title;
		info.pDes = description;
		info.pLinkPost = link;
		info.pLinkImageAvt = "";
		return info;
	}

	/**
	 * Stores the selection as Gson JSON through AppPreferences; the activities and the dialog read
	 * it during setup, so it must run before they are created.
	 */
	static void select(ModelAudioInfo info) {
		new AppPreferences(RuntimeEnvironment.getApplication()).setAudioSelect(new Gson().toJson(info));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void assertLauncherIcon(View root, int id) {
		ImageView image = (ImageView) root.findViewById(id);
		// Passes only if the drawable was created from the launcher icon resource of the
		// com.sellevio.libs R class.
		assertEquals(com.sellevio.libs.R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void infoScreenShowsStoredSelection() {
		select(info("Evening story", "Read before sleep", ""));
		InfoAudioActivity activity = Robolectric.setupActivity(InfoAudioActivity.class);
		View root = activity.getWindow().getDecorView();
		assertEquals("Evening story", text(root, R.id.act_info_tvTitle));
		assertEquals("Read before sleep", text(root, R.id.act_info_tvDesShort));
		assertLauncherIcon(root, R.id.act_info_ImgAvt);
	}

	@Test
	public void infoDialogShowsSelectionAndBothButtonsDismiss() {
		select(info("Night story", "A calm tale", ""));
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		// Runs the whole show, check and dismiss cycle once per button, each time with a fresh
		// fragment, so both the listen and the close button are shown to dismiss.
		for (int button : new int[] { R.id.act_info_btListen, R.id.act_info_btClose }) {
			DialogFragInfoAudio fragment = DialogFragInfoAudio.newInstance();
			fragment.show(activity.getSupportFragmentManager(), "info");
			// show commits the fragment transaction asynchronously; idling the main looper lets
			// the dialog be created before getDialog is read.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = fragment.getDialog();
			assertTrue(dialog.isShowing());
			assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
			assertEquals(R.drawable.bg_dialog,
					shadowOf(shadowOf(dialog.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
			View root = fragment.getView();
			assertEquals("Night story", text(root, R.id.act_info_tvTitle));
			assertEquals("A calm tale", text(root, R.id.act_info_tvDesShort));
			assertLauncherIcon(root, R.id.act_info_ImgAvt);
			root.findViewById(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void postAndChapterRowsShowTheirItems() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<ModelAudioInfo> posts = new ArrayList<ModelAudioInfo>();
		posts.add(info("Story one", "First tale", ""));
		posts.add(info("Story two", "Second tale", ""));
		// getView with a null convertView and a null parent inflates a fresh row; position 1
		// checks that the second item is used, not the first.
		View row = new AdapterPost(context, posts).getView(1, null, null);
		assertEquals("Story two", text(row, R.id.adapter_post_tvTitle));
		assertEquals("Second tale", text(row, R.id.adapter_post_tvDesShort));
		assertLauncherIcon(row, R.id.adapter_post_ImgAvt);

		ArrayList<ModelAudioDetail> tracks = new ArrayList<ModelAudioDetail>();
		for (String name : new String[] { "Chapter 1", "Chapter 2" }) {
			ModelAudioDetail track = new ModelAudioDetail();
			track.pName = name;
			tracks.add(track);
		}
		AdapterAudioChapter chapters = new AdapterAudioChapter(context, tracks);
		assertEquals(2, chapters.getCount());
		assertEquals("Chapter 2", text(chapters.getView(1, null, null), R.id.menu_tvTitle));
	}

	/**
	 * Serves the body at /post ("BASE/" stands for the server's address), opens the post screen on
	 * it and waits until the list is told of the parsed rows. Fails if the parse crashes or if rows
	 * reach the list's adapter before the list is told of them.
	 */
	static ListView showPost(String body) throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next line to build
		// base.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// the page is answered only once the test watches the list
		final CountDownLatch watching = new CountDownLatch(1);
		// The handler thread blocks on the latch, so the page cannot reach the activity before the
		// observer below is registered; BASE/ in the body is replaced by the real base address.
		server.createContext("/post", exchange -> {
			try {
				watching.await();
			} catch (InterruptedException e) {
				throw new java.io.IOException(e);
			}
			byte[] page = ("<html><body>" + body.replace("BASE/", base) + "</body></html>").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		final Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Errors thrown on threads without their own handler are recorded here instead of ending
		// the run; the previous handler is put back in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crash[0] = error);
		try {
			select(info("Morning story", "A short story", base + "post"));
			DetailStoryActivity activity = Robolectric.setupActivity(DetailStoryActivity.class);
			assertEquals("Morning story", ((TextView) activity.getActionBar().getCustomView()).getText().toString());
			ListView list = (ListView) activity.findViewById(R.id.act_detail_lv);
			final boolean[] told = new boolean[1];
			// Flags the notification the activity must send after adding rows.
			list.getAdapter().registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					told[0] = true;
				}
			});
			watching.countDown();
			// Each round runs queued main-thread work, then sleeps in 10 ms steps, up to 1 s,
			// until new work is posted. After 200 rounds without a notification or a crash, the
			// assertions below fail.
			for (int i = 0; i < 200 && !told[0] && crash[0] == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				for (int j = 0; j < 100 && shadowOf(Looper.getMainLooper()).isIdle() && crash[0] == null; j++) {
					Thread.sleep(10);
				}
				// ListView caches its item count until it is notified, so a mismatch means the
				// adapter's data changed before notifyDataSetChanged.
				assertEquals(list.getCount(), list.getAdapter().getCount());
			}
			assertNull(crash[0]);
			assertTrue(told[0]);
			return list;
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
			server.stop(0);
		}
	}

	@Test
	public void postScreenListsParagraphsOfServedPage() throws Exception {
		ListView list = showPost("<div id=\"content\"><div class=\"entry clearfix\">"
				+ "<p>Intro</p><p>First paragraph</p>"
				+ "<p><img src=\"BASE/www.blogphongthuy.com/a.jpg\"></p>"
				+ "<p>Second paragraph</p><p><img src=\"BASE/b.jpg\"></p></div></div>");
		// The first paragraph, Intro, is not listed, which leaves four rows: text, image, text,
		// image.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Text rows carry the paragraph text followed by a newline.
		assertEquals("First paragraph\n", text(row, R.id.adapter_detail_tv));
		row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_detail_img).getVisibility());
		// An image row shows the image view and hides the text view.
		assertEquals(View.GONE, row.findViewById(R.id.adapter_detail_tv).getVisibility());
		assertEquals("Second paragraph\n", text(list.getAdapter().getView(2, null, list), R.id.adapter_detail_tv));
		// an image on any other host keeps its absolute address
		String address = ((ModelDesPost) list.getAdapter().getItem(3)).imgUrl;
		assertTrue(address, address.matches("http://127\\.0\\.0\\.1:\\d+/b\\.jpg"));
	}

	@Test
	public void postScreenStaysEmptyOnPageWithoutEntry() throws Exception {
		// A page without the content and entry blocks still notifies the list, with zero rows.
		assertEquals(0, showPost("<p>Not found</p>").getAdapter().getCount());
	}
}
