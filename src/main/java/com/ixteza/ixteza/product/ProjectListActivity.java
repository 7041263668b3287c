/*
 * Shows a hand-picked topic. onCreate fills the title and header image from the intent's title and
 * handimg extras, then requests the topic's items by its key through NetworkApi on the shared
 * request queue. ProjectItemsCallback parses the reply into one PictureFragment per item and sets
 * them on the pager; until then the pager has no adapter.
 */
package com.ixteza.ixteza.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.adapter.FragmentListAdapter;
import com.ixteza.ixteza.product.fragment.PictureFragment;
import com.ixteza.ixteza.product.net.NetworkApi;
import com.ixteza.ixteza.product.net.RequestManager;
import com.ixteza.ixteza.product.net.UrlConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A hand-picked topic: its title and large image, then its items as PictureFragment pages.
 */
public class ProjectListActivity extends BaseActivity {
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_project_list);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.project_list_title)).setText(intent.getStringExtra("title"));
		NetworkImageView headImage = (NetworkImageView) findViewById(R.id.project_list_img);
		// The default image shows while the header loads, and it stays when handimg is null.
		headImage.setDefaultImageResId(R.drawable.home_viewpager_default);
		headImage.setImageUrl(intent.getStringExtra("handimg"),
				RequestManager.getInstance(this).getImageLoader());
		findViewById(R.id.project_list_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pager = (ViewPager) findViewById(R.id.project_list_pager);
		// Only success is handled here; the callback has no error method in this class.
		NetworkApi.requestString(this, UrlConstants.KEY_URL + "&key=" + intent.getStringExtra("key"),
				new ProjectItemsCallback(), RequestManager.getInstance(this).getRequestQueue());
	}

	private class ProjectItemsCallback implements NetworkApi.StringCallback {
		@Override
		public void onSuccess(String response) {
			// Expects info.infolist[] of ArtTitle, Imgurl and Brief.
			try {
				JSONArray items = new JSONObject(response).getJSONObject("info").getJSONArray("infolist");
				ArrayList<Fragment> fragments = new ArrayList<Fragment>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					// Each page gets its 1-based position and the item count, e.g. the second of
					// five items gets 2 and 5.
					fragments.add(PictureFragment.newInstance(item.getString("ArtTitle"),
							item.getString("Imgurl"), item.getString("Brief"), i + 1,
							items.length()));
				}
				pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
			} catch (JSONException e) {
				// A malformed reply or a missing key leaves the pager without an adapter, so no
				// pages appear and no message is shown.
				e.printStackTrace();
			}
		}
	}
}
