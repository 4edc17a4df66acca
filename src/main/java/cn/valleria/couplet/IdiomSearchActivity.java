/*
 * Lets the user search stored Couplet rows as they type and open a result in IdiomWebViewActivity.
 * Each query text change runs doSearch, which picks a SQL LIKE pattern from the selected segment,
 * fills coupletItems and mirrors the names into dataList for the SimpleAdapter. A row click looks
 * up the same index in coupletItems and passes that Couplet as an intent extra. Because of this,
 * coupletItems and dataList must stay in the same order and length. Touching the list hides the
 * soft keyboard, and onPause/onResume report to MobclickAgent.
 */
package cn.valleria.couplet;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.SimpleAdapter;

import cn.valleria.couplet.model.entity.Couplet;

import com.umeng.analytics.MobclickAgent;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdiomSearchActivity extends Activity {

    /**
     * Last query result; list position i in the ListView maps to index i here.
     */
    private List<Couplet> coupletItems;
    /**
     * Backing rows for simpleAdapter, each a map with a single "ItemTitle" key; cleared and
     * refilled in place so the adapter keeps the same list object.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private ListView listView;
    private SegmentedGroup segmentedGroup;
    private SearchView searchView;
    private SimpleAdapter simpleAdapter;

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
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Searching on every change gives live results; returning false leaves the default
                // SearchView handling intact.
                doSearch(s);
                return false;
            }
        });

        segmentedGroup = (SegmentedGroup) findViewById(R.id.idiom_search_segmented);
        // Fuzzy must be checked before any search, since doSearch reads the checked button's index
        // to pick the query.
        segmentedGroup.check(R.id.idiom_search_segmented_fuzzy);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Re-runs the current query so results match the newly chosen mode.
                doSearch(searchView.getQuery().toString());
            }
        });

        segmentedGroup.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.idiom_search_listView);

        simpleAdapter = new SimpleAdapter(this, dataList,
                R.layout.idiom_list_item,
                new String[]{"ItemTitle"}, new int[]{R.id.textView});

        listView.setAdapter(simpleAdapter);

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Returning false below lets the list still scroll and receive item clicks after
                // the keyboard is hidden.
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Relies on coupletItems matching dataList index for index, which doSearch keeps
                // by building both from the same result.
                Couplet coupletItem = coupletItems.get(i);

                Intent intent = new Intent(IdiomSearchActivity.this, IdiomWebViewActivity.class);

                String key = getResources().getString(R.string.intent_extra_idiom);
                intent.putExtra(key, coupletItem);

                startActivity(intent);
            }
        });
    }

    private void doSearch(String queryString) {
        // Empty text clears the list without querying the database.
        if (queryString.length() > 0) {
            int checkId = segmentedGroup.getCheckedRadioButtonId();
            // Index of the checked button in the group, not its id; index 0 is treated as the
            // substring mode.
            int position = segmentedGroup.indexOfChild(findViewById(checkId));

            if (position == 0) {
                // Wraps the text in SQL wildcards, e.g. "spring" becomes "%spring%", so a match
                // anywhere in the name or pinyin counts.
                String likeText = String.format("%%%s%%", queryString);
                coupletItems = Couplet.findWithQuery(Couplet.class,
                        "select itemId, itemName from Couplet where itemName like ? or itemPinyin like ? limit 50",
                        likeText, likeText
                );
            } else {
                String likeText = "";

                // Adds position - 1 single-character wildcards; e.g. position 3 gives "__", then
                // the format below yields "__abc%", matching titles where "abc" starts at the
                // third character.
                for (int i = 1; i < position; ++i) {
                    likeText += "_";
                }

                likeText = String.format("%s%s%%", likeText, queryString);

                coupletItems = Couplet.findWithQuery(Couplet.class,
                        "select poemId, title, abstract from Couplet where title like ? limit 50",
                        likeText
                );
            }

            // Rebuilt from the fresh result so dataList stays aligned with coupletItems.
            dataList.clear();

            for (int i = 0; i < coupletItems.size(); ++i) {
                Couplet item = coupletItems.get(i);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ItemTitle", item.getItemName());

                dataList.add(map);
            }
        } else {
            dataList.clear();
        }

        // Needed in both branches so the ListView redraws after dataList changes in place.
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_idiom_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumed with no further action.
        if (id == R.id.action_feedback) {
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
