/*
 * Shows the red-packet emoji groups read from a bundled JSON asset as a grid, and a tap on a group
 * opens HongbaoImagesFragment with that group. SPAN_COUNT is also read by HongbaoImagesFragment,
 * so both grids use three columns. The adapter and the click handler share the groups list, so a
 * grid position maps straight to its group.
 */
package cn.valleria.bless.fragment.hongbao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.base.FileUtil;
import cn.valleria.bless.R;
import cn.valleria.bless.model.hongbao.HongbaoGroup;
import cn.valleria.bless.model.hongbao.HongbaoImageAdapter;
import cn.valleria.bless.model.hongbao.HongbaoRoot;
import cn.valleria.bless.model.hongbao.SpacesItemDecoration;
import cn.valleria.kkcore.app.KKBaseFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.List;

public class HongbaoGroupFragment extends KKBaseFragment {

    /**
     * Package-private so HongbaoImagesFragment can build its grid with the same column count.
     */
    static final int SPAN_COUNT = 3;

    @BindView(R.id.fragment_default_recyclerView)
    RecyclerView recyclerView;

    private List<HongbaoGroup> groups;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        ButterKnife.bind(this, view);

        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle("红包表情");

        // 数据
        try {
            HongbaoRoot root = FileUtil.loadAssetJsonFileAsObject(_mActivity.getAssets(),
                    "data/hb.json",
                    HongbaoRoot.class);

            // On IOException groups stays null and is handed to the adapter as it is.
            groups = root.getGroups();
        } catch (IOException e) {
            // group is null
        }

        // The raw List cast lets a List<HongbaoGroup> go to an adapter built on a different item
        // type; element types are not checked at compile time.
        HongbaoImageAdapter imageAdapter = new HongbaoImageAdapter(_mActivity, R.layout.image_list_item, (List) groups);
        recyclerView.setAdapter(imageAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        // 6 dp is turned into pixels for the screen's density, e.g. 18 px at density 3.0.
        final int pxSpace = ConvertUtils.dp2px(6);
        // The decoration gets the column count from the layout manager so the spacing follows
        // SPAN_COUNT.
        recyclerView.addItemDecoration(new SpacesItemDecoration(pxSpace, layoutManager.getSpanCount()));
        
        // 监听

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was given the same groups list, so position indexes it directly.
                HongbaoGroup group = groups.get(position);

                Bundle args = new Bundle();
                args.putSerializable(HongbaoImagesFragment.ARGUMENT_HONGBAO_GROUP, group);

                start(HongbaoImagesFragment.newInstance(args));

            }
        });
        

        return attachToSwipeBack(view);
    }

}
