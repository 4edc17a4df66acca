/*
 * Shows one Couplet as an HTML page in a WebView and lets the user toggle it as a favorite.
 * onCreate reads the Couplet passed as an intent extra, records it in the visit history, reloads
 * the full row by itemId, fills the application's HTML template with its name and content, and
 * loads the page. Toggling the favorite saves the change, shows a toast, broadcasts the updated
 * item and refreshes the menu icon. An interstitial ad is tried first, with a banner as the
 * fallback; when the banner appears, the page is loaded again.
 */
package cn.valleria.couplet;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import cn.valleria.ad.KKBannerAd;
import cn.valleria.ad.KKInterstitialAd;
import cn.valleria.couplet.model.entity.Couplet;
import cn.valleria.couplet.model.history.IdiomHistoryCache;

import java.util.List;

public class IdiomWebViewActivity extends Activity implements KKBannerAd.KKBannerAdClient {

    private KKBannerAd bannerAd;
    private Couplet coupletItem;
    /**
     * Full row reloaded from the database; the incoming coupletItem supplies only its itemId.
     */
    private Couplet detailCoupletItem;
    private String html;
    private KKInterstitialAd interstitialAd;
    private Menu menu;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_web_view);

        webView = (WebView) findViewById(R.id.activity_webView_webView);
        webView.getSettings().setJavaScriptEnabled(true);

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        String key = getResources().getString(R.string.intent_extra_idiom);
        coupletItem = (Couplet) intent.getSerializableExtra(key);

        IdiomHistoryCache.recordVisitHistory(this, coupletItem);

        List<Couplet> coupletItems = Couplet.find(Couplet.class, "itemId=?", coupletItem.getItemId() + "");
        // Expects the query to return at least one row for the passed itemId.
        detailCoupletItem = coupletItems.get(0);

        html = buildHTMLData();
        loadWebData(html);
        handleAd();
    }

    private void handleAd() {
        interstitialAd = new KKInterstitialAd(this);

        // The banner is created only when no interstitial is shown, so bannerAd may stay null.
        boolean didShow = interstitialAd.showAdIfNeeded();
        if (!didShow) {
            bannerAd = new KKBannerAd(this);
            bannerAd.setClient(this);
            bannerAd.showAdBanner();
        }
    }

    @Override
    protected void onDestroy() {
        // Null check matches handleAd, which skips the banner when the interstitial was shown.
        if (bannerAd != null) {
            bannerAd.destroyAd();
        }
        super.onDestroy();
    }

    private String buildHTMLData() {
        MainApplication application = (MainApplication) getApplicationContext();
        String templateHTML = application.getTemplateHTML();
        // Fills the CONTENT_TITLE and CONTENT_TEXT placeholders in the template with the item's
        // name and content.
        return templateHTML
                .replace("CONTENT_TITLE", detailCoupletItem.getItemName())
                .replace("CONTENT_TEXT", detailCoupletItem.getContent());
    }

    private void loadWebData(String html) {
        webView.loadData(html, "text/html;charset=UTF-8", null);

        String baseUrl = "file:///android_asset/html/template.html";
        // The assets base URL lets relative references in the template resolve against the html
        // folder in assets.
        webView.loadDataWithBaseURL(baseUrl, html, "text/html;charset=UTF-8", null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_idiom_detail, menu);
        // Kept so updateFavoriteActionMenu can change the icon after later toggles.
        this.menu = menu;
        updateFavoriteActionMenu();
        return true;
    }

    private void updateFavoriteActionMenu() {
        // onOptionsItemSelected can call this, and menu is unset until onCreateOptionsMenu has
        // run.
        if (null == menu) {
            return;
        }

        // Assumes the favorite action is the first item in menu_idiom_detail.
        MenuItem menuItem = menu.getItem(0);
        int iconId = detailCoupletItem.isFavorite() ? R.drawable.favorite_yes : R.drawable.favorite_no;
        menuItem.setIcon(iconId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_favorite) {
            boolean didFavorite = detailCoupletItem.isFavorite();
            // Flips the current state and saves it; e.g. a non-favorite item becomes a favorite,
            // and the toast below reads "已收藏".
            detailCoupletItem.setFavoriteAndPersistence(!didFavorite);

            String text = detailCoupletItem.isFavorite() ? "已收藏" : "已取消收藏";
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();

//            post broadcast
            Intent intent = new Intent();
            intent.setAction(getResources().getString(R.string.intent_action_idiom_favorite_changed));
            // Sends the updated item, so receivers get its new favorite state.
            intent.putExtra(getResources().getString(R.string.intent_extra_idiom), detailCoupletItem);
            sendBroadcast(intent);

            updateFavoriteActionMenu();

            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void didBannerShowed(KKBannerAd bannerAd) {
        // Loading empty content and then the stored html forces the page to reload after the
        // banner is shown.
        loadWebData("");
        loadWebData(html);
    }
}
