/*
 * Searches poems by content as the user types and shows up to 50 matches in a list backed by
 * BlessItemAdapter. Every text change, and every change of the hidden segmented mode control, runs
 * doSearch. doSearch queries only in the first (fuzzy) mode and clears the list on empty text.
 * Touching the list hides the soft keyboard, and pause and resume are reported to the analytics
 * agent.
 */
package cn.valleria.bless;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;

import cn.valleria.bless.model.entity.Poem;
import cn.valleria.bless.model.handler.BlessItemAdapter;

import com.umeng.analytics.MobclickAgent;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class IdiomSearchActivity extends Activity {

	private SearchView searchView;
	private SegmentedGroup segmentedGroup;
	private ListView listView;
	private BlessItemAdapter blessItemAdapter;
	private List<Poem> poemItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idiom_search);

		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		searchView = (SearchView) findViewById(R.id.idiom_search_searchView);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit to the SearchView's default handling; searching
				// already runs on every text change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				doSearch(newText);
				return false;
			}
		});

		segmentedGroup = (SegmentedGroup) findViewById(R.id.idiom_search_segmented);
		// The fuzzy option is checked before the listener is attached, so this does not trigger a
		// search. With the control hidden, it stays the active mode.
		segmentedGroup.check(R.id.idiom_search_segmented_fuzzy);
		segmentedGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkId) {
						doSearch(searchView.getQuery().toString());
					}
				});
		segmentedGroup.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.idiom_search_listView);
		listView.setPadding(0, 0, 0, 0);
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(
						searchView.getWindowToken(), 0);
				// Returns false so the list still gets the touch for scrolling and item clicks.
				return false;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
	}

	/**
	 * The mode is the checked button's position among the group's children, and only index 0 runs
	 * the query; any other index keeps the previous results. The text is wrapped as a LIKE
	 * pattern, so "moon" becomes "%moon%" and matches anywhere in the content.
	 */
	private void doSearch(String searchText) {
		if (searchText.length() > 0) {
			int checkedId = segmentedGroup.getCheckedRadioButtonId();
			int index = segmentedGroup.indexOfChild(findViewById(checkedId));
			if (index == 0) {
				String condition = String.format("%%%s%%", searchText);
				String querySql = "select poemId, content from Poem where content like ? limit 50";
				poemItems = Poem.findWithQuery(Poem.class, querySql, condition);
			}
		} else {
			// Empty text shows an empty list rather than querying the whole table.
			poemItems = new ArrayList<Poem>();
		}

		// The adapter is created on the first search and reused after that, with only its poem
		// list swapped.
		if (blessItemAdapter == null) {
			blessItemAdapter = new BlessItemAdapter(this, poemItems);
			listView.setAdapter(blessItemAdapter);
		} else {
			blessItemAdapter.setPoems(poemItems);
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
		if (itemId == R.id.action_feedback) {

		} else if (itemId == android.R.id.home) {
			finish();
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to the analytics agent so its session timing follows the activity
		// lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
