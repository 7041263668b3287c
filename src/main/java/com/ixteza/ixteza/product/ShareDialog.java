/*
 * Shows a centered share dialog with five platform buttons and posts the given title, text, link
 * and image through one UMSocialService. showDialog builds the dialog, binds every button to this
 * object's onClick, then configureShareContent registers platform handlers and per-platform
 * content on the controller. onClick maps the tapped button's id to a SHARE_MEDIA value and calls
 * postShare, and ShareResultListener reports the outcome. Clicks need showDialog first, since the
 * buttons are only found there.
 */
package com.ixteza.ixteza.product;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixteza.ixteza.product.net.DensityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareDialog implements View.OnClickListener {
	Activity activity;
	private String shareTitle = "";
	private String shareText = "";
	private String shareUrl = "";
	private String imageUrl = "";
	private ImageView wxButton;
	private ImageView circleButton;
	private ImageView qqButton;
	private ImageView qqWeiboButton;
	private ImageView sinaButton;
	/**
	 * Obtained with the "com.umeng.share" descriptor at construction; all content set in
	 * configureShareContent and every postShare call go through this one controller.
	 */
	final UMSocialService controller = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	public ShareDialog(Activity activity, String title, String text,
			String url, String imageUrl) {
		this.activity = activity;
		this.shareTitle = title;
		this.shareText = text;
		this.shareUrl = url;
		this.imageUrl = imageUrl;
	}

	Dialog dialog;

	public void showDialog() {
		dialog = new Dialog(activity, R.style.myDialogTheme);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The 330 x 350 dp box is converted to pixels for the device; lp only takes effect at the
		// setAttributes call below.
		int width = DensityUtil.dpToPx(activity, 330.0F);
		int height = DensityUtil.dpToPx(activity, 350.0F);
		lp.width = width;
		lp.height = height;
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.activity_share);
		wxButton = (ImageView) window.findViewById(R.id.wx);
		circleButton = (ImageView) window.findViewById(R.id.pyq);
		qqButton = (ImageView) window.findViewById(R.id.qq);
		qqWeiboButton = (ImageView) window.findViewById(R.id.qq_wb);
		sinaButton = (ImageView) window.findViewById(R.id.sina);

		wxButton.setOnClickListener(this);
		circleButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		qqWeiboButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		window.setAttributes(lp);
		// Runs on each showDialog call, so showing the dialog again registers new handlers and
		// content on the same controller.
		configureShareContent();
	}

	private void configureShareContent() {
		// WEIXIN share: the handler is added to the SDK, then a WeiXinShareContent with this
		// dialog's text, title, link and image is set on the controller.
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(
				activity, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareText);
		weixinContent.setTitle(shareTitle);
		weixinContent.setTargetUrl(shareUrl);
		weixinContent.setShareImage(new UMImage(activity, imageUrl));
		controller.setShareMedia(weixinContent);

		// Same credentials as wxHandler; the setToCircle(true) call is the only difference.
		com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(
				activity, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// Circle content carries the same four values as the WEIXIN content above.
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareText);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareImage(new UMImage(activity, imageUrl));
		circleMedia.setTargetUrl(shareUrl);
		controller.setShareMedia(circleMedia);

		
		// appID and appkey feed the QQ SSO handler; the QQShareContent below repeats the same
		// text, title, image and link.
		String appID = "YOUR_QQ_APP_ID";

		String appkey = "YOUR_QQ_APP_KEY";

		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(activity, appID,
				appkey);
		qqSsoHandler.addToSocialSDK();
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareText);
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareImage(new UMImage(activity, imageUrl));
		qqShareContent.setTargetUrl(shareUrl);
		controller.setShareMedia(qqShareContent);
		
		// SINA and TENCENT get SSO handlers but, unlike the three platforms above, no
		// platform-specific content object; the text and image set on the controller below are not
		// tied to one platform.
		controller.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		
		controller.getConfig().setSsoHandler(new com.umeng.socialize.sso.TencentWBSsoHandler());
		controller.setShareContent(shareText);

		controller.setShareMedia(new UMImage(activity, imageUrl));
		
	}

	@Override
	public void onClick(View v) {
		// Ids not listed fall through with no share; every post reports to snsListener.
		switch (v.getId()) {
		case R.id.sina:
			controller.postShare(activity, SHARE_MEDIA.SINA, snsListener);
			break;
		case R.id.qq_wb:
			controller.postShare(activity, SHARE_MEDIA.TENCENT, snsListener);
			break;
		case R.id.pyq:
			controller.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, snsListener);
			break;
		case R.id.wx:
			controller.postShare(activity, SHARE_MEDIA.WEIXIN, snsListener);
			break;
		case R.id.qq:
			controller.postShare(activity, SHARE_MEDIA.QQ, snsListener);
			break;
		}
	}

	/**
	 * Set by a field initializer, which runs before the constructor body, so it exists before any
	 * click.
	 */
	SocializeListeners.SnsPostListener snsListener = new ShareResultListener(this);
}
