/*
 * Shows one couplet's full text in an HTML template and, unless disabled by argument, adds the
 * visit to the recent records. onCreateView loads the full Couplet by the SimpleCouplet's item id,
 * then writes the template file name and a replacement map into the fragment's own argument bundle
 * before calling super.onCreateView. That order matters, because TemplateWebFragment's argument
 * keys are only filled ahead of the super call.
 */
package cn.valleria.bless.fragment.couplet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.fragment.TemplateWebFragment;
import cn.valleria.bless.model.db.RecentResource;
import cn.valleria.bless.model.entity.Couplet;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.bless.model.entity.RecordPageType;
import cn.valleria.bless.model.entity.SimpleCouplet;
import cn.valleria.greendao.gen.CoupletDao;

import java.util.Date;
import java.util.HashMap;

public class CoupletWebFragment extends TemplateWebFragment {

    public static final String ARGUMENT_SIMPLE_COUPLET = "SimpleCouplet";
    public static final String ARGUMENT_DISABLE_RECENT = "disableRecent";

    public static CoupletWebFragment newInstance(Bundle b) {
        CoupletWebFragment f = new CoupletWebFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        // Needs a SimpleCouplet under ARGUMENT_SIMPLE_COUPLET; every caller in these files puts
        // one there.
        SimpleCouplet simpleCouplet = (SimpleCouplet) args.getSerializable(ARGUMENT_SIMPLE_COUPLET);

        CoupletDao coupletDao = ((MainApplication) _mActivity.getApplicationContext()).getDaoSession().getCoupletDao();
        Couplet couplet = coupletDao.load(simpleCouplet.getItemId());

        args.putString(ARGUMENT_TEMPLATE_FILENAME, "html/couplet_detail.htm");

        // Keys name the placeholders in the template: CONTENT_TITLE takes the couplet's name and
        // CONTENT_TEXT its body.
        HashMap<String, String> replacements = new HashMap<>(5);
        replacements.put("CONTENT_TITLE", couplet.getItemName());
        replacements.put("CONTENT_TEXT", couplet.getContent());
        args.putSerializable(ARGUMENT_REPLACEMENT_MAP, replacements);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Set after the super call, which builds the view that holds the toolbar.
        mToolbar.setTitle("精选对联");

        // 记录最近浏览
        if (!args.getBoolean(ARGUMENT_DISABLE_RECENT, false)) {
            RecentRecord recentRecord = new RecentRecord(null,
                    (long)RecordPageType.PAGE_TYPE_COUPLET, couplet.getItemId(), null,
                    couplet.getItemName(), "精选对联", new Date());
            RecentResource.addRecentRecord(_mActivity, recentRecord);
        }

        return view;
    }

}
