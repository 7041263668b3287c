/*
 * Holds a set of comment-box settings as plain fields with getters and setters; nothing here
 * validates, converts or derives values. Until set, booleans are false, ints are 0, and the String
 * and Long fields are null.
 */
package com.brasavel.sdk;

/**
 * Accessor names keep the fields' underscores, so isDeny_anonymous and setDeny_anonymous belong to
 * deny_anonymous. Setter parameters use camel case, which lets most setters assign the field
 * without this; renaming a field alone leaves its accessors under the old name.
 */
public class Options {
    private boolean auth_in_win;
    private boolean deny_anonymous;
    private String formPosition;
    /**
     * Stored as given; no range is enforced.
     */
    private int hot_posts;
    private boolean like_thread_enabled;
    /**
     * No bound is checked, so zero or negative values are kept as they are.
     */
    private int limit;
    /**
     * Kept as a String, unlike the int fields limit and hot_posts, so any numeric meaning is left
     * to the reader of the value.
     */
    private String max_depth;
    private String message;
    /**
     * A boxed Long, so unlike the primitive fields it stays null when never set.
     */
    private Long mzadx_id;
    private String order;
    private boolean parse_html_enabled;
    private String poweredby_text;
    private boolean require_guest_email;
    private boolean require_guest_url;
    private boolean show_context;
    private boolean show_qqt;
    private boolean show_reposts;
    private boolean show_weibo;
    private String source;
    private boolean use_images;
    private boolean use_smilies;

	public boolean isAuth_in_win() {
		return auth_in_win;
	}
	public void setAuth_in_win(boolean authInWin) {
		auth_in_win = authInWin;
	}
	public boolean isDeny_anonymous() {
		return deny_anonymous;
	}
	public void setDeny_anonymous(boolean denyAnonymous) {
		deny_anonymous = denyAnonymous;
	}
	public String getFormPosition() {
		return formPosition;
	}
	public void setFormPosition(String formPosition) {
		this.formPosition = formPosition;
	}
	public int getHot_posts() {
		return hot_posts;
	}
	public void setHot_posts(int hotPosts) {
		hot_posts = hotPosts;
	}
	public boolean isLike_thread_enabled() {
		return like_thread_enabled;
	}
	public void setLike_thread_enabled(boolean likeThreadEnabled) {
		like_thread_enabled = likeThreadEnabled;
	}
	public int getLimit() {
		return limit;
	}
	/**
	 * Accepts any int, including zero and negatives.
	 */
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public String getMax_depth() {
		return max_depth;
	}
	public void setMax_depth(String maxDepth) {
		max_depth = maxDepth;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * May return null; unboxing that into a long throws a NullPointerException.
	 */
	public Long getMzadx_id() {
		return mzadx_id;
	}
	public void setMzadx_id(Long mzadxId) {
		mzadx_id = mzadxId;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public boolean isParse_html_enabled() {
		return parse_html_enabled;
	}
	public void setParse_html_enabled(boolean parseHtmlEnabled) {
		parse_html_enabled = parseHtmlEnabled;
	}
	public String getPoweredby_text() {
		return poweredby_text;
	}
	public void setPoweredby_text(String poweredbyText) {
		poweredby_text = poweredbyText;
	}
	public boolean isRequire_guest_email() {
		return require_guest_email;
	}
	public void setRequire_guest_email(boolean requireGuestEmail) {
		require_guest_email = requireGuestEmail;
	}
	public boolean isRequire_guest_url() {
		return require_guest_url;
	}
	public void setRequire_guest_url(boolean requireGuestUrl) {
		require_guest_url = requireGuestUrl;
	}
	public boolean isShow_context() {
		return show_context;
	}
	public void setShow_context(boolean showContext) {
		show_context = showContext;
	}
	public boolean isShow_qqt() {
		return show_qqt;
	}
	public void setShow_qqt(boolean showQqt) {
		show_qqt = showQqt;
	}
	public boolean isShow_reposts() {
		return show_reposts;
	}
	public void setShow_reposts(boolean showReposts) {
		show_reposts = showReposts;
	}
	public boolean isShow_weibo() {
		return show_weibo;
	}
	public void setShow_weibo(boolean showWeibo) {
		show_weibo = showWeibo;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public boolean isUse_images() {
		return use_images;
	}
	public void setUse_images(boolean useImages) {
		use_images = useImages;
	}
	public boolean isUse_smilies() {
		return use_smilies;
	}
	public void setUse_smilies(boolean useSmilies) {
		// Like every setter here, it stores the value without side effects or checks.
		use_smilies = useSmilies;
	}
}
