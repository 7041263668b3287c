/*
 * Gives the shop button two roles by activity.currentIndex. On any index but 2 it opens
 * ShopWindowActivity with the fade_right_in/fade_left_out transition. On index 2 it toggles edit
 * mode of the CollectionFragment in content_frame and changes the button label to match.
 */
package com.ixteza.ixteza.product;

import android.content.Intent;
import android.view.View;

import com.ixteza.ixteza.product.model.ProductInfo;
import com.ixteza.ixteza.product.fragment.CollectionFragment;
import com.ixteza.ixteza.product.net.CollectStore;

import java.util.List;

class MainShopClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainShopClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentIndex != 2) {
			Intent intent = new Intent(activity, ShopWindowActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
		} else {
			CollectionFragment fragment = (CollectionFragment) activity
					.getSupportFragmentManager().findFragmentById(
							R.id.content_frame);
			if (fragment != null) {
				// Edit mode toggles only while CollectStore.queryAll returns at least one item; a
				// null or empty result forces editMode to false and sets the non-edit label.
				CollectStore collectStore = new CollectStore(activity);
				List<ProductInfo> collections = collectStore
						.queryAll();
				if (collections != null && collections.size() > 0) {
					if (!activity.editMode) {
						activity.editMode = true;
						activity.shopButton.setText("完成");
					} else {
						activity.editMode = false;
						activity.shopButton.setText("编辑");
					}
					try {
						fragment.onEditModeChanged(activity.editMode);
					} catch (Exception e) {
					}
				} else {
					activity.editMode = false;
					activity.shopButton.setText("编辑");
				}
			}
		}
	}
}
