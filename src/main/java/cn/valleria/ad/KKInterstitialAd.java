/*
 * Shows at most one full-screen interstitial and picks the network by a weighted random choice
 * from the online config parameter "InterstitialRates", in the same "key=percent;..." format the
 * banner uses. The chosen network's ad is loaded and then shown from its own ready callback, so
 * display happens asynchronously after showAdIfNeeded returns. The return value lets the caller
 * choose whether to show a banner instead.
 */
package cn.valleria.ad;

import android.app.Activity;
import android.content.Context;

import cn.valleria.bless.R;
import cn.domob.android.ads.AdManager;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class KKInterstitialAd {

	/**
	 * Must be an Activity for the Baidu and Domob paths, which cast it.
	 */
	private Context context;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	private cn.domob.android.ads.InterstitialAd domobInterstitial;
	private InterstitialAd baiduInterstitial;

	public KKInterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Returns true as soon as a weight slot is chosen, before any load finishes, so a failed load
	 * or an unrecognized key still reports true. An empty or missing config returns false, and so
	 * does a high draw when the weights sum below 100. With "admob=70;domob=30" and a draw of 85:
	 * 85 is not below 70, so it becomes 15, which is below 30, and Domob is loaded.
	 */
	public boolean showAdIfNeeded() {
		boolean shown = false;

		String interstitialRates = OnlineConfigAgent.getInstance()
				.getConfigParams(context, "InterstitialRates");
		if (interstitialRates != null && interstitialRates.length() != 0) {
			int randomValue = (int) (Math.random() * 100);
			String[] rates = interstitialRates.trim().split(";");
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
						shown = true;
						showInterstitialByKey(key);
						break;
					}
					randomValue -= value;
				}
			}
		}

		return shown;
	}

	private void showInterstitialByKey(String key) {
		if (key.equalsIgnoreCase("admob")) {
			showAdmobInterstitial();
		} else if (key.equalsIgnoreCase("domob")) {
			showDomobInterstitial();
		} else if (key.equalsIgnoreCase("baidu")) {
			showBaiduInterstitial();
		}
	}

	private void showBaiduInterstitial() {
		String mAdPlaceId = context.getResources().getString(
				R.string.ads_baidu_interstitial_place_id);
		// Kept in a field so the ready callback can call showAd on this same instance.
		baiduInterstitial = new InterstitialAd(context, mAdPlaceId);
		baiduInterstitial.setListener(new InterstitialAdListener() {

			@Override
			public void onAdReady() {
				Activity activity = (Activity) context;
				baiduInterstitial.showAd(activity);
			}

			@Override
			public void onAdPresent() {

			}

			@Override
			public void onAdFailed(String reason) {

			}

			@Override
			public void onAdDismissed() {

			}

			@Override
			public void onAdClick(InterstitialAd ad) {

			}
		});
		baiduInterstitial.loadAd();
	}

	private void showDomobInterstitial() {
		String publisherId = context.getResources().getString(
				R.string.ads_domob_publisher_id);
		String placementId = context.getResources().getString(
				R.string.ads_domob_interstitial_placement_id);
		Activity activity = (Activity) context;
		domobInterstitial = new cn.domob.android.ads.InterstitialAd(activity,
				publisherId, placementId);
		domobInterstitial
				.setInterstitialAdListener(new cn.domob.android.ads.InterstitialAdListener() {

					@Override
					public void onLandingPageOpen() {

					}

					@Override
					public void onLandingPageClose() {

					}

					@Override
					public void onInterstitialAdReady() {
						// Shown as soon as it is ready; a loaded ad is not held back for later.
						domobInterstitial.showInterstitialAd(context);
					}

					@Override
					public void onInterstitialAdPresent() {

					}

					@Override
					public void onInterstitialAdLeaveApplication() {

					}

					@Override
					public void onInterstitialAdFailed(AdManager.ErrorCode errorCode) {

					}

					@Override
					public void onInterstitialAdDismiss() {

					}

					@Override
					public void onInterstitialAdClicked(
							cn.domob.android.ads.InterstitialAd ad) {

					}
				});

		domobInterstitial.loadInterstitialAd();
	}

	private void showAdmobInterstitial() {
		// The AdMob interstitial is created once and reused; each call replaces its listener and
		// sends a new load request.
		if (interstitialAd == null) {
			String interstitialId = context.getResources().getString(
					R.string.ads_google_interstitial_id);
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(
					context);
			interstitialAd.setAdUnitId(interstitialId);
		}

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// show is only called once the interstitial reports itself loaded.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
}
