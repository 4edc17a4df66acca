/*
 * Shows the blessing groups read from a bundled JSON asset. Tapping one asks the parent fragment
 * to open the item list for that group. The array is parsed into groups each time the view is
 * created, and the adapter and the click listener read it by the same position.
 */
package cn.valleria.bless.fragment.bless;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valleria.base.FileUtil;
import cn.valleria.bless.R;
import cn.valleria.bless.model.base.BlessGroup;
import cn.valleria.bless.model.handler.CommonGroupAdapter;
import cn.valleria.kkcore.app.KKBaseFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class BlessGroupListFragment extends KKBaseFragment {

    private ListView listView;
    private List<BlessGroup> groups;

    public BlessGroupListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bless_group_list, container, false);
        listView = view.findViewById(R.id.bless_group_list);

        // If the asset can't be read, the error is only printed. groups stays null and no adapter
        // is set, so the list shows nothing and the click handler below never runs.
        try {
            BlessGroup[] blessGroups = FileUtil.loadAssetJsonFileAsObject(getActivity().getAssets(), "data/groups.json", BlessGroup[].class);
            groups = Arrays.asList(blessGroups);

            CommonGroupAdapter adapter = new CommonGroupAdapter(_mActivity, groups);
            listView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }

        listView.setDividerHeight(2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BlessGroup group = groups.get(i);

                Bundle b = new Bundle();
                String key = getResources().getString(R.string.intent_extra_group);
                b.putSerializable(key, group);

                // Navigation goes through the parent fragment, which must be a SupportFragment.
                // The chosen group travels in the bundle as a Serializable, under a key taken from
                // string resources.
                SupportFragment parent = (SupportFragment) getParentFragment();
                parent.start(BlessItemListFragment.newInstance(b));
            }
        });

        return view;
    }
}
