/*
 * Creates comments, lists them and counts them for one thread over HTTP, returning either raw or
 * parsed responses. The client holds a site short name, a secret, a thread key and a channel key.
 * The constructor and setShortName derive the list URL from the short name, while the create and
 * count URLs are fixed and receive the short name as a parameter. Each request method builds its
 * parameters, opens its own AndroidHttpClient and closes it in finally. Exceptions are logged and
 * swallowed, so callers see null, an unfilled entity or "0" instead of an exception.
 */
package com.brasavel.sdk;

import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Client {
	private String shortName;
	private String secret;
	private String threadKey;
	private String channel_key;
	/**
	 * Shared by all calls; each getCommentList call builds a new ObjectMapper on it.
	 */
	private static final JsonFactory jsonFactory = new JsonFactory();
	public static final String CREATECOMMENTURL = "http://brasavel.com/api/posts/create.json";
    private String listCommentURL;
    private String COUNTURL =  "http://api.brasavel.com/threads/counts.json";

	public Client(String shortName, String secret, String threadKey,String channel_key) {
		super();
		this.shortName = shortName;
		this.secret = secret;
		this.threadKey = threadKey;
		this.channel_key = channel_key;
		// The short name is the host prefix of this URL, so setShortName must rebuild it.
		this.listCommentURL = "http://" + shortName
				+ ".brasavel.com/api/threads/listPosts.json";
	}

	/**
	 * Posts the comment as UTF-8 form fields and returns the response body as text, or null if
	 * encoding or I/O fails. Thread and channel come from the comment itself, not from this
	 * client's threadKey and channel_key fields.
	 */
	public String createComment(Comment comment) {
		// Create a new HttpClient and Post Header
		HttpPost httppost = new HttpPost(CREATECOMMENTURL);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("short_name", shortName));
		nameValuePairs.add(new BasicNameValuePair("secret", secret));

        // Optional fields are sent only when non-null, so a missing value is left out of the form
        // rather than sent empty.
        if(comment.getMessage()!=null){
			nameValuePairs.add(new BasicNameValuePair("message", comment.getMessage()));
		}

		if (comment.getThreadKey() != null) {
			nameValuePairs.add(new BasicNameValuePair("thread_key", comment.getThreadKey()));
		}
		if (comment.getThreadId() != null) {
			nameValuePairs.add(new BasicNameValuePair("thread_id", comment.getThreadId()));
		}
		if (comment.getParentId() != null) {
			nameValuePairs.add(new BasicNameValuePair("parent_id", comment.getParentId()));
		}

		if (comment.getAuthorName() != null) {
			nameValuePairs.add(new BasicNameValuePair("author_name", comment.getAuthorName()));
		}
		if (comment.getAuthorEmail() != null) {
			nameValuePairs.add(new BasicNameValuePair("author_email", comment.getAuthorEmail()));
		}
		if (comment.getAuthorUrl() != null) {
			nameValuePairs.add(new BasicNameValuePair("author_url", comment.getAuthorUrl()));
		}
		
		if (comment.getRemoteAuth() != null) {
			nameValuePairs.add(new BasicNameValuePair("remote_auth", comment.getRemoteAuth()));
		}
		if (comment.getChannelKey() != null) {
			nameValuePairs.add(new BasicNameValuePair("channel_key", comment.getChannelKey()));
		}

		AndroidHttpClient httpclient = AndroidHttpClient.newInstance("BrasaVel Android client.");
		String responseBody = null;
		try {
			// Execute HTTP Post Request
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			responseBody = EntityUtils.toString(response.getEntity());

		} catch (UnsupportedEncodingException e) {
            Log.w("com.brasavel.sdk", "Create comment encounted an exception.", e);

		} catch (IOException e) {
			Log.w("com.brasavel.sdk", "Create comment encounted an exception.", e);

		} finally {
			httpclient.close();
		}
		return responseBody;
	}

	/**
	 * Fetches one page of top-level comments, newest first (order desc, max_depth 1), for this
	 * client's thread and channel.
	 */
	public CommentEntity getCommentList(int page, int limit) {
		String query = null;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("source", "brasavel"));
		nameValuePairs.add(new BasicNameValuePair("thread_key", threadKey));
		nameValuePairs.add(new BasicNameValuePair("channel_key", channel_key));
		nameValuePairs.add(new BasicNameValuePair("max_depth", "1"));
		nameValuePairs.add(new BasicNameValuePair("order", "desc"));
		nameValuePairs.add(new BasicNameValuePair("limit", Integer.toString(limit)));
		nameValuePairs.add(new BasicNameValuePair("page", Integer.toString(page)));
		nameValuePairs.add(new BasicNameValuePair("v", "140327"));
		// Builds a UTF-8 query string; for example, page 2 with limit 20 adds "limit=20&page=2".
		query = URLEncodedUtils.format(nameValuePairs, "UTF-8");
		String url = listCommentURL + "?" + query;
		Log.i("URL", url);
		HttpGet httpget = new HttpGet(url);
		AndroidHttpClient httpclient = AndroidHttpClient.newInstance("BrasaVel Android client.");
		String responseBody = null;
		CommentEntity commentEntity = new CommentEntity();
		List<Comment> commentList = new ArrayList<Comment>();
		try {
			HttpResponse response = httpclient.execute(httpget);
			responseBody = EntityUtils.toString(
					response.getEntity(), "UTF-8");
			ObjectMapper mapper = new ObjectMapper(jsonFactory);
			ResponseEntity cmResponse = mapper.readValue(
					responseBody, ResponseEntity.class);
			// Each entry of the parent-posts map becomes one Comment, in that map's iteration
			// order.
			Map<String,Post> posts = cmResponse.getParentPosts();
			Set<String> keyset = posts.keySet();
			for (String key:keyset){
				Post post = posts.get(key);
				Comment comment = new Comment();
				
				comment.setAuthorName(post.getAuthor().getName());
				comment.setCreatedAt(post.getCreated_at());
				// Line-break tags in the message are turned into newlines.
				comment.setMessage(post.getMessage().replace("<br />", "\n"));
				comment.setPostid(post.getPost_id());
				comment.setParentId(post.getParent_id());
				// The author's avatar URL is stored in the authorUrl field.
				comment.setAuthorUrl(post.getAuthor().getAvatar_url());
				commentList.add(comment);
			}
			// Set only after parsing succeeds; on any failure the entity is returned with neither
			// the cursor nor the list set.
			commentEntity.setCursor(cmResponse.getCursor());
			commentEntity.setCommentList(commentList);

		} catch (UnsupportedEncodingException e) {
            Log.w("com.brasavel.sdk", "Get comment list encounted an exception.",e);
		} catch (IOException e) {
            Log.w("com.brasavel.sdk", "Get comment list encounted an exception.",e);
		} catch (Exception e) {
			Log.w("com.brasavel.sdk", "Get comment list encounted an exception.",e);
		}finally {
			httpclient.close();
		}
		return commentEntity;
	}
	
	/**
	 * Returns the thread's comment count as a string, or "0" whenever the request or parsing
	 * fails.
	 */
	public String getCommentcount(){
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		JSONObject json = null;
		String query = null;
		String responseBody;
		nameValuePairs.add(new BasicNameValuePair("short_name", shortName));
		// Threads are named "channel:thread"; for example, channel_key "news" and threadKey "42"
		// give "news:42", which is the same key read from the response object below.
		nameValuePairs.add(new BasicNameValuePair("threads",  channel_key+":"+threadKey));
		query = URLEncodedUtils.format(nameValuePairs, "UTF-8");
		String url = COUNTURL + "?" + query;
		Log.i("URL", url);
		HttpGet httpget = new HttpGet(url);
		AndroidHttpClient httpclient = AndroidHttpClient.newInstance("BrasaVel Android client.");
		String result="0";
		try {
			HttpResponse response = httpclient.execute(httpget);
			responseBody = EntityUtils.toString(
					response.getEntity(), "UTF-8");
			json = new JSONObject(responseBody);
			json = json.getJSONObject("response");
			json = json.getJSONObject(channel_key+":"+threadKey);
			result = String.valueOf(json.getInt("comments"));
		} catch (UnsupportedEncodingException e) {
            Log.w("com.brasavel.sdk", "Get comment list encounted an exception.",e);
		} catch (IOException e) {
            Log.w("com.brasavel.sdk", "Get comment list encounted an exception.",e);
		} catch (Exception e) {
			Log.w("com.brasavel.sdk", "Get comment list encounted an exception.",e);
		}finally {
			httpclient.close();
		}
		return result;
	}
	
	
	
	/**
	 * @return the shortName
	 */
	public String getShortName() {
		return shortName;
	}

	/**
	 * @param shortName
	 *            the shortName to set
	 */
	public void setShortName(String shortName) {
		this.shortName = shortName;
		// The list URL embeds the short name, so it is rebuilt together with the field.
		this.listCommentURL = "http://" + shortName
				+ ".brasavel.com/api/threads/listPosts.json";
	}

	/**
	 * @return the secret
	 */
	public String getSecret() {
		return secret;
	}

	/**
	 * @param secret
	 *            the secret to set
	 */
	public void setSecret(String secret) {
		this.secret = secret;
	}

	/**
	 * @return the threadKey
	 */
	public String getThreadKey() {
		return threadKey;
	}

	/**
	 * @param threadKey
	 *            the threadKey to set
	 */
	public void setThreadKey(String threadKey) {
		// Only later getCommentList and getCommentcount calls see the new key; the list URL does
		// not depend on it.
		this.threadKey = threadKey;
	}

}
