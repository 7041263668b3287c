package com.ixteza.ixteza.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixteza.ixteza.product.ProjectListActivity;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.model.NewsItem;

/**
 * Starts ProjectListActivity for a NewsItem, passing the id, the title, the author as "key" and
 * the url as "handimg", then plays the fade transition.
 */
class HandpickedClickListener implements View.OnClickListener {

	final HandpickedAdapter adapter;
	private final NewsItem item;

	HandpickedClickListener(HandpickedAdapter adapter, NewsItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ProjectListActivity.class);
		intent.putExtra("id", item.id);
		intent.putExtra("title", item.title);
		intent.putExtra("key", item.author);
		intent.putExtra("handimg", item.url);
		// The context is cast to Activity for the transition after startActivity, so the adapter
		// must be created with an Activity context.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(
				R.anim.fade_right_in, R.anim.fade_left_out);
	}
}
