/*
 * Parses the shop window response into sections for ShopWindowActivity's list. The JSON path is
 * info.infolist; each entry becomes a ShopWindowSection titled by "Date", holding one
 * ShopWindowItem per element of its "Articles" array. The result replaces activity.articleItems
 * and is shown through a new adapter or the existing one, depending on activity.isFirst.
 */
package com.ixteza.ixteza.product;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import com.ixteza.ixteza.product.adapter.ShopWindowAdapter;
import com.ixteza.ixteza.product.model.ShopWindowItem;
import com.ixteza.ixteza.product.model.ShopWindowSection;
import com.ixteza.ixteza.product.net.NetworkApi;

class ShopWindowDataCallback implements NetworkApi.StringCallback {
	final ShopWindowActivity activity;

	ShopWindowDataCallback(ShopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// Replaced before parsing, so after a JSON error articleItems holds only the sections
		// parsed up to the failure, while an existing adapter keeps the sections it already had.
		activity.articleItems = new ArrayList<ShopWindowSection>();
		try {
			JSONObject responseObject = new JSONObject(response);
			JSONObject infoObject = responseObject.getJSONObject("info");
			JSONArray infolistArray = infoObject.getJSONArray("infolist");
			for (int i = 0; i < infolistArray.length(); i++) {
				JSONObject section = infolistArray.getJSONObject(i);
				ShopWindowSection shopWindowSection = new ShopWindowSection();
				shopWindowSection.setTitle(section.getString("Date"));
				JSONArray bannerItemArray = section.getJSONArray("Articles");
				// A new list per section keeps sections from sharing items; after the loop,
				// bannerItems refers to the last section's items.
				activity.bannerItems = new ArrayList<ShopWindowItem>();
				for (int j = 0; j < bannerItemArray.length(); j++) {
					JSONObject bannerItem = bannerItemArray.getJSONObject(j);
					ShopWindowItem shopWindowItem = new ShopWindowItem();
					// getString throws JSONException when a key is missing, which ends the whole
					// parse in the catch below.
					shopWindowItem.setTitle(bannerItem.getString("Ptitle"));
					shopWindowItem.setPrice(bannerItem.getString("Pprice"));
					shopWindowItem.setContent(bannerItem.getString("Pdesc"));
					shopWindowItem.setImage(bannerItem.getString("Pimgurl"));
					shopWindowItem.setUrl(bannerItem.getString("Purl"));
					activity.bannerItems.add(shopWindowItem);
				}
				shopWindowSection.setItems(activity.bannerItems);
				activity.articleItems.add(shopWindowSection);
			}
			// The first response creates the adapter and hides the loading view; later responses
			// hand the adapter the new sections.
			if (activity.isFirst) {
				activity.isFirst = false;
				activity.adapter = new ShopWindowAdapter(activity, activity.articleItems);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				activity.loadingView.setVisibility(View.GONE);
			} else {
				activity.adapter.sections = activity.articleItems;
				activity.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			// On a first load the error view covers the loading view and offers a retry.
			e.printStackTrace();
			// After the first load, a parse error changes nothing on screen and the old list
			// stays.
			if (activity.isFirst) {
				activity.contentContainer.addView(activity.loadingErrorView);
			}
		}
	}
}
