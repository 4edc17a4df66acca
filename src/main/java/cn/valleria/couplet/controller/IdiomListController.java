/*
 * Base list screen that shows Couplet names in a ListView and opens IdiomWebViewActivity for the
 * tapped entry. Subclasses supply the Couplets by calling updateListViewWithIdiom after
 * onCreateView. That call rebuilds the adapter's rows and keeps them aligned by index with the
 * stored Couplet list. The getters expose the view, the adapter and both lists, so subclasses can
 * remove a row and refresh in place.
 */
package cn.valleria.couplet.controller;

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
import cn.valleria.couplet.IdiomWebViewActivity;
import cn.valleria.couplet.R;
import cn.valleria.couplet.model.entity.Couplet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdiomListController extends BaseController
{
	public static final String ITEM_TITLE = "ItemTitle";
	public static final String ITEM_TEXT = "ItemText";
	
	private ListView listView;
	private SimpleAdapter simpleAdapter;
	
	/**
	 * Backing data of simpleAdapter, held by reference, so it is cleared and refilled rather than
	 * replaced; entry i is the row for coupletItems entry i.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
	
	private TextView topInfoTextView;
	
	private List<Couplet> coupletItems;
	public List<Couplet> getCoupletItems()
	{
		return coupletItems;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.idiom_list, container, false);
        
        listView = (ListView) view.findViewById(R.id.idiom_list);
        topInfoTextView = (TextView)view.findViewById(R.id.idiom_list_info_textview);
        // Each row binds only the ITEM_TITLE value to the item layout's textView.
        simpleAdapter = new SimpleAdapter(getActivity(), dataList, R.layout.idiom_list_item,
        		new String[] {ITEM_TITLE}, new int[] {R.id.textView});
        listView.setAdapter(simpleAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
			{
				// This works because coupletItems and dataList share indexes. The Couplet travels
				// as a serializable extra under the shared resource key.
				Couplet coupletItem = coupletItems.get(index);
				Intent intent = new Intent(getActivity(), IdiomWebViewActivity.class);
				
				String idiomKey = getResources().getString(R.string.intent_extra_idiom);
				intent.putExtra(idiomKey, coupletItem);
				
				startActivity(intent);
			}
		});
        
        return view;
	}
	
	/**
	 * Valid only after onCreateView, since listView is assigned there.
	 */
	public void setListViewAdapter(SimpleAdapter adapter)
	{
		simpleAdapter = adapter;
		listView.setAdapter(simpleAdapter);
	}
	
	public void updateListViewWithIdiom(List<Couplet> coupletItems)
	{
		dataList.clear();
		
		for (int i = 0; i < coupletItems.size(); i++)
		{
			Couplet coupletItem = coupletItems.get(i);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(ITEM_TITLE, coupletItem.getItemName());
			dataList.add(map);
		}
		
		this.coupletItems = coupletItems;
		
		// An empty list shows the info text; one or more items hide it.
		topInfoTextView.setVisibility(coupletItems.size() == 0 ? View.VISIBLE : View.GONE);

		simpleAdapter.notifyDataSetChanged();
	}
	
	public ListView getListView()
	{
		return listView;
	}
	
	public TextView getTopInfoTextView()
	{
		return topInfoTextView;
	}
	
	public SimpleAdapter getSimpleAdapter()
	{
		return simpleAdapter;
	}
	
	public ArrayList<HashMap<String, String>> getDataList()
	{
		return dataList;
	}
}
