/*
 * Lists the poems of the group passed in the launching intent. A small synchronous query fills the
 * screen first, and a larger background query then replaces the adapter's data. On creation it
 * shows an interstitial when one is picked, otherwise a banner. On destroy it cancels the
 * background load and the banner's pending fallback.
 */
package cn.valleria.bless;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valleria.ad.KKBannerAd;
import cn.valleria.ad.KKInterstitialAd;
import cn.valleria.bless.model.base.BlessGroup;
import cn.valleria.bless.model.entity.Poem;
import cn.valleria.bless.model.handler.BlessItemAdapter;

import java.util.List;

public class BlessItemListActivity extends Activity {

	private BlessGroup blessGroup;
	private List<Poem> poemItems;
	private ListView listView;
	private BlessItemAdapter blessItemAdapter;
	private PoemLoadTask poemLoadTask;
	private KKBannerAd bannerAd;
	private KKInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_item_list);

		Intent intent = getIntent();
		String extra = getResources().getString(R.string.intent_extra_group);
		// The launching intent must carry the group as a Serializable extra under the key read
		// from the string resource; its name becomes the title.
		blessGroup = (BlessGroup) intent.getSerializableExtra(extra);

		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(blessGroup.getName());

		// The first 100 poems load on the main thread so the list has content before the
		// background task finishes.
		poemItems = loadPoemsWithLimit(100);
		
		listView = (ListView) findViewById(R.id.group_item_list);
		blessItemAdapter = new BlessItemAdapter(this, poemItems);
		listView.setAdapter(blessItemAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
			}
		});
		
		poemLoadTask = new PoemLoadTask();
		// Started after the adapter is set, since onPostExecute hands the full result to that
		// adapter.
		poemLoadTask.execute();
		
		handleAd();
	}
	
	/**
	 * The banner is created only when no interstitial slot was chosen, so bannerAd can stay null.
	 */
	private void handleAd() {
		interstitialAd = new KKInterstitialAd(this);
		boolean showed = interstitialAd.showAdIfNeeded();
		if (!showed) {
			bannerAd = new KKBannerAd(this);
			bannerAd.showAdBanner();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_bless_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		int itemId = item.getItemId();
		if (itemId == R.id.action_search) {
			Intent intent = new Intent(this, IdiomSearchActivity.class);
			startActivity(intent);
		} else if (itemId == android.R.id.home) {
			finish();
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
	
	@Override
	protected void onDestroy() {
		// A cancelled AsyncTask runs onCancelled instead of onPostExecute, so this destroyed
		// activity's adapter is not updated.
		poemLoadTask.cancel(true);
		if (bannerAd != null) {
			bannerAd.destroyAd();
		}
		super.onDestroy();
	}
	
	private List<Poem> loadPoemsWithLimit(int limit) {
		String querySql = "select poemId, content, isFavorite from Poem where groupId=? limit ?";
		// Both arguments are bound as strings to the two placeholders: group id, then limit.
		return Poem.findWithQuery(Poem.class, querySql, blessGroup.getGroupId() + "", limit + "");
	}
	
	private class PoemLoadTask extends AsyncTask<Integer, Integer, String> {
		
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask makes the background result
		 * visible to the UI-thread callback.
		 */
		private List<Poem> loadedPoems;

		@Override
		protected void onPostExecute(String result) {
			poemItems = loadedPoems;
			blessItemAdapter.setPoems(poemItems);
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Integer... params) {
			// The larger query replaces the 100-row first page once it completes.
			loadedPoems = loadPoemsWithLimit(30000);
			return null;
		}
		
	}
}
