package com.ixteza.ixteza.product.fragment;

import java.util.List;

class ReplyListener implements com.umeng.fb.model.Conversation.SyncListener {
	final FeedbackFragment fragment;

	ReplyListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	/**
     * Refreshes the reply list when the replies are updated.
     */
    public void onSendUserReply(List<com.umeng.fb.model.Reply> replyList) {
        // The adapter reads replies live, so a refresh is all that is needed.
        fragment.adapter.notifyDataSetChanged();
    }

    public void onReceiveDevReply(List<com.umeng.fb.model.DevReply> devReply) {
    }

}
