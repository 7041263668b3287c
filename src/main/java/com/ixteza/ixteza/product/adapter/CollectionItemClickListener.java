package com.ixteza.ixteza.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixteza.ixteza.product.PictureBrowseActivity;
import com.ixteza.ixteza.product.ProjectContentActivity;
import com.ixteza.ixteza.product.model.ProductInfo;

/**
 * Opens a stored favorite according to its type code in item.count. A code of 1 starts
 * ProjectContentActivity and 2 starts PictureBrowseActivity, both with item.cover as the "id"
 * extra, and any other code does nothing.
 */
class CollectionItemClickListener implements View.OnClickListener{
	
	final CollectionAdapter adapter;
	private final ProductInfo item;

	CollectionItemClickListener(CollectionAdapter adapter,ProductInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.count == 1) {
			Intent intent = new Intent(adapter.context,
					ProjectContentActivity.class);
			intent.putExtra("id", item.cover);
			// SINGLE_TOP reuses the target activity when it is already on top instead of stacking
			// another copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			adapter.context.startActivity(intent);
		} else if (item.count == 2) {
			Intent intent = new Intent(adapter.context,
					PictureBrowseActivity.class);
			intent.putExtra("id", item.cover);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			adapter.context.startActivity(intent);
		}
		
	}

}
