/*
 * Shows the favorited Couplet entries in the inherited list, newest favorite first, and keeps that
 * list current. The parent builds the view, and then the list is filled from a database query. A
 * long press asks to unfavorite an entry and removes it from both parallel lists. A receiver
 * registered on the activity reloads the whole list whenever the favorite-changed action is
 * broadcast. Registration in onCreateView and removal in onDestroyView must stay paired.
 */
package cn.valleria.couplet.controller;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valleria.couplet.R;
import cn.valleria.couplet.model.entity.Couplet;

import java.util.List;

public class FavoriteListController extends IdiomListController
{
	private IdiomFavoriteChangedReceiver favoriteChangedReceiver;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = super.onCreateView(inflater, container, savedInstanceState);
		
		// Must follow super.onCreateView, which creates the adapter and info view that
		// updateListViewWithIdiom uses.
		reloadFavorite();
		
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int index, long id) {

                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                adb.setTitle("取消收藏");
                adb.setMessage("是否取消收藏该成语？");
                adb.setNegativeButton("否", null);
                adb.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // index was captured at long-press time. Both lists are trimmed at the
                        // same position, so row i keeps matching Couplet i, which the item click
                        // relies on. The info text shows again once the last favorite is removed.
                        Couplet coupletItem = getCoupletItems().get(index);
                        coupletItem.setFavoriteAndPersistence(false);
                        getCoupletItems().remove(index);
                        getDataList().remove(index);
                        getSimpleAdapter().notifyDataSetChanged();
                        getTopInfoTextView().setVisibility(getDataList().size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
                adb.show();

                // Returning true consumes the long press, so the regular item click does not also
                // open the detail page.
                return true;
            }
        });

		favoriteChangedReceiver = new IdiomFavoriteChangedReceiver();
		IntentFilter filter = new IntentFilter();
		String action = getResources().getString(R.string.intent_action_idiom_favorite_changed);
		filter.addAction(action);
		getActivity().registerReceiver(favoriteChangedReceiver, filter);
		
		return view;
	}

	@Override
	public void onDestroyView()
	{
		// Undoes the registration made in onCreateView before the parent tears the view down; each
		// new view registers a fresh receiver.
		getActivity().unregisterReceiver(favoriteChangedReceiver);
		
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	private void reloadFavorite()
	{
		// Only itemId and itemName are selected; rows with isFavorite equal to 1 come newest
		// favoriteDate first.
		String query = "select itemId, itemName from Couplet where isFavorite=? order by favoriteDate desc";
        List<Couplet> coupletItems = Couplet.findWithQuery(Couplet.class, query, "1");
		updateListViewWithIdiom(coupletItems);
	}
	
	private class IdiomFavoriteChangedReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			Resources resources = context.getResources();
			String idiomKey = resources.getString(R.string.intent_extra_idiom);
			Couplet coupletItem = (Couplet)intent.getSerializableExtra(idiomKey);
			
			// Every broadcast triggers a full reload from the database, whatever Couplet the
			// intent carries.
			reloadFavorite();
		}
		
	}
}
