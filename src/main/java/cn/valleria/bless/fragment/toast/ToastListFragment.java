/*
 * Lists every stored SimpleToast by title and opens the chosen one in a ToastWebFragment.
 * onCreateView loads all rows from the greenDAO session once and keeps them in simpleToastList.
 * The click handler indexes that same list, so it relies on the list having been loaded when the
 * view was created.
 */
package cn.valleria.bless.fragment.toast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.R;
import cn.valleria.bless.model.entity.SimpleToast;
import cn.valleria.greendao.gen.SimpleToastDao;
import cn.valleria.kkcore.app.KKBaseFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ToastListFragment extends KKBaseFragment {

    @BindView(R.id.bless_group_list)
    ListView listView;

    /**
     * Filled in onCreateView in the same order as the adapter's rows, so a clicked position
     * indexes it directly.
     */
    private List<SimpleToast> simpleToastList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bless_group_list, container, false);
        ButterKnife.bind(this, view);
        SimpleToastDao simpleToastDao = ((MainApplication) _mActivity.getApplicationContext())
                .getDaoSession().getSimpleToastDao();
        simpleToastList = simpleToastDao.loadAll();
        // One numbered label per row, counting from one: the third entry, titled X, shows as "3.
        // X" at position 2.
        List<String> titles = new ArrayList<>(simpleToastList.size());
        for (int i = 0; i < simpleToastList.size(); i++) {
            SimpleToast st = simpleToastList.get(i);
            titles.add(String.format("%d. %s", i + 1, st.getTitle()));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(_mActivity, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        listView.setDividerHeight(2);
        return view;
    }

    @OnItemClick(R.id.bless_group_list)
    void onSimpleToastItemClick(AdapterView<?> adapterView, View view, int index, long id) {

        SimpleToast simpleToast = simpleToastList.get(index);
        Bundle b = new Bundle();
        // The SimpleToast is passed as a Serializable argument, and the parent fragment, which
        // must be a SupportFragment, starts the new page.
        b.putSerializable(ToastWebFragment.ARGUMENT_SIMPLE_TOAST, simpleToast);
        ((SupportFragment)getParentFragment()).start(ToastWebFragment.newInstance(b));
    }
}
