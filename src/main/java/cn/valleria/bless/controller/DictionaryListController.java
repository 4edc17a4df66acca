/*
 * Lists the bless groups read from a JSON asset by name and, on a tap, opens the item list
 * activity for the chosen group, passing that group in the intent. The names are added in array
 * order, so a row position is also the group's index in the array.
 */
package cn.valleria.bless.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.valleria.base.FileUtil;
import cn.valleria.bless.BlessItemListActivity;
import cn.valleria.bless.R;
import cn.valleria.bless.model.base.BlessGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DictionaryListController extends IdiomListController {
    /**
     * Stays null if reading the asset fails; the list then has no adapter and no rows to tap.
     */
    private BlessGroup [] groups;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        final ListView listView = getListView();

        // load data from asset folder
        try {
            // Parses the whole asset into an array of groups; an IOException is only printed,
            // which leaves the list empty.
            groups = FileUtil.loadAssetJsonFileAsObject(getActivity().getAssets(), "data/groups.json", BlessGroup[].class);
            List<String> groupNames = new ArrayList<String>(groups.length);
            for (int i = 0; i < groups.length; ++i) {
                BlessGroup group = groups[i];
                groupNames.add(group.getName());
            }
            ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, groupNames);
            listView.setAdapter(itemsAdapter);
        } catch (IOException e) {
            e.printStackTrace();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes groups directly, which holds because the adapter rows were
                // added in the same order.
                BlessGroup group = groups[position];
                Intent intent = new Intent(getActivity(), BlessItemListActivity.class);
                String groupKey = getResources().getString(R.string.intent_extra_group);
                intent.putExtra(groupKey, group);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
