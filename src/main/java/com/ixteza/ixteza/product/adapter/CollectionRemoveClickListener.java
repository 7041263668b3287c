package com.ixteza.ixteza.product.adapter;

import android.view.View;

import com.ixteza.ixteza.product.fragment.CollectionFragment;
import com.ixteza.ixteza.product.model.ProductInfo;
import com.ixteza.ixteza.product.net.CollectStore;

/**
 * Deletes a favorite by removing the row at the captured position from the adapter's list and
 * deleting its database record by item.name. It then refreshes the list and shows the fragment's
 * empty state when no rows remain.
 */
class CollectionRemoveClickListener implements View.OnClickListener {

	final CollectionAdapter adapter;
	private final int position;
	private final ProductInfo item;

	CollectionRemoveClickListener(CollectionAdapter adapter, int position, ProductInfo item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
	
		// The list is shortened before notifyDataSetChanged so that the refresh sees the new size.
		adapter.items.remove(position);
		CollectStore dbManager = new CollectStore(
				adapter.context);
		dbManager.deleteByMid(item.name);
		adapter.notifyDataSetChanged(); // 更新数据
		if(adapter.items.size() <= 0)
			CollectionFragment.showEmptyState();
	}
}
