/*
 * Shows the couplet groups read from a bundled JSON asset as a list, and a tap passes the chosen
 * group to a CoupletItemListFragment started through the parent fragment. The adapter and the
 * click handler share the same groups list, so a row index maps straight to its group.
 */
package cn.valleria.bless.fragment.couplet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valleria.base.FileUtil;
import cn.valleria.bless.R;
import cn.valleria.bless.model.base.CoupletGroup;
import cn.valleria.bless.model.handler.CommonGroupAdapter;
import cn.valleria.kkcore.app.KKBaseFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CoupletGroupListFragment extends KKBaseFragment {

    private ListView listView;
    /**
     * Stays null if the asset fails to load; the adapter is then never set, so the list has no
     * rows to click.
     */
    private List<CoupletGroup> groups;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bless_group_list, container, false);

        listView = (ListView) view.findViewById(R.id.bless_group_list);

        // 从json文件加载数据
        try {
            CoupletGroup[] groupArray = FileUtil.loadAssetJsonFileAsObject(getActivity().getAssets(),
                    "data/couplet_group.json",
                    CoupletGroup[].class);
            // Arrays.asList keeps the array's order, so the adapter's rows and the indexes used on
            // click line up.
            groups = Arrays.asList(groupArray);

            CommonGroupAdapter adapter = new CommonGroupAdapter(_mActivity, groups);
            listView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }

        listView.setDividerHeight(2);

        // 监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The group is sent as a Serializable under the key that CoupletItemListFragment
                // reads back, and the cast below needs the parent fragment to be a
                // SupportFragment.
                CoupletGroup group = groups.get(index);

                Bundle args = new Bundle();
                args.putSerializable(CoupletItemListFragment.ARGUMENT_COUPLET_GROUP, group);

                ((SupportFragment) getParentFragment()).start(CoupletItemListFragment.newInstance(args));
            }
        });

        return view;
    }
}
