/*
 * Handles the favorite action from the article popup by checking CollectStore for the article id
 * under type code 2, and otherwise storing the loaded article's title, articleTitle and cover
 * under that code. Each branch shows a toast, and the popup is dismissed in every case.
 */
package com.ixteza.ixteza.product;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixteza.ixteza.product.net.CollectStore;

class FavoriteClickListener implements View.OnClickListener{
	private final PopupWindow window;
	final PictureBrowseActivity activity;
	
	FavoriteClickListener(PictureBrowseActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		final CollectStore collectStore = new CollectStore(
				activity);
		// A count of one or more means the id is already stored under type 2, so no second row is
		// inserted.
		if (collectStore.exists(activity.articleId + "", 2) >= 1) {
			Toast.makeText(activity,
					"已收藏", Toast.LENGTH_SHORT)
					.show();
		} else {
			if(activity.article.getTitle() == null || "".equals(activity.article.getTitle())){
				Toast.makeText(activity,
						"文章还没加载出来请稍等", Toast.LENGTH_SHORT)
						.show();
			}else{
				collectStore
				.insert(activity.articleId + "",
						activity.article.getTitle(),
						activity.articleTitle,
						activity.article.getCover(), 2);
				Toast.makeText(activity,
						"收藏成功", Toast.LENGTH_SHORT)
						.show();
			}
		}

		window.dismiss();

	}

}
