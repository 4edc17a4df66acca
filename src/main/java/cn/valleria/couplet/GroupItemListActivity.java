/*
 * Lists the couplets of one group passed in the starting intent. It reads the group, sets the
 * action bar title to the group's name, queries that group's couplets and shows their names.
 * Tapping a row opens IdiomWebViewActivity with the matching couplet.
 */
package cn.valleria.couplet;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.valleria.couplet.model.base.CoupletGroup;
import cn.valleria.couplet.model.entity.Couplet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupItemListActivity extends Activity {
    private CoupletGroup coupletGroup;
    private List<Couplet> coupletItems;
    /**
     * One map per row, keyed "ItemTitle", in the same order as coupletItems.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private ListView listView;
    private SimpleAdapter simpleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_item_list);

        Intent intent = getIntent();
        String key = getResources().getString(R.string.intent_extra_group);
        // The caller must put a CoupletGroup under this key, because the title and the query below
        // dereference it.
        coupletGroup = (CoupletGroup) intent.getSerializableExtra(key);

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(coupletGroup.getGroupName());

        // Only itemId and itemName are selected, so the returned Couplet objects are filled from
        // just those columns. The group id is passed as a string argument, so id 7 becomes "7".
        coupletItems = Couplet.findWithQuery(Couplet.class, "select itemId, itemName from Couplet where groupId=?", coupletGroup.getGroupId() + "");
        dataList.clear();

        for (int i = 0; i < coupletItems.size(); ++i) {
            Couplet item = coupletItems.get(i);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ItemTitle", item.getItemName());

            dataList.add(map);
        }

        listView = (ListView) findViewById(R.id.group_item_list);

        // Binds each map's "ItemTitle" value to the textView of an idiom_list_item row.
        simpleAdapter = new SimpleAdapter(this, dataList,
                R.layout.idiom_list_item,
                new String[]{"ItemTitle"}, new int[]{R.id.textView});

        listView.setAdapter(simpleAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes coupletItems directly. This works because dataList
                // was built from it in the same order with no filtering.
                Couplet coupletItem = coupletItems.get(i);

                Intent intent = new Intent(GroupItemListActivity.this, IdiomWebViewActivity.class);

                String key = getResources().getString(R.string.intent_extra_idiom);
                intent.putExtra(key, coupletItem);

                startActivity(intent);
            }
        });
    }


}
