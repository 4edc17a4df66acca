/*
 * Shows one poem's detail page in a WebView: the poem passed in the launching intent is recorded
 * in visit history, its stored row is looked up by id, and its title and content are filled into
 * the application's HTML template. The action bar offers a favorite toggle that persists the
 * change, broadcasts it with the updated poem, and swaps the icon. An interstitial ad is tried
 * first, and a banner is shown only when no interstitial was shown. Once the banner appears, the
 * same page is loaded again.
 */
package cn.valleria.bless;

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
import cn.valleria.bless.model.entity.Poem;
import cn.valleria.bless.model.history.IdiomHistoryCache;

import java.util.List;

public class IdiomWebViewActivity extends Activity implements KKBannerAd.KKBannerAdClient {

    /**
     * Poem received through the intent; only its id is used, to find the stored copy.
     */
    private Poem poemItem;
    /**
     * Stored copy read in onCreate; favorite state is read and written on this object, and it is
     * the poem the broadcast carries.
     */
    private Poem detailPoemItem;

    private KKBannerAd bannerAd;
    private KKInterstitialAd interstitialAd;

    private Menu menu;

    /**
     * Filled template kept so didBannerShowed can reload the same page.
     */
    private String html;

    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_idiom_web_view);

        webView = (WebView)findViewById(R.id.activity_webView_webView);

        //启动WebView的javascript功能
        webView.getSettings().setJavaScriptEnabled(true);

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        String idiomKey = getResources().getString(R.string.intent_extra_idiom);
        poemItem = (Poem) intent.getSerializableExtra(idiomKey);

        IdiomHistoryCache.recordVisitHistory(this, poemItem);

        // The query matches the stored itemId against the passed poem's id; get(0) throws
        // IndexOutOfBoundsException if no row matches.
        List<Poem> poemItems = Poem.find(Poem.class, "itemId=?", "" + poemItem.getPoemId());
        detailPoemItem = poemItems.get(0);

        // Must run after detailPoemItem is set, since the template is filled from it.
        html = buildHTMLData();
        loadWebData(html);

        handleAd();
    }

    private void handleAd() {
        interstitialAd = new KKInterstitialAd(this);
        // A false result means no interstitial was shown; only then is a banner created, so
        // bannerAd can stay null.
        boolean result = interstitialAd.showAdIfNeeded();
        if (!result) {
            bannerAd = new KKBannerAd(this);
            bannerAd.setClient(this);
            bannerAd.showAdBanner();
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is null when the interstitial was shown instead.
        if (bannerAd != null) {
            bannerAd.destroyAd();
        }
        super.onDestroy();
    }

    // 拼接WebView加载的数据内容
    private String buildHTMLData()
    {
        MainApplication mainApplication = (MainApplication)getApplicationContext();

        String templateHTML = mainApplication.getTemplateHTML();
        // String.replace swaps every occurrence of the placeholder, so a template with
        // CONTENT_TITLE in both the page title and a heading gets the poem title in both places.
        String html = templateHTML.replace("CONTENT_TITLE",detailPoemItem.getTitle());
        html = html.replace("CONTENT_TEXT", detailPoemItem.getContent());

        return html;
    }

    // 加载数据到WebView
    private void loadWebData(String webData)
    {
        //设定网页数据字符集类型为UTF-8
        webView.loadData(webData, "text/html;charset=UTF-8", null);

        // Loading again with an asset base URL lets relative links in the template resolve under
        // the asset html folder; this second load replaces the page set by loadData.
        String baseURL = "file:///android_asset/html/template.html";
        webView.loadDataWithBaseURL(baseURL, webData, "text/html;charset=UTF-8", null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_idiom_detail, menu);
        // Kept so the favorite icon can be refreshed after a toggle; it stays null until the menu
        // is created, which updateFavoriteActionMenu checks.
        this.menu = menu;
        updateFavoriteActionMenu();
        return true;
    }

    private void updateFavoriteActionMenu() {
        if (menu != null) {
            // Takes the first item in the menu as the favorite action, so it relies on that order
            // in the menu resource.
            MenuItem favoriteMenuItem = menu.getItem(0);
            int favoriteIcon = detailPoemItem.isFavorite() ? R.drawable.favorite_yes : R.drawable.favorite_no;
            favoriteMenuItem.setIcon(favoriteIcon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean handled = true;
        if (id == R.id.action_favorite) {
            boolean isFavorite = detailPoemItem.isFavorite();
            // Toggles and persists, then reads isFavorite again for the tip, so the message
            // matches the stored state.
            detailPoemItem.setFavoriteAndPersistence(!isFavorite);
            String tips = detailPoemItem.isFavorite() ? "已收藏" : "已取消收藏";
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent();
            String favoriteChangedAction = getResources().getString(R.string.intent_action_idiom_favorite_changed);
            intent.setAction(favoriteChangedAction);
            String idiomKey = getResources().getString(R.string.intent_extra_idiom);
            intent.putExtra(idiomKey, detailPoemItem);
            // Listeners such as the favorites list reload when they receive this action.
            sendBroadcast(intent);

            updateFavoriteActionMenu();
        } else if (id == android.R.id.home) {
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void didBannerShowed(KKBannerAd sender) {
        // Clearing the page and then loading the saved HTML again makes the WebView lay out the
        // content anew once the banner is shown.
        loadWebData("");
        loadWebData(html);
    }
}
