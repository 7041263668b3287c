/*
 * Builds a comment box view with three controls: a link row that opens an input row, a button that
 * opens the full comment list, and a text field capped at 140 characters. The constructor inflates
 * the layout, creates the Client from its arguments, reads the saved author name, starts a
 * background count request and wires the listeners. Posting runs from the send button through
 * comment(), which builds a Comment and hands it to CreateCommentTask. That task calls
 * Client.createComment off the UI thread and reports the result back on it. The listeners and
 * tasks share the views, the client, the keys and the preferences editor.
 */
package com.brasavel.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.ixteza.product.CommentActivity;
import com.ixteza.ixteza.product.R;

import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 多说评论框内容
 */
public class ContentFrame extends RelativeLayout {
	/**
	 * Row holding the link; it is shown again each time the input row is closed by send or cancel.
	 */
	private LinearLayout clickView;
	/**
	 * Input row; the link makes it visible, and send or cancel hides it again.
	 */
	private LinearLayout realView;
	/**
	 * Sent as the author email with each comment built in comment().
	 */
	private String authorEmail = "guest@mail.example";// 评论人的邮箱
	/**
	 * Only read or replaced through its getter and setter in this class.
	 */
	private LinkedList<Map<String, Object>> commentMapList = new LinkedList<Map<String, Object>>();
	/**
	 * Paging defaults (first page, 20 per page), exposed through the accessors.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * Assigned in commentcount() before the worker thread starts; the worker posts the count
	 * through it.
	 */
	Handler handler = null;
	
	private String channel_key;
	private TextView commentEdit;// 用户点击薪评论链接
	private TextView commentBtn;// 发表评论按钮
	EditText mCommentEdit;// 用户输入信息
	Client client;
	private String threadKey;
	Context mContext;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor preferencesEditor;
	String authorName;
	Button content_commentBtn;

	/**
	 * 初始化Client
	 * 
	 * @param shortName
	 * @param secret
	 */
	public ContentFrame(Context context, String shortName, String secret,
			String threadKey, String channel_key) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout to the frame, so the findViewById
		// calls below search it.
		View mainLayout = inflater.inflate(R.layout.comment_content_frame, this);
		
		// Both the comment count and posting go through this client; setClient can replace it
		// later.
		client = new Client(shortName, secret, threadKey, channel_key);
		// Stored in the app-private "Brasavel" file; the editor below writes the chosen author
		// name back to it.
		sharedPreferences = context.getSharedPreferences("Brasavel",
				Context.MODE_PRIVATE);
		preferencesEditor = sharedPreferences.edit();
		// Null when no name has been saved under "authorName" in the "Brasavel" preferences.
		authorName = sharedPreferences.getString("authorName", null);
		
		
		this.threadKey = threadKey;
		this.channel_key = channel_key;

		// 点击链接后出现的控件
		commentEdit = (TextView) findViewById(R.id.content_commentEdit);
		// 输入框中的发表好评按钮
		commentBtn = (TextView) findViewById(R.id.content_btn_ok);
		
		content_commentBtn=(Button) mainLayout.findViewById(R.id.content_commentBtn);

		// 获取点击链接根布局
		setClickView((LinearLayout) findViewById(R.id.contet_click_root));
		// 获取输入框根布局
		setRealView((LinearLayout) findViewById(R.id.content_real_root));

		// 获取用户评论文本
		mCommentEdit = (EditText) findViewById(R.id.content_edit_comment_text);

		// 使可以获取焦点
		mCommentEdit.setFocusableInTouchMode(true);
		mCommentEdit.setFocusable(true);

		// Runs after content_commentBtn is found, because the count reply writes into that button.
		commentcount();
		// 添加发表评论按钮事件
		addCommentBtnListener(context);

		// 调用键盘
		commentEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the input row, focuses the field and toggles the keyboard rather than
				// forcing it up, so the keyboard's state flips on each tap.
				getRealView().setVisibility(VISIBLE);
				mCommentEdit.requestFocus();
				InputMethodUtils.toggle(context);
			}
		});
		
		content_commentBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the full comment list for the constructor's thread key; SINGLE_TOP reuses
				// a CommentActivity already at the top of the stack instead of starting another.
				Intent intent = new Intent(mContext,CommentActivity.class);
				intent.putExtra("id", threadKey);
				intent.putExtra("channel_key", channel_key);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * Fetches the comment count on a new thread and writes it into the list button on the thread
	 * that built this view, through handler.
	 */
	private void commentcount() {
		try {
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						String msg=client.getCommentcount();
						// what = 0 tags the count message; if the request throws, the exception is
						// printed, no message is sent and the button keeps its text.
						handler.sendMessage(handler.obtainMessage(0, msg));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			Thread thread = new Thread(runnable);
			// Created before thread.start(), so run() never sees a null handler; new Handler()
			// binds to the looper of the constructing thread, so handleMessage may touch the
			// button.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					if (msg.what == 0) {
						// A count of "0" leaves the layout's own text; for example, "12" becomes
						// "12评论".
						if(!msg.obj.toString().equals("0"))
							content_commentBtn.setText(msg.obj.toString()+"评论");
					}
				}
			};
			thread.start();
		} catch (Exception e) {
			
		}
	}

	/**
	 * 添加发表评论按钮事件
	 * 
	 * @param context
	 */
	private void addCommentBtnListener(final Context context) {
		commentBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				authorName="游客";
				final String comment = mCommentEdit.getText().toString();
				// Empty input only shows a toast, and the input row stays open with the keyboard
				// up.
				if (TextUtils.isEmpty(comment)) {
					Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
				} else {

					// Closes the input row, brings back the link row and hides the keyboard before
					// posting.
					getRealView().setVisibility(GONE);
					getClickView().setVisibility(VISIBLE);
					InputMethodUtils.hide(context);

					if (TextUtils.isEmpty(authorName)) {
						final AlertDialog.Builder dialog = new AlertDialog.Builder(
								getContext());
						dialog.setTitle("请注意，昵称填写后将不可修改");// 设置标题
						LayoutInflater inflater = (LayoutInflater) getContext()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);
						LinearLayout nameLayout = (LinearLayout) inflater
								.inflate(R.layout.comment_name, null, false);
						dialog.setView(nameLayout);
						final EditText nameEdit = (EditText) nameLayout
								.findViewById(R.id.nameEdit);

						dialog.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										Editable name = nameEdit.getText();
										authorName = name.toString();
										if (TextUtils.isEmpty(authorName)) {
											Toast.makeText(context, "用户名不能为空",
													Toast.LENGTH_SHORT).show();
										} else {
											preferencesEditor.putString(
													"authorName", authorName);
											preferencesEditor.commit();
											// 提交评论
											comment(comment);
										}
									}
								});
						dialog.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										dialogInterface.dismiss();
									}
								});
						dialog.create().show();
					} else {
						comment(comment);
					}
				}
			}
		});
		// Cancel closes the input row the same way send does but keeps the typed text in the
		// field.
		final View btn_cancel = findViewById(R.id.content_btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getRealView().setVisibility(GONE);
				getClickView().setVisibility(VISIBLE);
				InputMethodUtils.hide(context);
			}
		});

		mCommentEdit.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			// False only while the trimmed text is set again, so the cursor moves to the end.
			private boolean isEdit = true;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// During typing, s is the same Editable that afterTextChanged receives, so temp's
				// length there is already the new length.
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					if (!isEdit) {
						Editable text = mCommentEdit.getText();
						Selection.setSelection(text, text.length());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Past 140 characters the last character is cut and the text is set again; for
					// example, a 141st character typed at the end leaves 140. The removed
					// character is the last one, not necessarily the one just typed.
					if (temp.length() > 140) {
						isEdit = false;
						s.delete(temp.length() - 1, temp.length());
						mCommentEdit.setText(s);
						isEdit = true;
						Toast.makeText(context, "只可以输入140个字哦",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 提交评论
	 * 
	 * @param comment
	 */
	public void comment(String comment) {
		// The input is cleared before the request starts and is restored if posting fails.
		mCommentEdit.setText("");
		// Uses the current authorName, the fixed authorEmail and the device's current time; the
		// post itself runs off the UI thread.
		Comment newComment = new Comment();
		newComment.setThreadKey(threadKey);
		newComment.setAuthorName(authorName);
		newComment.setAuthorEmail(authorEmail);
		newComment.setMessage(comment);
		newComment.setChannelKey(channel_key);
		newComment.setCreatedAt(new Date());
		// A new task is made on each call, since an AsyncTask instance can execute only once.
		new CreateCommentTask(newComment).execute();
	}
	
	private void getWhetherNickNameUnique(String username,Context context,
			String commentStr){
		new NickNameTask().execute(new String[]{username,commentStr});
	}
	/**
	 * 发表评论线程
	 */
	private class CreateCommentTask extends AsyncTask<String, String, String> {
		private Comment comment;

		public CreateCommentTask(Comment comment) {
			this.comment = comment;
		}

		@Override
		protected String doInBackground(String... strings) {
			// Runs off the UI thread; the returned string is the raw reply that onPostExecute
			// parses.
			return client.createComment(comment);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject responseObject = new JSONObject(result);
				// Only code 0 counts as success; any other code, a missing code or a parse failure
				// falls through to the failure path below.
				if (responseObject.getInt("code") == 0) {
					Toast.makeText(mContext, "发表成功！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Not posted: the text goes back into the input so it can be sent again.
			mCommentEdit.setText(comment.getMessage());
			Toast.makeText(mContext, "发表失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 判断昵称是否重复的线程
	 */
	private class NickNameTask extends AsyncTask<String, Void, Object>{
		String username;
		String commentStr;
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(String... p) {
			String uri=null;
			// Expects the user name first and the comment text second.
			username=p[0];
			commentStr=p[1];
			try {
				uri = "http://api.example:9010/service/mobile/updateusername?userid="+getIMEI(mContext)+"&username="
						+ URLEncoder.encode(username, "UTF-8") + "&apiversion=" + 1;
				HttpGet request = new HttpGet(uri); 
                HttpClient httpClient = new DefaultHttpClient(); 
                HttpResponse response = httpClient.execute(request); 
                 
                //判断服务器响应的状态码是否为200 
                if(response.getStatusLine().getStatusCode()==200){ 
                   return EntityUtils.toString(response.getEntity()); 
                }else{ 
                	Toast.makeText(mContext, "操作失败，请重试", Toast.LENGTH_SHORT).show();;
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);

			try {
				String t=(String) obj;
				if(t!=null){
					Log.d("hongmi", t);
					JSONObject jsonObject=new JSONObject(t);
					// On true the name is saved and the held comment is posted; on false the
					// server's notice text is shown.
					boolean flag=jsonObject.getBoolean("result");
					if(flag){
						preferencesEditor.putString(
								"authorName", username);
						preferencesEditor.commit();
						comment(commentStr);
					}else{
						String s= jsonObject.getString("notice");
						Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, "操作失败，请重试", Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}

	public Client getClient() {
		return client;
	}

	/**
	 * Later count and post calls use the new client; the constructor's count request has already
	 * started with the old one.
	 */
	public void setClient(Client client) {
		this.client = client;
	}

	public String getThreadKey() {
		return threadKey;
	}

	/**
	 * Affects only comments built by comment(); the list button still sends the key passed to the
	 * constructor.
	 */
	public void setThreadKey(String threadKey) {
		this.threadKey = threadKey;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public LinkedList<Map<String, Object>> getCommentMapList() {
		return commentMapList;
	}

	public void setCommentMapList(
			LinkedList<Map<String, Object>> commentMapList) {
		this.commentMapList = commentMapList;
	}

	public LinearLayout getClickView() {
		return clickView;
	}

	public void setClickView(LinearLayout clickView) {
		this.clickView = clickView;
	}

	public LinearLayout getRealView() {
		return realView;
	}

	public void setRealView(LinearLayout realView) {
		this.realView = realView;
	}
	
	/**
	 * 获取设备的IMEI
	 * 
	 * @param context
	 *            当前上下文
	 * @return String 设备的IMEI
	 */
	public String getIMEI(Context context) {
		String imeistring = "";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imeistring = telephonyManager.getDeviceId();
		
		// Returns an empty string when the telephony service reports no id.
		if (imeistring == null || imeistring.length() <= 0) {
			imeistring = "";
		} else {
			imeistring = imeistring.replace(" ", "");// 防止URL中有空格符
		}

		return imeistring;
	}

}
