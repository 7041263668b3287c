package com.ixteza.ixteza.product.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.brasavel.sdk.Comment;
import com.ixteza.ixteza.product.CommentActivity;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.net.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Binds Comment objects to rows that show the author, avatar, message, an age label, an optional
 * quoted reply and a reply button, and the first row also shows a "new" marker. The reply button
 * passes the comment's post id and row position to the hosting CommentActivity, so the context
 * passed in must be that activity.
 */
public class CommentAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	CommentActivity activity;
	public List<Comment> comments; // 数据源集合

	public CommentAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment commentInfo = comments.get(position);
		CommentViewHolder holder;
		// Row 1 is always inflated fresh rather than recycled.
		if (position == 1) {
			convertView = null;
		}
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = inflater.inflate(
					R.layout.comment_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.title); //作者
			holder.date = (TextView) convertView.findViewById(R.id.date);  //日期
			holder.content = (TextView) convertView.findViewById(R.id.info); //内容
			holder.replyText = (TextView) convertView.findViewById(R.id.comment_reply);
			holder.avatar = (NetworkImageView) convertView
					.findViewById(R.id.head_img);

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		// A new formatter is built on every bind, and it is used only when the short hour label
		// does not apply.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
		holder.title.setText(commentInfo.getAuthorName()); //作者
		
		// This is the number of whole hours elapsed, truncated, and adding one gives the label.
		// For example, 2.5 hours ago gives to=2 and after=3, shown as "3小时内", and 9.9 hours gives
		// "10小时内". Ten hours or more falls back to the "MM-dd HH:mm" date. A creation time less
		// than an hour in the future also gives "1小时内", because integer division truncates toward
		// zero.
		long to = (new Date().getTime() - commentInfo.getCreatedAt().getTime()) / DateUtils.HOUR_IN_MILLIS;
		long after = to+1;
		if (after <= 10 && after > 0) {
			holder.date.setText(new StringBuilder(String.valueOf(after)).append(
					"小时内").toString());
		} else {
			holder.date.setText(format.format(commentInfo.getCreatedAt()));
		}
		
		holder.content.setText(commentInfo.getMessage());
		holder.avatar.setErrorImageResId(R.drawable.comment_logo);
		holder.avatar.setImageUrl(commentInfo.getAuthorUrl(),
				RequestManager.getInstance(context).getImageLoader());
		
		LinearLayout replyLayout = (LinearLayout) convertView.findViewById(R.id.replyLinear);
		// The quoted block appears only when the reply, its author and its message are all
		// non-null. Otherwise it is hidden, which also clears what a recycled row showed before.
		if(commentInfo.getReply() != null && commentInfo.getReply().getAuthorName() != null && commentInfo.getReply().getMessage() != null){
			holder.replyText.setText("原评论："+commentInfo.getReply().getAuthorName()+"\n"+commentInfo.getReply().getMessage());
			replyLayout.setVisibility(View.VISIBLE);
		}else{
			replyLayout.setVisibility(View.GONE);
		}
		
		ImageView newImage = (ImageView) convertView.findViewById(R.id.new_comment);
		// Only position 0 shows the new-comment image.
		if(position > 0){
			newImage.setVisibility(View.GONE);
		}else{
			newImage.setVisibility(View.VISIBLE);
		}
				
		TextView replyTextView = (TextView) convertView.findViewById(R.id.reply_tv);
		replyTextView.setOnClickListener(new CommentReplyClickListener(this,commentInfo,position));
		
		return convertView;
	}

	class CommentViewHolder {
		NetworkImageView avatar;
		TextView title;
		TextView date;
		TextView content;
		TextView replyText;
	}

}
