/*
 * Binds ShopInfo entries to rows that each hold one network image whose URL is the entry's
 * address. Views are recycled through ImageViewHolder, and every bind also prints the address to
 * standard output.
 */
package com.ixteza.ixteza.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.model.ShopInfo;
import com.ixteza.ixteza.product.net.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter{
	private Context context;
	
	/**
	 * The constructor replaces this empty list with the caller's list, so getCount and getView
	 * read that list directly.
	 */
	public List<ShopInfo> images = new ArrayList<ShopInfo>();
	 
	public ImageAdapter(Context context,List<ShopInfo> images){
		this.context = context;
		this.images = images;

	}
	

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder viewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.image_adapter, null);
			viewHolder = new ImageViewHolder();
			viewHolder.headerImage = (NetworkImageView) convertView.findViewById(R.id.header_image);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ImageViewHolder) convertView.getTag();
		}
		System.out.println("---->>"+images.get(position).getAddress());
		viewHolder.headerImage.setImageUrl(images.get(position).getAddress(), RequestManager.getInstance(context).getImageLoader());
		return convertView;
	}
	
	class ImageViewHolder{
		NetworkImageView headerImage;
	}

}
