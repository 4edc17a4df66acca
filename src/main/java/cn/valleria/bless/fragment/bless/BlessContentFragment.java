/*
 * Shows the text of one Blessing passed in the fragment arguments. The view is inflated and bound,
 * the toolbar is titled, the Blessing is read from the arguments under the intent_extra_idiom
 * string key, and its content goes into a scrollable text view before the view is wrapped by
 * attachToSwipeBack.
 */
package cn.valleria.bless.fragment.bless;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.valleria.bless.R;
import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.kkcore.app.KKBaseFragment;

public class BlessContentFragment extends KKBaseFragment {

    private Blessing blessing;

    public BlessContentFragment() {
    }

    public static BlessContentFragment newInstance(Bundle b) {
        BlessContentFragment fragment = new BlessContentFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bless_content, container, false);
        ButterKnife.bind(this, view);
        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle("祝福语内容");
        String key = getResources().getString(R.string.intent_extra_idiom);
        // newInstance stores the caller's Bundle as the arguments, so it must hold a Blessing
        // under this key; a missing entry leaves blessing null and the setText call below fails.
        blessing = (Blessing) getArguments().getSerializable(key);
        TextView contentTextView = (TextView) view.findViewById(R.id.bless_content_textView);
        contentTextView.setText(blessing.getContent());
        // ScrollingMovementMethod lets long content scroll inside the TextView itself.
        contentTextView.setMovementMethod(new ScrollingMovementMethod());

        return attachToSwipeBack(view);
    }
}
