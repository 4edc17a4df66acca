/*
 * Lists the couplets of one group as numbered titles, queried from the greenDAO database by the
 * group's id, and a tap opens a CoupletWebFragment for that couplet. The fragment must be built by
 * newInstance with a bundle that holds a CoupletGroup under ARGUMENT_COUPLET_GROUP, since
 * onCreateView reads it without a check. The entity list and the title list are filled in the same
 * order, so a row index picks the matching entity.
 */
package cn.valleria.bless.fragment.couplet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.R;
import cn.valleria.bless.model.base.CoupletGroup;
import cn.valleria.bless.model.entity.SimpleCouplet;
import cn.valleria.greendao.gen.SimpleCoupletDao;
import cn.valleria.kkcore.app.KKBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CoupletItemListFragment extends KKBaseFragment {

    public static final String ARGUMENT_COUPLET_GROUP = "group";

    @BindView(R.id.bless_group_list)
    ListView listView;

    /**
     * Kept as a field so the click listener can map a row index back to its entity.
     */
    private List<SimpleCouplet> simpleCoupletList;

    public static CoupletItemListFragment newInstance(Bundle b) {
        CoupletItemListFragment f = new CoupletItemListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_couplet_list, container, false);
        ButterKnife.bind(this, view);


        Bundle args = getArguments();
        // Arguments must be set and hold a CoupletGroup; a missing bundle or a missing key fails
        // on the lines below.
        CoupletGroup group = (CoupletGroup) args.getSerializable(ARGUMENT_COUPLET_GROUP);

        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle(group.getGroupName());

        // db 查询
        SimpleCoupletDao simpleCoupletDao = ((MainApplication) _mActivity.getApplicationContext()).getDaoSession().getSimpleCoupletDao();
        // Only rows whose GroupId equals the group's id are returned; no match gives an empty list
        // and an empty screen.
        simpleCoupletList = simpleCoupletDao.queryBuilder().where(SimpleCoupletDao.Properties.GroupId.eq(group.getGroupId())).list();
        List<String> titles = new ArrayList<>(simpleCoupletList.size());

        for (int i = 0; i < simpleCoupletList.size(); i++) {
            SimpleCouplet simpleCouplet = simpleCoupletList.get(i);

            // 序号. 标题
            String itemName = String.format("%d. %s", i + 1, simpleCouplet.getItemName());
            titles.add(itemName);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(_mActivity, android.R.layout.simple_list_item_1, titles);

        listView.setAdapter(adapter);

        // set onListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                SimpleCouplet simpleCouplet = simpleCoupletList.get(index);

                Bundle args = new Bundle();
                args.putSerializable(CoupletWebFragment.ARGUMENT_SIMPLE_COUPLET, simpleCouplet);
                // The tapped couplet goes to CoupletWebFragment under its own key, where its item
                // id is used to load the full couplet.
                start(CoupletWebFragment.newInstance(args));
            }
        });

        return attachToSwipeBack(view);
    }
}
