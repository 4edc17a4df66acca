/*
 * Shows one toast's title and text through an HTML template and, unless told not to, records the
 * visit in recent history. onCreateView reads the SimpleToast from its arguments and loads the
 * full Toast by its poem id. It then writes the template path and a placeholder map back into the
 * same Bundle before the superclass builds the view.
 */
package cn.valleria.bless.fragment.toast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.fragment.TemplateWebFragment;
import cn.valleria.bless.model.db.RecentResource;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.bless.model.entity.RecordPageType;
import cn.valleria.bless.model.entity.SimpleToast;
import cn.valleria.bless.model.entity.Toast;
import cn.valleria.greendao.gen.ToastDao;

import java.util.Date;
import java.util.HashMap;

public class ToastWebFragment extends TemplateWebFragment {

    public static final String ARGUMENT_SIMPLE_TOAST = "SimpleToast";
    /**
     * Optional boolean argument; when true, opening the page adds no RecentRecord.
     */
    public static final String ARGUMENT_DISABLE_RECENT = "disableRecent";
    
    public static ToastWebFragment newInstance(Bundle b) {

        ToastWebFragment f = new ToastWebFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();

        SimpleToast simpleToast = (SimpleToast) args.getSerializable(ARGUMENT_SIMPLE_TOAST);
        ToastDao toastDao = ((MainApplication) _mActivity.getApplicationContext())
                .getDaoSession().getToastDao();
        Toast toast = toastDao.load(simpleToast.getPoemId());

        // These entries go into the Bundle before super.onCreateView is called, so they are
        // already present when the superclass creates the view.
        args.putString(ARGUMENT_TEMPLATE_FILENAME, "html/toast_template.html");
        HashMap<String, String> replacements = new HashMap<>(5);
        replacements.put("__TITLE__", toast.getTitle());
        replacements.put("__POEM__", toast.getContent());
        args.putSerializable(ARGUMENT_REPLACEMENT_MAP, replacements);

        View view = super.onCreateView(inflater, container, savedInstanceState);
        mToolbar.setTitle("祝酒词");

        // Defaults to false, so callers that pass only the SimpleToast get the visit recorded, and
        // RecentResource replaces any earlier record with the same page type and key id.
        boolean disableRecent = args.getBoolean(ARGUMENT_DISABLE_RECENT, false);
        if (!disableRecent) {
            RecentRecord recentRecord = new RecentRecord(
                    null,
                    (long)RecordPageType.PAGE_TYPE_TOAST,
                    toast.getPoemId(),
                    null,
                    toast.getTitle(),
                    "祝酒词",
                    new Date());
            RecentResource.addRecentRecord(_mActivity, recentRecord);
        }

        return view;
    }
}
