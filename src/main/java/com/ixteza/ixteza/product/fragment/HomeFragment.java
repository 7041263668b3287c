/*
 * Builds the home screen: a pull-to-refresh list of articles grouped by date under pinned headers,
 * topped by a banner pager that advances on its own. On view creation it shows any cached JSON for
 * articles and banners, then requests fresh data. The page-one reply replaces the groups and is
 * written back to cache, while later pages are merged into the existing groups by
 * ArticleListCallback. parseBanners turns banner JSON into image views and indicator dots, and a
 * scheduled task started in onStart and stopped in onStop advances currentBanner and hands the
 * page switch to a Handler. Fields such as articleGroups, prevDate, currPage and pageCount carry
 * paging state between callbacks.
 */
package com.ixteza.ixteza.product.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshPHListView;
import com.ixteza.ixteza.product.PictureBrowseActivity;
import com.ixteza.ixteza.product.ProjectContentActivity;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.ShopWebActivity;
import com.ixteza.ixteza.product.adapter.HomeAdapter;
import com.ixteza.ixteza.product.bean.Article;
import com.ixteza.ixteza.product.model.SectionInfo;
import com.ixteza.ixteza.product.model.ShopInfo;
import com.ixteza.ixteza.product.net.FileCache;
import com.ixteza.ixteza.product.net.NetworkApi;
import com.ixteza.ixteza.product.net.NetworkChangeReceiver;
import com.ixteza.ixteza.product.net.RequestManager;
import com.ixteza.ixteza.product.net.VolleyHolder;
import com.ixteza.ixteza.product.view.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class HomeFragment extends Fragment {

    HomeAdapter articleAdapter;
    List<SectionInfo> articleGroups;
    List<Article> articles;
    PullToRefreshPHListView refreshView;
    FrameLayout mainView;
    View errorView;
    ProgressBar progressBar;
    PinnedHeaderListView listView;
    private View headerView;
    MyViewPager viewPager;
    BannerPagerAdapter pagerAdapter;
    List<ShopInfo> imageList;
    List<NetworkImageView> imageViews;
    private LinearLayout viewGroup;
    private NetworkImageView imageView = null;
    private ImageView[] tips;
    private Button reloadBtn;
    /**
     * Date title of the last section parsed so far; ArticleListCallback compares it with the first
     * section of the next page to decide whether the two should be merged.
     */
    String prevDate;
    /**
     * Page index of the last request; set to 1 on a refresh and incremented before each load-more
     * request.
     */
    private int currPage;
    /**
     * Total page count read from "pagetotal" by parseArticles; it stays 0 until a page-one reply
     * or the cache has been parsed.
     */
    private int pageCount = 0;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Created along with the fragment, so its messages are handled on the thread that created the
     * fragment, not on the scheduler thread.
     */
    private Handler handler = new PagerHandler();
    /**
     * Formats the pull-to-refresh label as month-day hour:minute.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");

    private ImageView backToTopBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view tree in code: a FrameLayout holding the refresh list, a back-to-top button
     * anchored bottom-right and a centered progress bar, with the error layout added only when
     * offline with no cache. setupListView must run after headerView, viewPager and viewGroup are
     * found, because the banner callback fills viewGroup and the pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = new FrameLayout(getActivity());

        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.index_loadingerror, null);
        reloadBtn = (Button) errorView.findViewById(R.id.reload_btn);

        // Both caches are read up front so the list can show content before any network reply
        // arrives; a null string means no usable cache entry.
        String cacheString = FileCache.readAltCache("homedata", FileCache.CacheExpiry.CONFIG_CACHE_MODEL_MAX);
        String pagerString = FileCache.readAltCache("homeviewpager", FileCache.CacheExpiry.CONFIG_CACHE_MODEL_MAX);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
        progressBar.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 30, 100);
        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        backToTopBtn = new ImageView(getActivity());
        backToTopBtn.setLayoutParams(params2);
        backToTopBtn.setImageResource(R.drawable.to_top_btn);

        refreshView = new PullToRefreshPHListView(getActivity());
        refreshView.setBackToTopView(backToTopBtn);
        mainView.addView(refreshView);
        mainView.addView(backToTopBtn, params2);
        mainView.addView(progressBar, params1);
        refreshView.setBackgroundColor(getResources().getColor(R.color.white));
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);

        listView = refreshView.getRefreshableView();

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_pager, null);
        viewPager = (MyViewPager) headerView.findViewById(R.id.header_pager);
        viewGroup = (LinearLayout) headerView.findViewById(R.id.viewGroup);


        // 设置分割线样式
        listView.setDividerHeight(0);

        setupListView();
        refreshView.setOnRefreshListener(new RefreshListener());
        refreshUpdateTime();

        // On first load, cached articles and banners are shown at once; then loadNextPage requests
        // page one (isRefresh starts true), and that reply replaces the cached content.
        if (isFirstLoad) {
            if (cacheString != null) {
                parseArticles(cacheString);
                articleAdapter = new HomeAdapter(getActivity(), articleGroups);
                listView.setAdapter(articleAdapter);
                progressBar.setVisibility(View.GONE);
                articleAdapter.notifyDataSetChanged();
                refreshView.onPullDownRefreshComplete();
            }
            if (pagerString != null) {
                parseBanners(pagerString);
                pagerAdapter = new BannerPagerAdapter(imageViews, imageList);
                viewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
            loadNextPage();
        }
        boolean isNetworkConnected = NetworkChangeReceiver.isNetworkConnected(getActivity());
        // Offline, cached articles are shown if present; banners from cache are used only when
        // there is no article cache; with neither, the error view and its reload button are laid
        // over the list.
        if (!isNetworkConnected) {
            if (cacheString != null) {
                parseArticles(cacheString);
                articleAdapter = new HomeAdapter(getActivity(),
                        articleGroups);
                listView.setAdapter(articleAdapter);
                progressBar.setVisibility(View.GONE);
                articleAdapter.notifyDataSetChanged();
                refreshView.onPullDownRefreshComplete();
            } else if (pagerString != null) {
                parseBanners(pagerString);
                pagerAdapter = new BannerPagerAdapter(imageViews, imageList);
                viewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            } else {
                mainView.addView(errorView);
            }

        }
        reloadBtn.setOnClickListener(new ReloadClickListener());
        return mainView;
    }

    /**
     * Retries from the error view: when connected it removes the overlay and requests both the
     * article page and the banners; otherwise it only shows a toast.
     */
    private class ReloadClickListener implements OnClickListener {

        @Override
        public void onClick(View arg0) {
            boolean isNetworkConnected = NetworkChangeReceiver.isNetworkConnected(getActivity());
            if (isNetworkConnected) {
                mainView.removeView(errorView);
                loadNextPage();
                loadBanners();
            } else {
                Toast.makeText(getActivity(), "您的网络不给力啊！请检查网络设置！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Chooses the request by isRefresh. A refresh asks for page 1 through HomeDataCallback, which
     * replaces all groups; a load-more advances currPage and goes through ArticleListCallback,
     * which appends. Example: with pageCount 3 and currPage 3, currPage becomes 4, so hasMore is
     * false and the list stops offering further loads.
     */
    private void loadNextPage() {
        boolean hasMore = true;
        if (isRefresh) {
            currPage = 1;
            NetworkApi.requestString(getActivity(), "http://open.cms.example/Mobile/GetData_Mobile.ashx?method=Index&page=" + currPage,
                    new HomeDataCallback(), RequestManager.getInstance(getActivity()).getRequestQueue());
        } else {
            currPage++;
            if (currPage > pageCount) {
                hasMore = false;
            }
            NetworkApi.requestString(getActivity(), "http://open.cms.example/Mobile/GetData_Mobile.ashx?method=Index&page=" + currPage,
                    new ArticleListCallback(), RequestManager.getInstance(getActivity()).getRequestQueue());
        }
        refreshView.setHasMoreData(hasMore);
        refreshUpdateTime();
    }

    /**
     * Handles page-one data: parseArticles rebuilds articleGroups, the adapter is created on first
     * load and notified, and both refresh indicators are closed. The raw JSON is cached only when
     * parsing returned a list, so a reply that failed to parse does not replace the cache.
     */
    private class HomeDataCallback implements NetworkApi.StringCallback {
        @Override
        public void onSuccess(String result) {
            List<SectionInfo> parsed = parseArticles(result);
            if (isFirstLoad) {
                articleAdapter = new HomeAdapter(getActivity(),
                        articleGroups);
                listView.setAdapter(articleAdapter);
            }
            progressBar.setVisibility(View.GONE);
            articleAdapter.notifyDataSetChanged();
            refreshView.onPullDownRefreshComplete();
            refreshView.onPullUpRefreshComplete();
            if (parsed != null)
                FileCache.writeAltCache(result, "homedata");
        }
    }

    /**
     * Handles a later page by merging its sections into articleGroups rather than replacing them.
     */
    private class ArticleListCallback implements NetworkApi.StringCallback {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject infoObject = jsonObject.getJSONObject("info");
                JSONArray jsonArray0 = infoObject.getJSONArray("infolist");
                for (int i = 0; i < jsonArray0.length(); i++) {
                    JSONObject jsonObject0 = jsonArray0.getJSONObject(i);
                    SectionInfo sectionInfo = new SectionInfo();
                    sectionInfo.setTitle(jsonObject0.getString("Date"));
                    articles = new ArrayList<Article>();
                    Boolean isSameDate = false;
                    // Only the first section of a page can continue the last section of the
                    // previous page. Example: page one ends with date D holding 3 articles and
                    // page two starts with D holding 2. The 2 are appended to the existing list,
                    // the old group is removed and a group D with all 5 is added, so no second D
                    // header appears.
                    if (i == 0 && jsonObject0.getString("Date").equals(prevDate)) {
                        isSameDate = true;
                    }
                    // Remembers this page's last date for the next page's comparison.
                    if (i == jsonArray0.length() - 1) {
                        prevDate = jsonObject0.getString("Date");
                    }
                    if (isSameDate && articleGroups != null) {
                        articles = articleGroups.get(articleGroups.size() - 1).getArticles();
                    } else {
                        articles = new ArrayList<Article>();
                    }

                    JSONArray jsonArray1 = jsonObject0.getJSONArray("Article");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                        Article article = new Article();
                        article.setId(jsonObject1.getString("id"));
                        article.setImageUrl(jsonObject1.getString("ArtTitle"));
                        article.setLinkUrl(jsonObject1.getString("SArtTitle"));
                        article.setWidth(jsonObject1.getInt("Comment"));
                        article.setTitle(jsonObject1.getString("Imgurl"));
                        article.setHeight(jsonObject1.getInt("type"));
                        articles.add(article);
                    }
                    sectionInfo.setArticles(articles);
                    if (isSameDate && articleGroups != null) {
                        articleGroups.remove(articleGroups.size() - 1);
                    }
                    articleGroups.add(sectionInfo);
                }

                articleAdapter.notifyDataSetChanged();
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
            } catch (JSONException e) {
                e.printStackTrace();
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
                Toast.makeText(getActivity(), "数据加载失败,请稍后加载", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // refresh data
    private class RefreshListener implements
            PullToRefreshBase.OnRefreshListener<PinnedHeaderListView> {

        /**
         * Setting isRefresh before loadNextPage makes it reload page one; the banners are reloaded
         * as well. Offline, it only closes the indicator and shows a toast.
         */
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
            isRefresh = true;
            if (NetworkChangeReceiver.isNetworkConnected(getActivity())) {
                loadNextPage();
                loadBanners();
            } else {
                HomeFragment.this.refreshView.onPullDownRefreshComplete();
                Toast.makeText(getActivity(), "您的网络不给力啊！请检查网络设置！", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Clearing isRefresh makes loadNextPage fetch the following page instead of page one.
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
            isRefresh = false;
            if (NetworkChangeReceiver.isNetworkConnected(getActivity())) {
                loadNextPage();
            } else {
                HomeFragment.this.refreshView.onPullUpRefreshComplete();
                Toast.makeText(getActivity(), "您的网络不给力啊！请检查网络设置！", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Starts the banner request, hooks up the page listener and adds the banner header. It is
     * called from onCreateView before any adapter is set on the list.
     */
    private void setupListView() {
        loadBanners();
        viewPager.setOnPageChangeListener(new PageChangeListener());
        listView.addHeaderView(headerView);
    }

    /**
     * ViewPager监听器
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int selected = 0;

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Stores the selected page in currentBanner so auto-scroll continues from the page the
         * user swiped to, then marks that page's dot focused and the others default.
         */
        public void onPageSelected(int arg0) {
            currentBanner = arg0;
            for (int i = 0; i < tips.length; i++) {
                tips[arg0].setBackgroundResource(R.drawable.dot_focus);
                if (arg0 != i) {
                    tips[i].setBackgroundResource(R.drawable.dot_default);
                }
            }
            selected = arg0;
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    }

    ;

    /**
     * Pages over the NetworkImageView list built by parseBanners; each page's key object is the
     * image view itself.
     */
    class BannerPagerAdapter extends android.support.v4.view.PagerAdapter {
        private List<NetworkImageView> views = null;

        public BannerPagerAdapter(List<NetworkImageView> views, List<ShopInfo> names) {
            this.views = views;
        }

        /**
         * Removes the page's view, which is the same object instantiateItem returned as its key.
         */
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        public void finishUpdate(View arg0) {
        }

        ;

        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        ;

        public int getCount() {
            return views.size();
        }

        /**
         * Adds the image for this position to the pager and binds a click listener to the same
         * index in imageList. It returns the view as the key, which isViewFromObject matches by
         * identity.
         */
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1));
            views.get(arg1).setOnClickListener(new BannerClickListener(arg1));
            return views.get(arg1);
        }

        ;

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        ;

        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        ;

        public Parcelable saveState() {
            return null;
        }

        ;

        public void startUpdate(View arg0) {
        }
    }

    /**
     * Opens a screen chosen by the banner's type number, held in ShopInfo's count. 1 opens
     * ProjectContentActivity with the article id, 2 opens PictureBrowseActivity with the id, and 4
     * opens ShopWebActivity with the click URL; any other value does nothing.
     */
    private class BannerClickListener implements OnClickListener {

        private final int position;

        public BannerClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent();
            switch (imageList.get(position).getCount()) {
                case 1:
                    intent.setClass(getActivity(), ProjectContentActivity.class);
                    intent.putExtra("id", imageList.get(position).getName());
                    break;
                case 2:
                    intent.setClass(getActivity(), PictureBrowseActivity.class);
                    intent.putExtra("id", imageList.get(position).getName());
                    break;
                case 4:
                    intent.setClass(getActivity(), ShopWebActivity.class);
                    intent.putExtra("weburl", imageList.get(position).getPhone());
                    break;
                default:
                    return;
            }
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_right_in,
                    R.anim.fade_left_out);
        }

    }

    /**
     * Fetches banner JSON; BannerDataCallback parses it, updates the pager and caches the raw
     * text.
     */
    final void loadBanners() {
        NetworkApi.requestString(getActivity(),
                "http://open.cms.example/Mobile/GetData_Mobile.ashx?method=hand&Eid=8613&HandType=Index_pic#",
                new BannerDataCallback(), RequestManager.getInstance(getActivity()).getRequestQueue());

    }

    /**
     * Parses and shows the banners, then writes the reply to cache whatever parseBanners produced.
     */
    private class BannerDataCallback implements NetworkApi.StringCallback {
        @Override
        public void onSuccess(String result) {
            parseBanners(result);
            if (isFirstLoad) {
                pagerAdapter = new BannerPagerAdapter(
                        imageViews, imageList);
                viewPager.setAdapter(pagerAdapter);
            }
            pagerAdapter.notifyDataSetChanged();
            FileCache.writeAltCache(result, "homeviewpager");
        }
    }

    private void refreshUpdateTime() {
        String label = formatTime(System.currentTimeMillis());
        refreshView.setLastUpdatedLabel(label);
    }

    /**
     * Returns an empty label for time 0; any other time is formatted with the month-day
     * hour:minute pattern.
     */
    private String formatTime(long time) {
        return 0 == time ? "" : formatter.format(new Date(time));
    }

    /**
     * Rebuilds articleGroups from a full JSON reply and sets pageCount from "pagetotal". Each item
     * of "infolist" becomes one date section, and its "Article" entries become Article objects. On
     * any exception it closes both indicators, shows a toast and returns null, leaving
     * articleGroups as the partly filled list.
     */
    private List<SectionInfo> parseArticles(String result) {
        articleGroups = new ArrayList<SectionInfo>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject infoObject = jsonObject.getJSONObject("info");
            JSONArray jsonArray0 = infoObject.getJSONArray("infolist");
            pageCount = infoObject.getInt("pagetotal");
            articleGroups = new ArrayList<SectionInfo>();
            for (int i = 0; i < jsonArray0.length(); i++) {
                JSONObject jsonObject0 = jsonArray0.getJSONObject(i);
                SectionInfo sectionInfo = new SectionInfo();
                sectionInfo.setTitle(jsonObject0.getString("Date"));
                // The last section's date goes into prevDate so the first load-more page can merge
                // into it.
                if (i == jsonArray0.length() - 1) {
                    prevDate = jsonObject0.getString("Date");
                }
                JSONArray jsonArray1 = jsonObject0.getJSONArray("Article");

                articles = new ArrayList<Article>();


                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                    Article article = new Article();
                    article.setId(jsonObject1.getString("id"));
                    article.setImageUrl(jsonObject1.getString("ArtTitle"));
                    article.setLinkUrl(jsonObject1.getString("SArtTitle"));
                    article.setWidth(jsonObject1.getInt("Comment"));
                    article.setTitle(jsonObject1.getString("Imgurl"));
                    article.setHeight(jsonObject1.getInt("type"));
                    articles.add(article);
                }
                sectionInfo.setArticles(articles);
                articleGroups.add(sectionInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            refreshView.onPullDownRefreshComplete();
            refreshView.onPullUpRefreshComplete();
            Toast.makeText(getActivity(), "数据加载失败,请稍后加载", Toast.LENGTH_SHORT).show();
            return null;
        }
        return articleGroups;
    }

    /**
     * Rebuilds the banner data and views: one ShopInfo per JSON entry, one NetworkImageView per
     * ShopInfo sharing a 1.5-second fade-in, and one indicator dot per banner with the first one
     * focused. Exceptions are only logged, so the lists may be empty or partly filled. imageViews
     * is built from imageList in index order, so page i's click listener reads imageList entry i.
     */
    private List<ShopInfo> parseBanners(String result) {
        imageList = new ArrayList<ShopInfo>();
        imageViews = new ArrayList<NetworkImageView>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject bannerObject = jsonObject.getJSONObject("info");
            JSONArray jsonArray1 = bannerObject.getJSONArray("infolist");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setName(jsonObject1.getString("IndexArtid"));
                shopInfo.setAddress(jsonObject1.getString("IndexImgurl"));
                shopInfo.setPhone(jsonObject1.getString("ClickUrl"));
                shopInfo.setCount(jsonObject1.getInt("ArtType"));

                imageList.add(shopInfo);
            }

            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1500);
            for (int j = 0; j < imageList.size(); j++) {
                imageView = new NetworkImageView(getActivity());
                imageView.setAnimation(animation);// 动画
                imageView.setScaleType(ScaleType.FIT_XY);
                imageView.setDefaultImageResId(R.drawable.home_viewpager_default);
                imageView.setImageUrl(imageList.get(j).getAddress(), RequestManager.getInstance(getActivity()).getImageLoader());
                imageViews.add(imageView);
            }
            // Old dots are cleared first so the number of dots matches the new banner count.
            viewGroup.removeAllViews();
            tips = new ImageView[imageList.size()];
            for (int k = 0; k < tips.length; k++) {
                ImageView view = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.setMargins(6, 0, 6, 0);
                view.setLayoutParams(lp);
                view.setPadding(20, 0, 20, 0);
                tips[k] = view;
                if (k == 0) {
                    tips[k].setBackgroundResource(R.drawable.dot_focus);
                } else {
                    tips[k].setBackgroundResource(R.drawable.dot_default);
                }
                viewGroup.addView(tips[k]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageList;
    }

    /**
     * 利用线程池定时执行动画轮播
     */
    @Override
    public void onStart() {
        // A new single-thread scheduler is created on each start because onStop shuts the previous
        // one down. The first tick comes after 1 second and then every 10 seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new AutoScrollTask(), 1, 10, TimeUnit.SECONDS);
        super.onStart();
    }

    /**
     * 图片自动轮播Task
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread, so it only advances the index and posts a message;
            // PagerHandler changes the pager itself. Example: with 3 banners and currentBanner 2,
            // the next index is (2+1)%3 = 0, wrapping to the first banner.
            synchronized (viewPager) {
                // 图片尚未加载时跳过本次轮播
                if (imageViews == null || imageViews.isEmpty()) {
                    return;
                }
                currentBanner = (currentBanner + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget();// 通过Handler切换图片
            }
        }
    }

    /**
     * Moves the pager to currentBanner on the handler's thread, keeping view changes off the
     * scheduler thread.
     */
    private class PagerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentBanner);
        }
    }

    ;

    @Override
    public void onStop() {
        // Stops further auto-scroll ticks while the fragment is stopped.
        scheduledExecutorService.shutdown();
        super.onStop();
        VolleyHolder.resetImageLoader();
    }

    /**
     * Index of the banner shown or about to be shown; written by both the page listener and the
     * auto-scroll task.
     */
    int currentBanner = 0;
    /**
     * True means the next loadNextPage reloads page one; false means it fetches the following
     * page.
     */
    boolean isRefresh = true;
    /**
     * While true, the data callbacks create new adapters and set them on the views; onDestroyView
     * sets it back to true so a rebuilt view gets fresh adapters.
     */
    boolean isFirstLoad = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = true;
    }

}
