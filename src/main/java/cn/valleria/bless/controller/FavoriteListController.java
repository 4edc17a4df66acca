/*
 * Shows the favorited poems and keeps the list current. reloadFavorite queries the favorites with
 * the newest first, builds the adapter on the first call and hands later results to it, and shows
 * the top info text only when nothing is favorited. A receiver registered while the view exists
 * reloads the list whenever a favorite-changed broadcast arrives, such as one from the detail
 * page. Each row's button clears that favorite and removes the row locally, without sending a
 * broadcast.
 */
package cn.valleria.bless.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.valleria.bless.R;
import cn.valleria.bless.model.entity.Poem;
import cn.valleria.bless.model.handler.BlessItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListController extends IdiomListController {

    private BlessItemAdapter blessItemAdapter;
    /**
     * The controller's current favorites, replaced on every reload and edited in place when a
     * row's button is pressed.
     */
    private ArrayList<Poem> poems;
    private IdiomFavoriteChangedReceiver favoriteChangedReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        reloadFavorite();

        ListView listView = getListView();
        listView.setPadding(0,0,0,0);

        favoriteChangedReceiver = new IdiomFavoriteChangedReceiver();
        IntentFilter filter = new IntentFilter();
        String action = getResources().getString(R.string.intent_action_idiom_favorite_changed);
        filter.addAction(action);
        // Registered here and unregistered in onDestroyView, so broadcasts are handled only while
        // the view exists.
        getActivity().registerReceiver(favoriteChangedReceiver, filter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(favoriteChangedReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void reloadFavorite() {
        // Only poemId and content are selected; favorites are matched by isFavorite equal to 1,
        // and favoriteDate desc puts the latest one first.
        String sql = "select poemId, content from Poem where isFavorite=? order by favoriteDate desc";
        poems = (ArrayList<Poem>) Poem.findWithQuery(Poem.class, sql, "1");
        // The adapter is made once and attached to the list; later reloads only pass the new list
        // to it.
        if (blessItemAdapter == null) {
            blessItemAdapter = new FavoriteBlessAdapter(getActivity(), poems);
            this.getListView().setAdapter(blessItemAdapter);
        }
        else {
            blessItemAdapter.setPoems(poems);
        }

        // For example, zero favorites gives VISIBLE, so the top info text shows; three favorites
        // gives GONE.
        int visibility = poems.size() == 0 ? View.VISIBLE : View.GONE;
        getTopInfoTextView().setVisibility(visibility);

    }

    private class FavoriteBlessAdapter extends BlessItemAdapter{

        public FavoriteBlessAdapter(Context context, List<Poem> data) {
            super(context, data);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Captured as final for the click listener, as is position.
            final Poem poem = (Poem) getItem(position);
            Button favoriteButton = (Button) view.findViewById(R.id.bless_list_item_favorite_button);

            String buttonTitle = "取消收藏";
            favoriteButton.setText(buttonTitle);
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    poem.setFavoriteAndPersistence(false);
                    // Removes the row at the position captured when it was bound, then refreshes
                    // the adapter and the empty-state text.
                    FavoriteListController.this.poems.remove(position);
                    notifyDataSetChanged();
                    int visibility = FavoriteListController.this.poems.size() == 0 ? View.VISIBLE : View.GONE;
                    getTopInfoTextView().setVisibility(visibility);
                }
            });

            return view;
        }
    }

    private class IdiomFavoriteChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String idiomKey = context.getResources().getString(R.string.intent_extra_idiom);
            // The poem in the extra is read but not used; the whole list is queried again instead.
            Poem poem = (Poem) intent.getSerializableExtra(idiomKey);
            FavoriteListController.this.reloadFavorite();
        }
    }
}
