package com.ixteza.ixteza.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteza.ixteza.product.R;
import com.umeng.fb.FeedbackAgent;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Feedback conversation screen. It lists the conversation's replies, sends new text, and has a
 * header the user can pull down at the top of the list.
 */
public class FeedbackFragment extends Fragment {
    private FeedbackAgent agent;
	com.umeng.fb.model.Conversation conversation;
	ConversationAdapter adapter;
	EditText inputField;
	ListView replyList;
	
	int touchStartY;
	RelativeLayout headerView;
	int headerHeight;
	int headerPaddingTop;
	
    /**
     * Reads conversation.getReplyList() on every call and keeps no copy, so notifyDataSetChanged alone is
     * enough to show new replies.
     */
    class ConversationAdapter extends BaseAdapter {
        class ViewHolder {
            TextView dateView;
            TextView contentView;
        }
        
        Context context;
        LayoutInflater inflater;
        
        public ConversationAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            List<com.umeng.fb.model.Reply> replies = conversation.getReplyList();
            // A null reply list counts as empty.
            return replies == null ? 0 : replies.size();
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The two TextViews are looked up once per new row and reused through the tag when a
            // row is recycled.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.umeng_fb_list_item, null);
                holder = new ViewHolder();
                holder.dateView = (TextView)convertView.findViewById(R.id.umeng_fb_reply_date);
                holder.contentView = (TextView)convertView.findViewById(R.id.umeng_fb_reply_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            
            com.umeng.fb.model.Reply reply = conversation.getReplyList().get(position);
            // Each row gets fresh layout params, so a recycled row never keeps the other side's
            // alignment rule.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Replies of type com.umeng.fb.model.DevReply sit on the left with the left bubble, and all other
            // replies sit on the right.
            if (reply instanceof com.umeng.fb.model.DevReply) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                holder.contentView.setLayoutParams(lp);
                holder.contentView.setBackgroundResource(R.drawable.umeng_fb_reply_left_bg);
                
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                holder.contentView.setLayoutParams(lp);
                holder.contentView.setBackgroundResource(R.drawable.umeng_fb_reply_right_bg);
                
            }

            // The date uses the device locale's default date-time format.
            holder.dateView.setText(SimpleDateFormat.getDateTimeInstance().format(reply.getDatetime()));
            holder.contentView.setText(reply.getContent());
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return conversation.getReplyList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids do not stay the same when replies change.
            return position;
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
	}
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.umeng_fb_activity_conversation, container, false);
        // Any failure during setup is only logged. The view is still returned, possibly with some
        // parts not wired up.
        try {
			agent = new FeedbackAgent(getActivity());
			conversation = agent.getDefaultConversation();
			replyList = (ListView) rootView.findViewById(R.id.umeng_fb_reply_list);
			
			// The header must be added before setAdapter, because older platforms reject
			// addHeaderView once an adapter is set.
			setupHeader();
			adapter = new ConversationAdapter(getActivity());
            replyList.setAdapter(adapter);
            registerReplyListener();
            
            View contactEntry = rootView.findViewById(R.id.umeng_fb_conversation_contact_entry);
            contactEntry.setOnClickListener(new ContactClickListener(this));
            // A positive agent.getUserInfoLastUpdateAt() hides the contact entry.
            if(agent.getUserInfoLastUpdateAt() > 0)
                contactEntry.setVisibility(View.GONE);
            
            inputField = (EditText) rootView.findViewById(R.id.umeng_fb_reply_content);
            Button sendBtn = (Button) rootView.findViewById(R.id.umeng_fb_send);
            sendBtn.setOnClickListener(new SendClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}
	/**
	 * Adds the pull-down header and measures it before layout. It then hides it with a top padding
	 * of minus its height, and the touch and scroll listeners move it from there.
	 */
	private void setupHeader() {
		// insert a headerView
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        headerView = (RelativeLayout) inflater.inflate(R.layout.umeng_fb_list_header, replyList, false);
        replyList.addHeaderView(headerView);
        
        // The header is measured here because it has not been laid out yet, so its laid-out height
        // would still be 0.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // The original top padding, put back when the header is shown open.
        headerPaddingTop = headerView.getPaddingTop();
        // hide header view
        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.setVisibility(View.GONE);
        

        replyList.setOnTouchListener(new HeaderTouchListener(this));

        // List scroll listener
        replyList.setOnScrollListener(new HeaderScrollListener(this));
	}
	 /**
	  * Measures a view that has no parent layout yet. The width comes from lp.width with no parent
	  * size. A positive lp.height is used exactly; otherwise the height is unbounded so the view
	  * takes its natural height.
	  */
	 private void measureView(View view) {
         ViewGroup.LayoutParams lp = view.getLayoutParams();
         if (lp == null) {
             // A view without layout params is treated as full width and wrap-content height.
             lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         }
         int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
         int lpHeight = lp.height;
         int childHeightSpec;
         if (lpHeight > 0) {
             childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
         } else {
             childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
         }
         view.measure(childWidthSpec, childHeightSpec);
     }
	    
    /**
     * Each call creates a new ReplyListener for conversation.sync(...). SendClickListener calls this
     * again after every send.
     */
    void registerReplyListener() {
        ReplyListener replyListener = new ReplyListener(this);
        conversation.sync(replyListener);
    }
   
}
