package com.ixteza.ixteza.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.adapter.HandpickedAdapter;
import com.ixteza.ixteza.product.model.NewsItem;
import com.ixteza.ixteza.product.net.FileCache;
import com.ixteza.ixteza.product.net.NetworkApi;
import com.ixteza.ixteza.product.net.NetworkChangeReceiver;
import com.ixteza.ixteza.product.net.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hand-picked articles. They are shown from the "handpiced" cache when it is present, and a
 * network request always refreshes them.
 */
public class HandpickedFragment extends Fragment  {
	List<NewsItem> articles;
	public HandpickedAdapter adapter;
	ProgressBar progressBar;
	ListView listView;
	Context context;
	View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context=getActivity();
		rootView = inflater.inflate(R.layout.handpickedlist, container, false);
		View header=inflater.inflate(R.layout.handpickedlist_header, null);
		listView=(ListView) rootView.findViewById(R.id.handpicked_listView);
		listView.addHeaderView(header);
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.hand_picked_bar);
        // This key must match the one ArticlesCallback writes.
        String fileData = FileCache.readAltCache("handpiced", FileCache.CacheExpiry.CONFIG_CACHE_MODEL_MAX);
		if(fileData!=null){
			try {
				JSONObject json = new JSONObject(fileData);
				// Articles come from info.infolist[0].Articles. A missing key or wrong type throws
				// JSONException, and the cached copy is then not shown.
				JSONArray jsonArray = json.getJSONObject("info").getJSONArray("infolist").getJSONObject(0).getJSONArray("Articles");
				articles=new ArrayList<NewsItem>();
				for (int i= 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject= jsonArray.getJSONObject(i);
					NewsItem newsItem = new NewsItem();
					newsItem.setTitle(jsonObject.getString("Pops_Title").trim());
					newsItem.setDescription(jsonObject.getString("Pops_Des").trim());
					newsItem.setSmallImage(jsonObject.getString("Pops_simg"));
					newsItem.setKey(jsonObject.getString("Pops_Key"));
					newsItem.setLargeImage(jsonObject.getString("Pops_limg"));
					articles.add(newsItem);
				}
				adapter=new HandpickedAdapter(context, articles, listView);
				listView.setAdapter(adapter);
				// The bar is hidden as soon as cached data is shown, but the network request still
				// runs.
				progressBar.setVisibility(View.GONE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		loadArticles();
		// Without a network the bar is hidden right away, whether or not cached data was shown.
		if(!NetworkChangeReceiver.isNetworkConnected(getActivity())){
			progressBar.setVisibility(View.GONE);
		}
		return rootView;
	}
	
	/**
	 * The request runs on the shared RequestManager queue, and ArticlesCallback handles the reply.
	 */
	private void loadArticles(){
		NetworkApi.requestString(context,"http://cms.example/Mobile/GetList_Mobile.ashx?method=hand&Eid=8615&HandType=site_jx", new ArticlesCallback(this), RequestManager.getInstance(context).getRequestQueue());
	}

}
