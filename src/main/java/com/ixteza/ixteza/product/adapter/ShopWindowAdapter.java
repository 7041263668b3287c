/*
 * Feeds a pinned-header list from a list of ShopWindowSection. The section count and each
 * section's item count are read live from that list, and every position is looked up through it.
 * Each header shows the section title. Each recycled row is rebound to a product's title, price,
 * description and network image, and tapping the row opens that product's url in ShopWebActivity.
 */
package com.ixteza.ixteza.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.ShopWebActivity;
import com.ixteza.ixteza.product.model.ShopWindowItem;
import com.ixteza.ixteza.product.model.ShopWindowSection;
import com.ixteza.ixteza.product.net.RequestManager;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Each ShopWindowSection is a date header, and its items are the product rows under it.
 */
public class ShopWindowAdapter extends SectionedBaseAdapter {
	Context context;
	public List<ShopWindowSection> sections;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
	 * are what the adapter shows.
	 */
	public ShopWindowAdapter(Context context, List<ShopWindowSection> sections) {
		this.context = context;
		this.sections = sections;
	}

	@Override
	public Object getItem(int sectionIndex, int itemIndex) {
		// Throws IndexOutOfBoundsException when either index is past the current list.
		return sections.get(sectionIndex).getItems().get(itemIndex);
	}

	@Override
	public long getItemId(int sectionIndex, int itemIndex) {
		// Ids only tell items apart inside one section. Item 0 of section 0 and item 0 of section
		// 1 both get id 0.
		return itemIndex;
	}

	@Override
	public int getSectionCount() {
		return sections.size();
	}

	@Override
	public int getCountForSection(int sectionIndex) {
		return sections.get(sectionIndex).getItems().size();
	}

	@Override
	public View getItemView(int sectionIndex, int itemIndex, View convertView, ViewGroup parent) {
		// A recycled row keeps its views, and every field below is rebound so nothing from the
		// previous product stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_window_item, null);
		}
		final ShopWindowItem item = sections.get(sectionIndex).getItems().get(itemIndex);
		((TextView) convertView.findViewById(R.id.shop_item_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.shop_item_price)).setText(item.getPrice());
		((TextView) convertView.findViewById(R.id.shop_item_desc)).setText(item.getContent());
		NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.shop_item_img);
		// The default drawable is set before the URL so the row shows it while the picture loads,
		// instead of the previous product's picture.
		image.setDefaultImageResId(R.drawable.article_img_default);
		image.setImageUrl(item.getImage(), RequestManager.getInstance(context).getImageLoader());
		// A new listener is set on each bind, so a recycled row opens the product it shows now
		// rather than the one it was first made for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopWebActivity.class);
				// This key is the one ShopWebActivity reads to pick the page it loads.
				intent.putExtra("weburl", item.getUrl());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int sectionIndex, View convertView, ViewGroup parent) {
		// Headers are recycled like rows, and only the title text is rebound.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_window_header, null);
		}
		((TextView) convertView.findViewById(R.id.shop_header_date)).setText(sections.get(sectionIndex)
				.getTitle());
		return convertView;
	}
}
