/*
 * Shows a thread's comments in a paged, scrolling list and lets the user post new ones from an
 * editor panel, all inside one inflated layout. The constructor finds the views, builds a Client
 * from the four keys, wires the listeners and then asks for page 1. Later pages are asked for when
 * the list comes to rest on its last row. The fields page, loading and loadFinish are shared
 * between the scroll listener and the load task, so only one load runs at a time. Every loaded or
 * posted comment becomes a map with title, date and info in commentMapList, the list the adapter
 * was built on, so each change to it is followed by notifyDataSetChanged.
 */
package com.brasavel.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.ixteza.product.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CommentFrame extends RelativeLayout {

    /**
     * Read from preferences in the constructor, so it is null until a name has been stored; the
     * send button sets it to a fixed guest name before each post.
     */
    String authorName = "";
    private String authorEmail = "guest@mail.example";
    private String threadKey;
    private Client client;
    private ListView commentListView;
    private ImageView commentBtn;
    /**
     * A LinkedList so a newly posted row can be put at index 0 with addFirst while loaded pages
     * are appended at the end.
     */
    private LinkedList<Map<String, Object>> commentMapList = new LinkedList<Map<String, Object>>();
    private SimpleAdapter simpleAdapter;
    private ProgressDialog progressDialog;
    /**
     * Next page number to request, starting at 1; it goes up when a load starts and back down if
     * that load fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private TextView loadCommentText;
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Set once the server's page count is reached; after that neither scrolling nor loadComentList
     * asks again.
     */
    private boolean loadFinish = false;
    /**
     * Guards against a second request while one is in flight; cleared in onPostExecute on both
     * success and failure.
     */
    private boolean loading = false;
    private TextView commentEdit;
    private Context mContext;
    private LinearLayout clickView;
    private LinearLayout realView;
    EditText mCommentEdit;
    TextView mNumText;
    /**
     * shortName, secret and channelKey go only to the Client; threadKey is also kept for stamping
     * new comments.
     */
    public CommentFrame(Context context, String shortName, String secret, String threadKey, String channelKey) {
        super(context);
        mContext = context;
        final LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.comment_frame, this);
        // 评论列表
        commentListView = (ListView) findViewById(R.id.commentListView);
        // 加载完所有评论后的提示语
        final View footerView = layoutInflater.inflate(R.layout.comment_list_footer, null, false);

        // Added before setAdapter, which older ListView versions require for footers to show.
        commentListView.addFooterView(footerView);
        loadCommentText = (TextView) findViewById(R.id.loadCommentText);
        client = new Client(shortName, secret, threadKey, channelKey);
        sharedPreferences = context.getSharedPreferences(
                "Brasavel", Context.MODE_PRIVATE);
        preferencesEditor = sharedPreferences.edit();
        // A null default keeps authorName null when no name was ever saved under this key.
        authorName = sharedPreferences.getString("authorName", null);
        this.threadKey = threadKey;
        // 评论编辑文本框
        commentEdit = (TextView) findViewById(R.id.commentEdit);
        commentBtn = (ImageView) findViewById(R.id.btn_ok);
        // 列表适配器
        simpleAdapter = new SimpleAdapter(getContext(),
                commentMapList,
                R.layout.comment_list, new String[]{"title", "date", "info"},
                new int[]{R.id.title, R.id.date, R.id.info});
        commentListView.setAdapter(simpleAdapter);

        setClickView((LinearLayout) findViewById(R.id.click_root));
        // The click view holds the prompt row and the real view holds the editor panel; the
        // handlers below swap their visibility.
        setRealView((LinearLayout) findViewById(R.id.real_root));
        
        
        mCommentEdit = (EditText)findViewById(R.id.edit_comment_text);
        mNumText = (TextView)findViewById(R.id.text_num);
        mCommentEdit.setFocusableInTouchMode(true);
        mCommentEdit.setFocusable(true);

        addCommentBtnListener(context);
        addScrollListener();
        // Runs after the adapter and scroll listener exist, because the task's result is written
        // straight into the adapter's list.
        loadComentList();

        // Tapping the prompt opens the editor panel, focuses the edit box and toggles the soft
        // keyboard.
        commentEdit.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                getRealView().setVisibility(View.VISIBLE);
                mCommentEdit.requestFocus();
                InputMethodUtils.toggle(mContext);
            }
        });
        
        


    }

    private class CommentScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // getCount includes the footer, so count - 1 is the footer row. With 20 comments
                // loaded the count is 21, and coming to rest with position 20 visible requests the
                // next page.
                if (view.getLastVisiblePosition() == view.getCount() - 1
                        && !loadFinish) {
                    loadComentList();
                }
            }
        }

    }

    private void addScrollListener() {
        commentListView.setOnScrollListener(new CommentScrollListener());
    }

    private void loadComentList() {
        // Both flags are checked so that scroll events during a load, or after the last page, do
        // nothing.
        if (!loading && !loadFinish) {
            loading = true;
            // 获取评论列表
            new LoadCommentTask(page, pageSize).execute();
            // The task has already copied the current value, so incrementing here only sets up the
            // next request: the first call sends page 1 and leaves the field at 2.
            page++;

        }
    }

    /**
     * Keeps its own page and pageSize, so changes to the outer fields while it runs don't alter
     * the page it reports on.
     */
    private class LoadCommentTask extends
            AsyncTask<String, String, CommentEntity> {

        private int page;
        private int pageSize;

        public LoadCommentTask(int page, int pageSize) {
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        protected CommentEntity doInBackground(String... params) {
            return client.getCommentList(page, pageSize);
        }

        @Override
        protected void onPostExecute(CommentEntity result) {
            // Runs on the UI thread, so it can touch the adapter and views directly.
            final List<Comment> commentList = result.getCommentList();
            // A failed load has no list; the same page is asked for at the next scroll.
            if (commentList == null || result.getCursor() == null) {
                CommentFrame.this.page--;
                loading = false;
                Toast.makeText(mContext, "评论加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            final List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
            // Uses the task's own page: if the cursor reports 3 pages, the task for page 3 sets
            // loadFinish and shows the footer text, so further scrolling stops requesting.
            if (page >= result.getCursor().getPages()) {
                loadFinish = true;
                loadCommentText.setVisibility(View.VISIBLE);
                loadCommentText.setText("加载完毕");
            }
            // Month, day and time only; no year is shown.
            final SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",
                    Locale.CHINA);
            Map<String, Object> tempMap = null;
            for (Comment comment : commentList) {
                tempMap = new HashMap<String, Object>();
                tempMap.put("title", comment.getAuthorName());
                tempMap.put("info", comment.getMessage());
                tempMap.put("date", df.format(comment.getCreatedAt()));
                tempList.add(tempMap);
            }
            // Appending keeps server order after the rows of earlier pages.
            commentMapList.addAll(tempList);
            simpleAdapter.notifyDataSetChanged();
            loading = false;
        }

    }

    /**
     * Adds the row locally before the server call. The new row appears first and the list scrolls
     * to it; if the post fails, the row goes again.
     */
    public void comment(final String message) {
        // The editor is cleared at once; a failed post puts the text back.
        mCommentEdit.setText("");
        final Comment comment = new Comment();
        comment.setThreadKey(threadKey);
        comment.setAuthorName(authorName);
        comment.setAuthorEmail(authorEmail);
        comment.setMessage(message);
        comment.setCreatedAt(new Date());
        final SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        final Map<String, Object> tempMap = new HashMap<String, Object>();
        tempMap.put("title", authorName);
        tempMap.put("info", message);
        tempMap.put("date", df.format(comment.getCreatedAt()));
        // Putting the row at index 0 and then calling setSelection(0) makes the new comment
        // visible at the top without waiting for the server.
        commentMapList.addFirst(tempMap);
        simpleAdapter.notifyDataSetChanged();
        commentListView.setSelection(0);
        // The same map object goes to the task so the failure path can take this row out again.
        new CreateCommentTask(comment, tempMap).execute();


    }

    private void addCommentBtnListener(final Context context) {
       

        commentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                // Every send posts under this fixed name, whatever name was stored before.
                authorName = "游客";
                final String message = mCommentEdit.getText().toString();
                // An empty message is rejected before the panel closes, so the user stays in the
                // editor.
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                
                getRealView().setVisibility(View.GONE);
                getClickView().setVisibility(View.VISIBLE);
                InputMethodUtils.hide(context);
                // With no name, a dialog asks for one; only a non-empty name is saved and the
                // message posted, and Cancel leaves the message unsent.
                if (TextUtils.isEmpty(authorName)) {
                    // 保存用户名
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("请注意，昵称填写后将不可修改");
                    final LayoutInflater layoutInflater = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final LinearLayout commentName = (LinearLayout) layoutInflater.inflate(R.layout.comment_name, null, false);
                    builder.setView(commentName);
                    final EditText nameEdit = (EditText) commentName.findViewById(R.id.nameEdit);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Editable text = nameEdit.getText();
                            authorName = text.toString();
                            
                                if (TextUtils.isEmpty(authorName)) {
                                    Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                	preferencesEditor.putString("authorName",
                                			authorName);
                                	// commit writes synchronously, so the name is stored before
                                	// the post starts.
                                	preferencesEditor.commit();
                                    comment(message);
                                }

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    final AlertDialog ad = builder.create();

                    ad.show();
                } else {
                	comment(message);
                }
            }

        });
        
        
        // Cancel closes the panel but keeps the typed text in the editor for the next time it
        // opens.
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getRealView().setVisibility(View.GONE);
                getClickView().setVisibility(View.VISIBLE);
                InputMethodUtils.hide(context);
			}
		});
        
        mCommentEdit.addTextChangedListener(new TextWatcher() {
			
			// Text captured before each change, used in afterTextChanged to detect going past 140
			// characters.
			private CharSequence temp;
			private boolean isEdit = true;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					if (!isEdit) {
						Editable ea = mCommentEdit.getText();
						Selection.setSelection(ea, ea.length());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (temp.length()>140) {
						// False only while the trimmed text is set again, so the cursor moves to
						// the end.
						isEdit = false;
						// Removes the single character at index temp.length() - 1: with 141
						// characters, delete(140, 141) drops the last one.
						s.delete(temp.length()-1, temp.length());
						// setText calls this watcher's callbacks again before returning, which is
						// why isEdit is reset only afterwards.
						mCommentEdit.setText(s);
						isEdit = true;
						Toast.makeText(context, "只可以输入140个字哦", Toast.LENGTH_SHORT).show();
					}
					// The counter shows the characters left: 130 typed shows 10, and anything over
					// 140 is shown as 0, never a negative number.
					int num = 140-s.length();
					if (num>=0) {
						mNumText.setText(num+"");
					}else{
						mNumText.setText("0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
    }

    /**
     * Holds the comment so its text can be restored, and the row map so that exact row can be
     * removed if the post fails.
     */
    private class CreateCommentTask extends
            AsyncTask<String, String, String> {

        private Comment comment;
        private Map<String, Object> row;

        public CreateCommentTask(Comment comment, Map<String, Object> row) {
            this.comment = comment;
            this.row = row;
        }

        @Override
        protected String doInBackground(String... params) {
            return client.createComment(comment);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Only a parsed reply with code 0 counts as success; a null or non-JSON result
                // throws, is caught, and falls through to the failure path.
                if (new JSONObject(result).getInt("code") == 0) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Not posted: the row goes and the text comes back so it can be sent again.
            commentMapList.remove(row);
            simpleAdapter.notifyDataSetChanged();
            // The editor panel stays hidden; the restored text waits there until the user opens it
            // again.
            mCommentEdit.setText(comment.getMessage());
            Toast.makeText(mContext, "发表失败，请重试", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 获取评论列表
     */
    public ListView getCommentListView() {
        return commentListView;
    }

    public void setCommentListView(ListView commentListView) {
        this.commentListView = commentListView;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getThreadKey() {
        return threadKey;
    }

    public void setThreadKey(String threadKey) {
        this.threadKey = threadKey;
    }

    public int getPage() {
        return page;
    }

    /**
     * Changes only the next page requested; it does not clear loadFinish or the rows already
     * loaded.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Affects only loads started after the call.
     */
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

    public SimpleAdapter getSimpleAdapter() {
        return simpleAdapter;
    }

    public void setSimpleAdapter(SimpleAdapter simpleAdapter) {
        this.simpleAdapter = simpleAdapter;
    }

    private void getWhetherNickNameUnique(String name,Context context,String comment) {
		// The argument order, name then comment, matches how doInBackground reads arg0[0] and
		// arg0[1].
		new NickNameTask().execute(name,comment);
	}
    
    /**
     * Sends the chosen name with the device id and, if the server accepts it, saves the name and
     * posts the waiting comment.
     */
    private class NickNameTask extends AsyncTask<String, Void, Object> {
    	
    	String username;
    	String commentStr;
    	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(String... arg0) {
			Object result = null;
			username = arg0[0];
			commentStr = arg0[1];
			// Uri.encode escapes the name so spaces and non-ASCII characters survive in the query
			// string.
			String url  = "http://api.comments.example:9010/app/mobile/updateusername?userid="+getIMEI(mContext)+"&username="+Uri.encode(username)+"&apiversion=1";
			HttpGet mHTGet = new HttpGet(url);
			HttpClient mHttpClient = new DefaultHttpClient();
			try {
				HttpResponse mReponse = mHttpClient.execute(mHTGet);
				// Only a 200 response body is returned; any other status or an exception leaves
				// the result null.
				if (mReponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(mReponse.getEntity());
				} else {
					Toast.makeText(mContext, "操作失败，请重试", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return result;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			try {
				String json =(String) result;
				// The reply is expected to hold a boolean "result" and, when it is false, a
				// "notice" string shown as the message.
				if (json!=null) {
					Log.d("hongmi", json);
					JSONObject dataJson = new JSONObject(json);
					boolean u_result = dataJson.getBoolean("result");
					if (u_result) {
						preferencesEditor.putString("authorName",
								username);
						preferencesEditor.commit();
						comment(commentStr);
					}else {
						String u_notice = dataJson.getString("notice");
						Toast.makeText(mContext, u_notice, Toast.LENGTH_SHORT).show();
					}

				}else {
					Toast.makeText(mContext, "操作失败，请重试", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}
    
	/**
	 * Returns the device id with spaces removed, or an empty string when the id is null or empty;
	 * getDeviceId needs the phone-state permission.
	 */
	public String getIMEI(Context context) {
		String resultString = "";
		// TelephonyManager是一个服务管理类
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (deviceId != null) {
			if (deviceId.length() > 0) {
				deviceId = deviceId.replace(" ", "");
				return deviceId;
			}
		}
		return resultString;
	}

	
    /**
     * The prompt row, shown again by send and cancel after the editor panel closes.
     */
    public LinearLayout getClickView() {
		return clickView;
	}

	public void setClickView(LinearLayout clickView) {
		this.clickView = clickView;
	}

	/**
	 * The editor panel, made visible by tapping the prompt and hidden again by send or cancel.
	 */
	public LinearLayout getRealView() {
		return realView;
	}

	public void setRealView(LinearLayout realView) {
		this.realView = realView;
	}
}
