package com.syletia.train1848lite;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the outside share SDK: builds the view intent on a kakaolink: URI that carries the
 * link, app id, app version, message and app name, encoded in the given encoding.
 */
class KakaoLink
{
	private final Activity activity;
	private final Intent intent;

	public KakaoLink(Activity activity, String url, String appId, String appVer, String message,
			String appName, String encoding) throws UnsupportedEncodingException
	{
		this.activity = activity;
		String uri = "kakaolink://sendurl?msg=" + URLEncoder.encode(message, encoding)
				+ "&url=" + URLEncoder.encode(url, encoding)
				+ "&appid=" + URLEncoder.encode(appId, encoding)
				+ "&appver=" + URLEncoder.encode(appVer, encoding)
				+ "&appname=" + URLEncoder.encode(appName, encoding);
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	/** Whether any app on the device takes the link. */
	public boolean isAvailable()
	{
		return !activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public Intent getIntent()
	{
		return intent;
	}
}
