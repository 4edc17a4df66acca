/*
 * Backs a list of blessing texts where each row shows the text plus copy, share and favorite
 * buttons, all bound to the blessing at that position. Tapping the text opens a content fragment
 * through the host fragment, passing the blessing in its arguments. Copy puts the text on the
 * clipboard, and share opens a system chooser for plain text. Favorite stores a FavoriteRecord
 * through the application's DAO session, marks the blessing and broadcasts the change.
 * setBlessings swaps the whole list and redraws the rows.
 */
package cn.valleria.bless.model.handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.R;
import cn.valleria.bless.fragment.bless.BlessContentFragment;
import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.bless.model.entity.FavoriteRecord;
import cn.valleria.bless.model.entity.RecordPageType;
import cn.valleria.greendao.gen.FavoriteRecordDao;

import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 祝福语列表适配器
 */
public class BlessItemAdapter extends BaseAdapter {
    /**
     * Used for resources, system services, starting the share chooser and sending the favorite
     * broadcast.
     */
    private Context context;
    private SupportFragment fragment;
    private List<Blessing> blessings;
    private LayoutInflater layoutInflater;
    private FavoriteRecordDao favoriteRecordDao;


    /**
     * The context's application context must be a MainApplication or the cast below throws; the
     * DAO is fetched once here and reused by every favorite click.
     */
    public BlessItemAdapter(Context context, SupportFragment fragment, List<Blessing> blessings) {
        this.context = context;
        this.fragment = fragment;
        this.blessings = blessings;
        this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MainApplication application = (MainApplication)context.getApplicationContext();
        this.favoriteRecordDao = application.getDaoSession().getFavoriteRecordDao();
    }

    /**
     * Stores the given list itself, not a copy, and asks the list view to redraw.
     */
    public void setBlessings(List<Blessing> blessings) {
        this.blessings = blessings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, since every count, item and bind call reads from it directly.
        return blessings.size();
    }

    @Override
    public Object getItem(int position) {
        return blessings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the blessing's poem id as the row id.
        return blessings.get(position).getPoemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a reused view still carries the previous row's text, listeners and
        // button state, so everything below is set again on every call.
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.bless_list_item, null);
        final Blessing blessing = blessings.get(position);

        TextView contentTextView = (TextView)convertView.findViewById(R.id.bless_list_item_content_textView);
        contentTextView.setText(blessing.getContent());
        // The listener captures this position's blessing as a final local, which is why a new
        // listener replaces the old one on each bind.
        contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                String idiomKey = context.getResources().getString(R.string.intent_extra_idiom);
                // The blessing travels as a Serializable under a key read from string resources;
                // the same key is used by the favorite broadcast below and by the history cache.
                b.putSerializable(idiomKey, blessing);
                // Navigation goes through the host fragment given to the constructor, not through
                // the context.
                fragment.start(BlessContentFragment.newInstance(b));
            }
        });

        // 复制按钮
        Button copyButton = (Button)convertView.findViewById(R.id.bless_list_item_copy_button);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", blessing.getContent());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
            }
        });

        // 分享按钮
        Button shareButton = (Button)convertView.findViewById(R.id.bless_list_item_share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, blessing.getContent());
                // Wrapping the send intent in a chooser shows the app picker each time instead of
                // a remembered default target.
                context.startActivity(Intent.createChooser(intent, "分享"));
            }
        });

        // 收藏按钮
        final Button favoriteButton = (Button)convertView.findViewById(R.id.bless_list_item_favorite_button);
        // Enabled state, color and label all come from isFavorite, so a recycled row that last
        // showed a favorited item is reset correctly for one that is not, and the reverse.
        favoriteButton.setEnabled(! blessing.isFavorite());
        favoriteButton.setTextColor(blessing.isFavorite() ? context.getResources().getColor(R.color.button_disabled_default) : context.getResources().getColor(R.color.button_default));
        favoriteButton.setText(blessing.isFavorite() ? "已收藏" : "收藏");
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag set below turns repeat clicks on the same blessing into no-ops, so they
                // save no second record.
                if (! blessing.isFavorite()) {
                    FavoriteRecord favoriteRecord = new FavoriteRecord();
                    // The record refers back to the blessing by page type plus poem id, with a
                    // fixed title, rather than storing the text.
                    favoriteRecord.setPageType((long)RecordPageType.PAGE_TYPE_BLESSING);
                    favoriteRecord.setTypeKeyId(blessing.getPoemId());
                    favoriteRecord.setTitle("祝福语");
                    favoriteRecord.setCreateTime(new Date());

                    // The database write runs on the thread handling the click, which for view
                    // listeners is the UI thread.
                    favoriteRecordDao.save(favoriteRecord);

                    // Marking the in-memory blessing keeps later getView calls for this position
                    // showing the saved state.
                    blessing.setFavorite(true);
                    favoriteButton.setEnabled(false);
                    favoriteButton.setText("已收藏");
                    favoriteButton.setTextColor(context.getResources().getColor(R.color.button_disabled_default));

                    Intent favoriteIntent = new Intent();
                    favoriteIntent.setAction(context.getResources().getString(R.string.intent_action_idiom_favorite_changed));
                    favoriteIntent.putExtra(context.getResources().getString(R.string.intent_extra_idiom), blessing);
                    // This goes through Context.sendBroadcast rather than LocalBroadcastManager,
                    // under the favorite-changed action, with the updated blessing under the same
                    // extra key.
                    context.sendBroadcast(favoriteIntent);
                }
            }
        });
        return convertView;
    }

}
