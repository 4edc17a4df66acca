package cn.valleria.bless.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.valleria.bless.R;
import cn.valleria.kkcore.app.KKBaseActivity;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.FileUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class TemplateWebFragment extends KKBaseFragment {

    /**
     * Argument key for the asset path, relative to the assets folder.
     */
    public static final String ARGUMENT_TEMPLATE_FILENAME = "filename";
    /**
     * Argument key for a serializable Map<String, String> of placeholder to replacement text; it
     * must be present and non-null.
     */
    public static final String ARGUMENT_REPLACEMENT_MAP = "replacements";

    private WebView webView;
    private String assetsFileName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_web, container, false);
        webView = (WebView) view.findViewById(R.id.template_web_webView);

        setupToolbar(view, R.id.toolbar);

        // ********************* 浏览器初始化 *********************
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);

        // When canLoadData returns false nothing is loaded and the WebView stays blank.
        if(KKBaseActivity.canLoadData(_mActivity)) {
            assetsFileName = getArguments().getString(ARGUMENT_TEMPLATE_FILENAME);
            String data = buildHtml();

            // baseUrl："file:///android_asset/"，那么，loadUrl("xxxx.html")的话就相当于loadUrl("file:///android_asset/xxxx.html")，loadUrl(baseUrl+"xxxx.html")
            // historyUrl：用于为保存于历史记录的请求提供URL。你可以提供null已通配符“about:blank”来使用
            String baseUrl = "file:///android_asset/" + assetsFileName;
            String historyUrl = null;
            // 第三个参数的默认值可能是"text/html"，所以不能忽略
            webView.loadDataWithBaseURL(baseUrl, data, "text/html; charset=utf-8", "UTF-8", historyUrl);
        }

        return attachToSwipeBack(view);
    }

    private String buildHtml() {
        // The map is read unchecked, and size() is called on it below, so both arguments must be
        // set before the fragment is shown.
        Map<String, String> replacements = (Map<String, String>) getArguments().getSerializable(ARGUMENT_REPLACEMENT_MAP);

        // 读取模板
        String html = "";
        // If the asset cannot be read the error is only printed and html stays empty, so an empty
        // page is shown.
        try {
            html = FileUtil.loadAssetFileAsString(_mActivity.getAssets(), assetsFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 填充内容
        if (replacements.size() > 0) {
            Iterator<String> itr = replacements.keySet().iterator();
            String key, value;
            // Each key is replaced literally, wherever it occurs. For example, {"{name}": "Li"}
            // turns "Hi {name}" into "Hi Li". Keys are applied in the map's iteration order, so a
            // value containing another key may itself be replaced later.
            while (itr.hasNext()) {
                key = itr.next();
                value = replacements.get(key);
                html = html.replace(key, value);
            }
        }
        return html;
    }

}
