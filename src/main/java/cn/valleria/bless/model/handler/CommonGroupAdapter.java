/*
 * Turns a list of CommonGroup objects into rows for an Android list or grid view. The count, items
 * and ids come straight from the list, in its order. getView fills a bless_group_cell row with the
 * group's name, its example text and an image whose drawable is looked up by name at runtime.
 */
package cn.valleria.bless.model.handler;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valleria.bless.R;
import cn.valleria.bless.model.base.CommonGroup;

import java.util.List;

public class CommonGroupAdapter extends BaseAdapter {

	private Context context;
	private List<? extends CommonGroup> commonGroups;
	private LayoutInflater layoutInflater;


	public CommonGroupAdapter(Context context, List<? extends CommonGroup> commonGroups) {
		this.context = context;
		this.commonGroups = commonGroups;
		// The inflater is fetched once here and reused for every row that getView creates.
		this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return commonGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return commonGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the groups' own ids, so each id follows its data rather than its position.
		return commonGroups.get(position).getGroupId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in. Every field is then set
		// again below, so a reused row keeps nothing from its earlier group.
		if (convertView == null)
			convertView = layoutInflater.inflate(R.layout.bless_group_cell, null);

		CommonGroup commonGroup = commonGroups.get(position);
		TextView textView = (TextView)convertView.findViewById(R.id.group_cell_title_textView);
		textView.setText(commonGroup.getName());

		textView = (TextView)convertView.findViewById(R.id.group_cell_example_textView);
		textView.setText(commonGroup.getExample());

		ImageView imageView = (ImageView)convertView.findViewById(R.id.group_cell_imageView);
		Resources resources = context.getResources();
		// The group's image name must match a drawable resource name in this app's package, for
		// example "xyz" for R.drawable.xyz.
		int resId = resources.getIdentifier(commonGroup.getImageName(), "drawable", context.getPackageName());
		imageView.setImageDrawable(ContextCompat.getDrawable(context, resId));
		return convertView;
	}

}
