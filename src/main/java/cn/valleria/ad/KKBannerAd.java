/*
 * Shows one banner ad in the activity's adBanner_container and picks the ad network by a weighted
 * random choice from the online config parameter "BannerRates", or shows AdMob when that parameter
 * is empty. Each show method builds that network's view and adds it to the container hidden. Its
 * load callback reveals it only while currentAdView is still null, so the first view to load wins
 * and any later one stays GONE. After an AdMob or Baidu pick, a delayed runnable on the handler
 * tries the other network if nothing has shown within 25 seconds. destroyAd cancels that pending
 * check.
 */
package cn.valleria.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.valleria.bless.R;
import cn.domob.android.ads.AdEventListener;
import cn.domob.android.ads.AdManager;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.json.JSONObject;

public class KKBannerAd {

	/**
	 * Milliseconds (25 seconds) the fallback runnable waits before checking whether any banner has
	 * appeared.
	 */
	private static final int VALIDATE_LOADING_RESULT_DELAY_INTERVAL = 25000;
	private KKBannerAdClient client;
	/**
	 * Set by showAdbannerByKey; the fallback runnable reads it to choose the opposite network. It
	 * is not changed for the no-config path or for an unrecognized key.
	 */
	private KKBannerAdType bannerAdType = KKBannerAdType.KKBannerAdTypeNone;
	private Activity activity;
	/**
	 * Created in the field initializer, so it posts to the looper of the thread that constructs
	 * this object, which is the activity's UI thread when built from onCreate.
	 */
	private Handler handler = new Handler();
	// Falls back to the other network if nothing has shown after the delay
	private Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			// Only one fallback is tried per pick, since the runnable is not reposted and
			// bannerAdType is not updated here. A Domob pick has no branch, so it gets no
			// fallback.
			if (currentAdView == null) {
				if (bannerAdType == KKBannerAdType.KKBannerAdTypeAdmob) {
					showBaidu();
				} else if (bannerAdType == KKBannerAdType.KKBannerAdTypeBaidu) {
					showAdMob();
				}
			}
		}
	};
	/**
	 * The view that won the race to show. Each network's show callback sets it and treats a
	 * non-null value as "a banner is already visible", and so does the fallback runnable.
	 */
	private View currentAdView;

	public KKBannerAd(Activity activity) {
		this.activity = activity;
	}

	public KKBannerAdClient getClient() {
		return client;
	}

	public void setClient(KKBannerAdClient client) {
		this.client = client;
	}

	/**
	 * Only removes the pending fallback check; ad views already added to the container stay in
	 * place.
	 */
	public void destroyAd() {
		handler.removeCallbacks(runnable);
	}

	/**
	 * Weights come as "key=percent" pairs separated by semicolons. A random integer from 0 to 99
	 * is compared with each weight in turn and reduced by it when it is not below. With
	 * "admob=50;baidu=30;domob=20" and a draw of 65: 65 is not below 50, so it becomes 15, which
	 * is below 30, and Baidu is chosen. Items without exactly one "=" or with a non-numeric weight
	 * are skipped. If the weights sum below 100, a high draw picks nothing and no banner is
	 * created.
	 */
	public void showAdBanner() {
		String bannerRates = OnlineConfigAgent.getInstance()
				.getConfigParams(activity, "BannerRates");
		if (bannerRates != null && bannerRates.length() != 0) {
			int randomValue = (int) (Math.random() * 100);
			String[] rates = bannerRates.trim().split(";");
			for (String rate : rates) {
				String[] rateItems = rate.split("=");
				if (rateItems.length == 2) {
					String key = rateItems[0].trim();
					int value;
					try {
						value = Integer.parseInt(rateItems[1].trim());
					} catch (NumberFormatException e) {
						continue;
					}
					if (randomValue < value) {
						showAdbannerByKey(key);
						break;
					}
					randomValue -= value;
				}
			}
		} else {
			// With no config, AdMob is shown directly, with no fallback timer and bannerAdType
			// left unchanged.
			showAdMob();
		}
	}

	private void showAdbannerByKey(String key) {
		if (key.equalsIgnoreCase("admob")) {
			showAdMob();
			bannerAdType = KKBannerAdType.KKBannerAdTypeAdmob;
		} else if (key.equalsIgnoreCase("domob")) {
			showDomob();
			bannerAdType = KKBannerAdType.KKBannerAdTypeDomob;
		} else if (key.equalsIgnoreCase("baidu")) {
			bannerAdType = KKBannerAdType.KKBannerAdTypeBaidu;
			showBaidu();
		}
		
		// Posted even for an unrecognized key; no view is created then and bannerAdType is not
		// changed.
		handler.postDelayed(runnable, VALIDATE_LOADING_RESULT_DELAY_INTERVAL);
	}

	/**
	 * Registers the Baidu app id before creating the view for the banner place id; both come from
	 * string resources.
	 */
	private void showBaidu() {
		String mAdPlaceId = activity.getResources().getString(
				R.string.ads_baidu_banner_place_id);
		String mAdAppId = activity.getResources().getString(
				R.string.ads_baidu_app_id);
		AdView.setAppSid(activity, mAdAppId);
		final AdView adView = new AdView(activity, mAdPlaceId);
		adView.setListener(new AdViewListener() {

			@Override
			public void onAdSwitch() {

			}

			@Override
			public void onAdShow(JSONObject jsonObject) {
				// Reveals this view and notifies the client only if no other network's view has
				// shown first.
				if (currentAdView == null) {
					adView.setVisibility(View.VISIBLE);
					currentAdView = adView;
					if (client != null) {
						client.didBannerShowed(KKBannerAd.this);
					}
				}
				
			}

			@Override
			public void onAdReady(AdView readyView) {

			}

			@Override
			public void onAdFailed(String reason) {
				
			}

			@Override
			public void onAdClick(JSONObject jsonObject) {

			}
		});

		LayoutParams adViewLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(adViewLayoutParams);

		RelativeLayout layout = (RelativeLayout) activity
				.findViewById(R.id.adBanner_container);
		// The layout must hold a RelativeLayout with id adBanner_container. GONE keeps the view
		// from taking space until its show callback fires.
		adView.setVisibility(View.GONE);
		layout.addView(adView);
	}

	private void showDomob() {
		String publisherId = activity.getResources().getString(
				R.string.ads_domob_publisher_id);
		String placementId = activity.getResources().getString(
				R.string.ads_domob_banner_placement_id);
		// Fully qualified because the simple name AdView is already imported for Baidu.
		final cn.domob.android.ads.AdView adView = new cn.domob.android.ads.AdView(
				activity, publisherId, placementId);
		LayoutParams adViewLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(adViewLayoutParams);
		adView.setAdEventListener(new AdEventListener() {

			@Override
			public void onAdOverlayPresented(cn.domob.android.ads.AdView view) {
				
			}

			@Override
			public void onAdOverlayDismissed(cn.domob.android.ads.AdView view) {
				
			}

			@Override
			public void onLeaveApplication(cn.domob.android.ads.AdView view) {
				
			}

			@Override
			public void onEventAdReturned(cn.domob.android.ads.AdView view) {
				// Same first-wins check, but a Domob show does not notify the client.
				if (currentAdView == null) {
					adView.setVisibility(View.VISIBLE);
					currentAdView = adView;
				}
				
			}

			@Override
			public void onAdFailed(cn.domob.android.ads.AdView view,
					AdManager.ErrorCode errorCode) {
				
			}

			@Override
			public void onAdClicked(cn.domob.android.ads.AdView view) {
				
			}

			@Override
			public Context onAdRequiresCurrentContext() {
				// Domob asks the listener for a context, and the host activity is returned.
				return activity;
			}
		});

		RelativeLayout layout = (RelativeLayout) activity
				.findViewById(R.id.adBanner_container);
		adView.setVisibility(View.GONE);
		layout.addView(adView);
	}

	private void showAdMob() {
		final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
		String adUnitId = activity.getResources().getString(
				R.string.ads_google_banner_id);
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.GONE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// First-wins check as for the other networks; super.onAdLoaded runs only on the
				// winning load.
				if (currentAdView == null) {
					adView.setVisibility(View.VISIBLE);
					currentAdView = adView;
					if (client != null) {
						client.didBannerShowed(KKBannerAd.this);
					}
					super.onAdLoaded();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(adViewLayoutParams);

		RelativeLayout windowLayout = (RelativeLayout) activity
				.findViewById(R.id.adBanner_container);
		adView.setVisibility(View.GONE);
		windowLayout.addView(adView);
	}

	private enum KKBannerAdType {
		KKBannerAdTypeNone, KKBannerAdTypeAdmob, KKBannerAdTypeBaidu, KKBannerAdTypeDomob
	}

	/**
	 * Implemented by the host to learn when this banner has shown; called from the AdMob and Baidu
	 * show callbacks.
	 */
	public interface KKBannerAdClient {

		void didBannerShowed(KKBannerAd banner);

	}
}
