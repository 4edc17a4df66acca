/*
 * Shows a list of poem titles and opens a detail screen when one is tapped. onCreateView inflates
 * the layout and binds a SimpleAdapter to dataList, showing each row's ITEM_TITLE value in the row
 * text view. updateListViewWithIdiom then fills dataList from a list of Poem objects and keeps
 * that list, so a tapped row's position indexes the matching Poem. onCreateView has to run before
 * any update, since it sets the views and the adapter that the update uses.
 */
package cn.valleria.bless.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.valleria.base.BaseController;
import cn.valleria.bless.IdiomWebViewActivity;
import cn.valleria.bless.R;
import cn.valleria.bless.model.entity.Poem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdiomListController extends BaseController {

    public static final String ITEM_TITLE = "ItemTitle";
    public static final String ITEM_TEXT = "ItemText";

    private ListView listView;
    private TextView topInfoTextView;
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private SimpleAdapter simpleAdapter;

    private List<Poem> poemItems;

    public List<Poem> getPoemItems() {
        return poemItems;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.idiom_list, container, false);

        listView = (ListView) rootView.findViewById(R.id.idiom_list);
        topInfoTextView = (TextView) rootView.findViewById(R.id.idiom_list_info_textView);

        simpleAdapter = new SimpleAdapter(getActivity(),
                dataList, R.layout.idiom_list_item, new String[]{ITEM_TITLE}, new int[]{R.id.bless_list_item_content_textView});
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions line up with poemItems because both are built from the same update
                // call.
                Poem poemItem = poemItems.get(position);

                Intent intent = new Intent(getActivity(), IdiomWebViewActivity.class);
                String idiomKey = getResources().getString(R.string.intent_extra_idiom);
                // The whole Poem is passed as an extra, under a key read from string resources
                // rather than a literal.
                intent.putExtra(idiomKey, poemItem);
                startActivity(intent);
            }
        });
        return rootView;
    }

    public void setListViewAdapter(SimpleAdapter simpleAdapter) {
        this.simpleAdapter = simpleAdapter;
        listView.setAdapter(this.simpleAdapter);
    }

    public void updateListViewWithIdiom(List<Poem> poemItems) {

        dataList.clear();
        for (int i = 0; i < poemItems.size(); ++i) {
            Poem poemItem = poemItems.get(i);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(ITEM_TITLE, poemItem.getTitle());
            dataList.add(map);
        }
        this.poemItems = poemItems;

        // For example, an empty list shows the info text, while two poems hide it and leave two
        // rows.
        topInfoTextView.setVisibility(this.poemItems.size() == 0 ? View.VISIBLE : View.GONE);

        // Without this notification the ListView would keep drawing the old rows.
        this.simpleAdapter.notifyDataSetChanged();
    }

    public ListView getListView() {
        return listView;
    }

    public TextView getTopInfoTextView() {
        return topInfoTextView;
    }

    public SimpleAdapter getSimpleAdapter() {
        return simpleAdapter;
    }

    public ArrayList<HashMap<String, String>> getDataList() {
        return dataList;
    }
}
