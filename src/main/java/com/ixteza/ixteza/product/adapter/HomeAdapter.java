package com.ixteza.ixteza.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.model.SectionInfo;
import com.ixteza.ixteza.product.net.DateUtil;
import com.ixteza.ixteza.product.net.RequestManager;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Feeds a pinned-header list whose sections are SectionInfo entries, each holding banners that are
 * shown as article rows. Item rows show a fading-in image, a title and a comment count. Section
 * headers show the section title, or a fixed label when the title equals DateUtil.getToday().
 * Tapping a row passes only its section and item indices to HomeItemClickListener, which reads the
 * banner from the same sections list when tapped.
 */
public class HomeAdapter extends SectionedBaseAdapter{

	Context context;
	/**
	 * Holds the count of the most recently bound row only and is overwritten on every getItemView
	 * call.
	 */
	private int commentCount = 0;
	
	/**
	 * The constructor replaces this empty list with the caller's list, which the adapter shares
	 * rather than copies.
	 */
	List<SectionInfo> sections = new ArrayList<SectionInfo>();
	
	public HomeAdapter(Context context,List<SectionInfo> sections){
		this.context = context;
		this.sections = sections;
	}
	
	class HomeViewHolder{
		RelativeLayout itemLayout; //这个item布局
		RelativeLayout articleLayout;
		NetworkImageView imageView; //文章配图
		TextView titleView; //文字 - 标题
		TextView commentCountView; //文字 - 评论数
		ImageView commentIcon; //评论数图标
		TextView sectionText;
	}
	
	@Override
	public Object getItem(int sectionIndex, int itemIndex) {
		return this.sections.get(sectionIndex).getBanners().get(itemIndex);
	}

	@Override
	public long getItemId(int sectionIndex, int itemIndex) {
		// Ids are unique only within a section, because item 0 of every section returns 0.
		return  itemIndex;
	}

	@Override
	public int getSectionCount() {
		return this.sections.size();
	}

	@Override
	public int getCountForSection(int sectionIndex) {
		return this.sections.get(sectionIndex).getBanners().size();
	}

	@Override
	public View getItemView(int sectionIndex, int itemIndex, View convertView,ViewGroup parent) {

		// A new 1.2-second fade from transparent to opaque is built on every call, but it is
		// attached to the image only when a row is inflated.
		AlphaAnimation aa = new AlphaAnimation(0.0f,1.0f); //从0.0f(完全透明) 到1.0f(完全不透明)
		aa.setDuration(1200);
		
		HomeViewHolder viewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.home_fragment_list, null);
			viewHolder = new HomeViewHolder();
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.home_item_ll);
			viewHolder.articleLayout = (RelativeLayout) convertView.findViewById(R.id.home_article_rl);
			viewHolder.commentIcon = (ImageView) convertView.findViewById(R.id.home_comment_iv);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.home_article_title);
			viewHolder.imageView = (NetworkImageView) convertView.findViewById(R.id.home_image);
			viewHolder.commentCountView = (TextView) convertView.findViewById(R.id.home_article_comment);
			viewHolder.imageView.setAnimation(aa);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (HomeViewHolder) convertView.getTag();
		}
		// The title text comes from the banner's getImageUrl(), and the image URL comes from
		// getTitle().
		viewHolder.titleView.setText(this.sections.get(sectionIndex).getBanners().get(itemIndex).getImageUrl());
		viewHolder.imageView.setDefaultImageResId(R.drawable.article_img_default);
		viewHolder.imageView.setImageUrl(this.sections.get(sectionIndex).getBanners().get(itemIndex).getTitle(), RequestManager.getInstance(context).getImageLoader());
		// getWidth() supplies the comment count. A count of 3 shows "3评论" with the comment icon,
		// while 0 or a negative value clears the text and shows the soft icon.
		commentCount = this.sections.get(sectionIndex).getBanners().get(itemIndex).getWidth();
		if(commentCount > 0){
			viewHolder.commentCountView.setText((new StringBuilder(String.valueOf(commentCount)).append("评论")).toString());
			viewHolder.commentIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment));
		} else {
			viewHolder.commentCountView.setText("");
			viewHolder.commentIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.soft));
		}
		
		// Only the indices are captured, and the listener looks the banner up again when the row
		// is tapped.
		viewHolder.itemLayout.setOnClickListener(new HomeItemClickListener(this,sectionIndex,itemIndex));
		
		
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int sectionIndex, View convertView, ViewGroup parent) {
		HomeViewHolder viewHolder;
		if( convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_selection, null);
			viewHolder = new HomeViewHolder();
			//设置section样式
			LinearLayout homeSection = (LinearLayout) convertView.findViewById(R.id.layout_list_section);
			// Header styling is applied once at inflation, and recycled headers keep it.
			homeSection.setBackgroundColor(Color.WHITE);
			viewHolder.sectionText = (TextView) convertView.findViewById(R.id.section_text);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (HomeViewHolder)convertView.getTag();
		}
		// This is an exact string comparison, so the fixed label appears only when the section
		// title matches the format returned by getToday().
		if(DateUtil.getToday().equals(this.sections.get(sectionIndex).getTitle())){
			viewHolder.sectionText.setText("今      日");
		}else{
			viewHolder.sectionText.setText(this.sections.get(sectionIndex).getTitle());
		}
		
		return convertView;
	}

}
