package com.ixteza.ixteza.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.model.ProductInfo;
import com.ixteza.ixteza.product.net.RequestManager;

import java.util.List;

/**
 * Binds stored ProductInfo favorites to list rows that each show an image and a title. Tapping a
 * row's centre area opens the item, and tapping its right area removes it. setScrollState sets a
 * horizontal offset, and every row bound after that call is scrolled to it.
 */
public class CollectionAdapter extends BaseAdapter{
	private boolean isScrolled;
	private int scrollOffset = 0;
	LayoutInflater inflater;
	Context context;
	ListView listView;
	public List<ProductInfo> items;  //数据源集合  
	
	public CollectionAdapter(Context context, List<ProductInfo> items,ListView listView){
		this.context = context;
		this.items = items;
		this.listView = listView;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Only rows bound after this call use the new state, so rows already on screen move only when
	 * they are rebound.
	 */
	public void setScrollState(boolean isScrolled,int scrollOffset){
		this.isScrolled = isScrolled;
		this.scrollOffset = scrollOffset;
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
		ProductInfo item = items.get(position);
		ViewHolder holder;
		
		// Row 1 never reuses a recycled view and is inflated fresh on every bind.
		if(position == 1){
			convertView = null;
		}
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.collection_fragment_item, null);
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.collection_img);
			holder.title = (TextView) convertView.findViewById(R.id.collection_title);
			holder.rightLayout =  (RelativeLayout) convertView.findViewById(R.id.collection_item_right);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(item.desc);
		holder.image.setDefaultImageResId(R.drawable.article_img_default);
		// The image URL is read from item.price and the title from item.desc.
		holder.image.setImageUrl(item.price, RequestManager.getInstance(context).getImageLoader());
		
		// Each bind sets the scroll to either 0 or scrollOffset, so a recycled view never keeps
		// the offset of the row it showed before.
		if (!isScrolled) {
			convertView.scrollTo(0, 0);
			convertView.invalidate();
	    }else{
	    	convertView.scrollTo(scrollOffset, 0);
			convertView.invalidate();
	    }
		
		RelativeLayout centerLayout = (RelativeLayout) convertView.findViewById(R.id.collection_item_center);
		// Listeners are replaced on every bind so that a recycled view acts on the item and
		// position it currently shows.
		centerLayout.setOnClickListener(new CollectionItemClickListener(this,item));
		holder.rightLayout.setOnClickListener(new CollectionRemoveClickListener(this,position,item));

		return convertView;
	}
	
	class ViewHolder {
		NetworkImageView image;
		TextView title;
		RelativeLayout rightLayout;
	}

}
