/*
 * Shows one selected post as a list of text and image rows, with audio playback helpers that walk
 * a list of tracks. onCreate binds the list to mArrayDes and starts asynInit, which loads the
 * saved selection into mModelInfo off the main thread. Its onPostExecute then calls getDataDetail,
 * which fetches mModelInfo.pLinkPost. The response body goes to asynParse, which turns paragraphs
 * into rows in the background and appends them to mArrayDes on the main thread. playMp3 chains
 * itself through mArrayAudioDetail by advancing mPosition each time a track completes.
 */
package com.sellevio.motsach;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.actionbarsherlock.view.MenuItem;
import com.sellevio.motsach.adapter.AdapterAudioChapter;
import com.sellevio.motsach.adapter.AdapterPostDetail;
import com.sellevio.motsach.fragment.FragPager;
import com.sellevio.motsach.model.ModelAudioDetail;
import com.sellevio.motsach.model.ModelAudioInfo;
import com.sellevio.motsach.model.ModelDesPost;
import com.sellevio.motsach.request.ClientRequest;
import com.sellevio.motsach.util.AppPreferences;
import com.sellevio.motsach.util.Utils;
import com.sellevio.movies.base.BaseFragmentActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import egn.app.posesyoga.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import vn.quarerio.ads.QuareRio;

public class DetailStoryActivity extends BaseFragmentActivity {
	public static final String KEY_POSITION = "position";
	public static final String KEY_LINK_STORY = "link_story";
	/**
	 * Replaced by the object deserialized in asynInit, so getDataDetail must run only after that
	 * task has finished.
	 */
	private ModelAudioInfo mModelInfo = new ModelAudioInfo();
	ImageLoader mImageLoader;
	ImageButton ibPre;
	ImageButton ibNext;
	FragPager mFragPager;
	/**
	 * Index into mArrayAudioDetail of the track playing now; the completion listener in playMp3
	 * moves it forward.
	 */
	private int mPosition = 0;
	MediaPlayer mMediaPlayer;
	boolean isChapter = false;
	private ArrayList<ModelDesPost> mArrayDes = new ArrayList<ModelDesPost>();
	private ArrayList<ModelAudioDetail> mArrayAudioDetail = new ArrayList<ModelAudioDetail>();
	TextView tvDes;
	ImageView mIvAvt;
	TextView mTvTitle;
	VideoView mVideoView;
	private String mLinkStory;
	AdapterPostDetail mAdapter;
	// The client keeps its handler only weakly once the request is done, so the activity holds it
	// until the answer is delivered.
	AsyncHttpResponseHandler mResponseHandler;

	// slide menu
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_detail);
		QuareRio.showGift(this, 2);
		tvDes = (TextView) findViewById(R.id.act_detail_tvDes);
		mListView = (ListView) findViewById(R.id.act_detail_lv);

		// The adapter is given mArrayDes itself, so rows appended to that list later appear after
		// notifyDataSetChanged.
		mAdapter = new AdapterPostDetail(this, mArrayDes);
		mListView.setAdapter(mAdapter);

		// Starts the load chain asynInit → getDataDetail → asynParse; each step starts the next
		// when it finishes.
		new asynInit().execute();

	}

	/**
	 * Returns at once; the page arrives later in the handler's callbacks.
	 */
	private void getDataDetail() {
		String url = mModelInfo.pLinkPost;
		ClientRequest request = new ClientRequest();
		request.get(url, null, mResponseHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request is only logged, so the list stays empty.
				super.onFailure(statusCode, headers, responseBody, error);
				Log.d("request ", "onFailure");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				// Decodes the bytes with the platform default charset.
				String html = new String(responseBody);
				Log.d("request ", "success");
				// Hands the HTML to a background task so the Jsoup parse does not block the main
				// thread.
				new asynParse(html).execute();
			}

		});

	}

	private void selectItem() {
		// mPosition must index an existing entry of mArrayAudioDetail, or get throws
		// IndexOutOfBoundsException.
		ModelAudioDetail model = mArrayAudioDetail.get(mPosition);
		playMp3(model);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Points the VideoView at the track's link and attaches a controller. Playback starts only in
	 * onPrepared. Each completion plays the next entry, so the tracks run in sequence to the end
	 * of the list.
	 */
	private void playMp3(ModelAudioDetail model) {

		// set the media controller in the VideoView
		final MediaController controller = new MediaController(this);

		mVideoView.setKeepScreenOn(true);

		Uri videouri = Uri.parse(model.pLink);
		Log.i("link mp3", model.pLink);
		if (videouri != null) {
			// The timeout is in milliseconds, so the controller shows for 20 seconds.
			controller.show(20000);
			mVideoView.setVideoURI(videouri);
		}

		controller.setAnchorView(mVideoView);
		mVideoView.setMediaController(controller);
		mVideoView.requestFocus();

		// seek to the middle of the file
		if (mVideoView.canSeekForward()) {
			mVideoView.seekTo(mVideoView.getDuration() / 2);
		}

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mVideoView.start();
				// Keeps the controller visible for the track's duration, which is also in
				// milliseconds.
				controller.show(mp.getDuration());
			}
		});

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false leaves the error unhandled here, so VideoView falls back to its
				// own error handling.
				return false;
			}
		});

		// set the completion listener for the VideoView
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Stops at the last index. With 3 tracks starting at 0, it plays indices 1 and 2,
				// then stops because 2 < 2 is false.
				if (mPosition < mArrayAudioDetail.size() - 1) {
					mPosition++;
					ModelAudioDetail model = mArrayAudioDetail.get(mPosition);
					playMp3(model);
				}
			}
		});

		mTvTitle.setText(model.pName);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button finishes the activity and plays the back transition. The event is still
		// passed to the superclass.
		case android.R.id.home:
			finish();
			Utils.animBackAct(DetailStoryActivity.this);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Toggles the drawer that holds mListView: it closes the drawer when open and opens it
	 * otherwise.
	 */
	private void openDrawer() {

		if (mDrawerLayout.isDrawerOpen(mListView)) {
			mDrawerLayout.closeDrawer(mListView);
		} else {
			mDrawerLayout.openDrawer(mListView);
		}
	}

	private class asynInit extends AsyncTask<Void, Void, Void> {
		AdapterAudioChapter adapter;

		@Override
		protected Void doInBackground(Void... params) {
			// Gets the shared loader, then configures it through EGNApplication.
			mImageLoader = ImageLoader.getInstance();
			EGNApplication.initImageLoader(mContext);

			appPres = new AppPreferences(mContext);
			String json = appPres.getAudioSelect();
			// Precondition: the preferences must hold a saved selection. Gson returns null for a
			// null string, and onPostExecute would then dereference a null mModelInfo.
			mModelInfo = mGson.fromJson(json, ModelAudioInfo.class);

			// Built over mArrayAudioDetail itself, so it shares that list with playback.
			adapter = new AdapterAudioChapter(mContext, mArrayAudioDetail);

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread, so the action bar can be touched here.
			mActionBarTitle.setText(mModelInfo.pTitle);
			mActionBar.setHomeButtonEnabled(true);
			mActionBar.setDisplayHomeAsUpEnabled(true);

			// Issued only now, because it reads mModelInfo.pLinkPost, which doInBackground has
			// just set.
			getDataDetail();
		}
	}

	// parse data HTML
	private class asynParse extends AsyncTask<Void, Void, Void> {
		String mHtml;
		// Rows parsed off the main thread; they join the list's data in onPostExecute.
		ArrayList<ModelDesPost> mRows = new ArrayList<ModelDesPost>();

		public asynParse(String html) {
			mHtml = html;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The paragraphs of the first div of classes "entry clearfix" in div#content. A page
			// without them gives no paragraphs.
			Element content = Jsoup.parse(mHtml).select("div[id=content]").first();
			Element entry = content == null ? null : content.select("div[class=entry clearfix]").first();
			Elements tagP = entry == null ? new Elements() : entry.select("p");
			// The loop starts at index 1, so the first paragraph is always skipped. With 4
			// paragraphs it builds rows from indices 1 to 3, giving 3 rows. With none, size
			// becomes 1 and the loop does not run.
			int size = tagP.size();
			if (size == 0)
				size = 1;
			for (int i = 1; i < size; i++) {
				ModelDesPost model = new ModelDesPost();

				// in thẻ p nhỏ
				Element contentText = tagP.get(i);

				// Only images whose src ends in .jpg count. Only the first one is used, and the
				// paragraph's text is dropped when one is found.
				Elements imgs = contentText.select("img[src$=.jpg]");

				if (imgs.size() > 0) {
					model.isImage = true;
					String urlLink = imgs.first().attr("src");
					String urlori = "www.blogphongthuy.com";
					// Relative sources (no scheme) that lack the host string get a fixed base URL
					// prepended.
					if (!urlLink.contains(urlori) && !urlLink.contains("://"))
						urlLink = "http://www.tuvi2014.org/" + urlLink;
					model.imgUrl = urlLink;
				} else {
					model.isImage = false;
					// Each text row gets a trailing newline.
					model.pDes = contentText.text() + "\n";
				}
				mRows.add(model);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread after the worker has parsed the rows, so the list's data
			// changes here and the list shows the new rows.
			mArrayDes.addAll(mRows);
			mAdapter.notifyDataSetChanged();
		}
	}

}
