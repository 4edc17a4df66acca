/*
 * Hosts the main screen. On first creation it loads MainFragment as the root fragment, and on
 * every creation it moves the shared banner ad into the bottom banner container.
 */
package cn.valleria.bless;

import android.os.Bundle;
import android.view.ViewGroup;

import cn.valleria.bless.fragment.MainFragment;
import cn.valleria.kkcore.app.KKBaseActivity;
import cn.valleria.kkcore.app.KKBaseApplication;

public class MainActivity extends KKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the saved state is non-null, so the root fragment is not loaded a second
        // time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fragment_container, MainFragment.newInstance());
        }

        // 底部横幅广告
        KKBaseApplication app = (KKBaseApplication) getApplication();
        app.getAdAgentFactory().getBannerAd().moveAdViewToViewGroup(this, (ViewGroup) findViewById(R.id.banner_container));
    }
}
