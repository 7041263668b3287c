package com.ixteza.ixteza.product.fragment;

import java.util.List;

class ReplyListener implements com.umeng.b.d.b.c {
	final FeedbackFragment fragment;

	ReplyListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	/**
     * Refreshes the reply list when the replies are updated.
     */
    public void a(List<com.umeng.b.d.e> replyList) {
        // The adapter reads replies live, so a refresh is all that is needed.
        fragment.adapter.notifyDataSetChanged();
    }

    public void b(List<com.umeng.b.d.d> devReply) {
    }

}
