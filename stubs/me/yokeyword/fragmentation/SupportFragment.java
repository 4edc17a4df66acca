// Stand-in for Fragmentation (me.yokeyword.fragmentation): a fragment that pushes the next one over
// itself, in the container it lives in, on the back stack (popped by SupportActivity's back key).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class SupportFragment extends Fragment {
    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    public void start(SupportFragment toFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .add(((View) getView().getParent()).getId(), toFragment)
                .hide(this)
                .addToBackStack(null)
                .commit();
        fragmentManager.executePendingTransactions();
    }
}
