package com.ixteza.ixteza.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.model.NewsItem;
import com.ixteza.ixteza.product.net.RequestManager;

import java.util.List;

/**
 * Binds NewsItem entries to list rows that show a network image, a title and a summary. Tapping a
 * row opens that item's project list through HandpickedClickListener, which uses the adapter's
 * context to start it.
 */
public class HandpickedAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	ListView listView;
	public List<NewsItem> items; // 数据源集合

	public HandpickedAdapter(Context context, List<NewsItem> items,
			ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItem item = items.get(position);
		HandpickedViewHolder holder;
		// Row 1 skips view recycling and is inflated every time it is bound.
		if (position == 1) {
			convertView = null;
		}
		if (convertView == null) {
			holder = new HandpickedViewHolder();
			convertView = inflater.inflate(
					R.layout.handpickedlist_item, null);
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.handpicked_img);
			holder.title = (TextView) convertView.findViewById(R.id.maintitle);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);

			convertView.setTag(holder);
		} else {
			holder = (HandpickedViewHolder) convertView.getTag();
		}
		holder.title.setText(item.title);
		holder.subtitle.setText(item.summary);
		// The image URL is read from item.getDate() and loaded through the ImageLoader held by
		// RequestManager.
		holder.image.setImageUrl(item.getDate(),
				RequestManager.getInstance(context).getImageLoader());
		
		LinearLayout handpickedLayout = (LinearLayout) convertView
				.findViewById(R.id.handpicked_Linear);
		
		// A new listener is set on every bind so that a recycled row opens the item it currently
		// shows, not the one it showed before.
		handpickedLayout.setOnClickListener(new HandpickedClickListener(this,item));

		return convertView;
	}

	/**
	 * Holds the three child views of an inflated row so that rebinding skips findViewById.
	 */
	class HandpickedViewHolder {
		NetworkImageView image;
		TextView title;
		TextView subtitle;
	}

}
