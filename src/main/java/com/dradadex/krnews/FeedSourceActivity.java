/*
 * Lists feed sources from a JSON document. onCreate takes the URL from the "jsonUrl" extra or, if
 * absent, the json_url resource, and fetches it with AsyncHttpClient, showing a progress dialog
 * from onStart to onFinish. On success, each entry of the "items" array under "feed-link-list"
 * becomes a title, url and count row in listView1. If parsing throws, the activity opens
 * WviewActivity on a proxied page URL instead and finishes. Tapping a row starts a new instance of
 * this activity for that row's feed without finishing the current one, so the screens stack up.
 */
package com.dradadex.krnews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedSourceActivity extends BaseActivity {
	final static String TAG = "FeedSourceActivity";
	JSONObject jsonObject;
	JSONArray jsonArray;
	ListView listView1;
	ProgressDialog loadingDialog;
	String jsonUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "start onCreate");
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		r = getResources();
		setContentView(R.layout.feedsource);
		listView1 = (ListView) this.findViewById(R.id.listView1);

		// feed url from parameter
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("jsonUrl")) {
			jsonUrl = extras.getString("jsonUrl");
		} else {
			jsonUrl = r.getString(R.string.json_url);
		}

		AsyncHttpClient jsonClient = new AsyncHttpClient();

		// parsing json feed
		jsonClient.get(jsonUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				FeedSourceActivity.this.loadingDialog = ProgressDialog.show(
						FeedSourceActivity.this,
						"",
						FeedSourceActivity.r.getString(R.string.msg_loading),
						true);
			}

			@Override
			public void onFinish() {
				FeedSourceActivity.this.loadingDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable e, String response) {
				Toast.makeText(FeedSourceActivity.this,
						r.getString(R.string.error_prefix) + e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String response) {
				Log.v("json", "response: " + response);
				try {
					jsonObject = new JSONObject(response);
					JSONObject jsonTemp = jsonObject
							.getJSONObject("feed-link-list");
					Log.v(TAG, "Title: " + jsonTemp.getString("title"));
					JSONArray jsonItems = jsonTemp.getJSONArray("items");

					int lenJson = jsonItems.length();
					ArrayList<HashMap<String, String>> dataListItem = new ArrayList<HashMap<String, String>>();
					// set column names and ids
					String[] names = new String[] { "title", "url", "count" };
					int[] ids = new int[] { R.id.title, R.id.url, R.id.count };

					for (int i = 0; i < lenJson; i++) {
						jsonTemp = jsonItems.getJSONObject(i);
						HashMap<String, String> data = new HashMap<String, String>();
						// Html.fromHtml turns markup and entities in the title into plain text
						// before display. The url and count values are stored as received.
						data.put(names[0], Html.fromHtml(
								jsonTemp.getString("title")).toString());
						data.put(names[1], jsonTemp.getString("url"));
						data.put(names[2], jsonTemp.getString("count"));
						dataListItem.add(data);
					}

					// set data and adapter using the source list item layout
					SimpleAdapter adapter = new SimpleAdapter(
							getApplicationContext(), dataListItem,
							R.layout._source_list_item, names, ids);

					listView1.setAdapter(adapter);
					listView1.setOnItemClickListener(listView1ItemClickListener);
				} catch (Exception e) {
					//go fallback to webview page
					Intent intWebview = new Intent(getApplicationContext(),
							WviewActivity.class);
					String launchUrl = r.getString(R.string.proxy_url)
							+ "/"
							+ jsonUrl
									.replace("/json/", "/go/")
									.replace(
											"www.feedhub.example",
											r.getString(R.string.mobeenfo_subdomain));
					intWebview.putExtra("launchUrl", launchUrl);
					Log.v(TAG, launchUrl);
					startActivity(intWebview);
					finish();
				}
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The rate case has no break, so it shows its toast and then falls into default, and the
		// superclass still receives the item.
		case R.id.rate:
			// description about shareApp
			Toast.makeText(this, r.getString(R.string.rate_description),
					Toast.LENGTH_LONG).show();
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v(TAG, "start onKeyDown");
		return super.onKeyDown(keyCode, event);
	}

	private final AdapterView.OnItemClickListener listView1ItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			LinearLayout lLayout = (LinearLayout) v;

			EditText urlText = (EditText) lLayout.findViewById(R.id.url);
			// Reads the url column back from the tapped row's view and reverses the /go/ rewrite.
			// The result is the JSON address the next instance will fetch.
			String feedUrl = urlText.getText().toString()
					.replace("/go/", "/json/");

			Intent intRecreate = new Intent(getApplicationContext(),
					FeedSourceActivity.class);
			intRecreate.putExtra("jsonUrl", feedUrl);
			startActivity(intRecreate);
		}
	};

	@Override
	protected void onDestroy() {
		Log.v(TAG, "onDestroy called");
		// Dismisses the dialog if it is still showing because the activity is destroyed while the
		// request is pending.
		if (loadingDialog != null)
			loadingDialog.dismiss();
		super.onDestroy();
	}
}
