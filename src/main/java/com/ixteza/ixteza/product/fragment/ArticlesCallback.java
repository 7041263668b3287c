package com.ixteza.ixteza.product.fragment;

import android.view.View;

import com.ixteza.ixteza.product.adapter.HandpickedAdapter;
import com.ixteza.ixteza.product.model.NewsItem;
import com.ixteza.ixteza.product.net.FileCache;
import com.ixteza.ixteza.product.net.NetworkApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses fresh articles, shows them, and caches the raw response.
 */
class ArticlesCallback implements NetworkApi.StringCallback {
	final HandpickedFragment fragment;

	ArticlesCallback(HandpickedFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(String result) {
		fragment.articles=new ArrayList<NewsItem>();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonArray = json.getJSONObject("info").getJSONArray("infolist").getJSONObject(0).getJSONArray("Articles");
			for (int i= 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject= jsonArray.getJSONObject(i);
				NewsItem newsItem = new NewsItem();
				newsItem.setTitle(jsonObject.getString("Pops_Title"));
				newsItem.setDescription(jsonObject.getString("Pops_Des"));
				newsItem.setSmallImage(jsonObject.getString("Pops_simg"));
				newsItem.setKey(jsonObject.getString("Pops_Key"));
				newsItem.setLargeImage(jsonObject.getString("Pops_limg"));
				fragment.articles.add(newsItem);
			}
			// Reuses the adapter built from cached data when there is one, which keeps the scroll
			// position.
			if(fragment.adapter != null){
				fragment.adapter.items=fragment.articles;
				fragment.adapter.notifyDataSetChanged();
			}else{
				fragment.adapter=new HandpickedAdapter(fragment.context, fragment.articles, fragment.listView);
				fragment.listView.setAdapter(fragment.adapter);
			}
			// The cache is written only after the whole response has parsed, so a malformed reply
			// never overwrites it. It uses the same key HandpickedFragment reads.
			FileCache.writeAltCache(result, "handpiced");
			fragment.progressBar.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.progressBar.setVisibility(View.GONE);
		}
		
	}

}
