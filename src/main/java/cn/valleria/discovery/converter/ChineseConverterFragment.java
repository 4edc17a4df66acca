/*
 * Shows two linked boxes, simplified and traditional Chinese, that keep each other converted as
 * the user types, using jpinyin's ChineseHelper. Each box has a TextWatcher whose afterTextChanged
 * converts that box's text and writes it into the other box. Before each write the other box's
 * watcher is detached, and it is reattached after, so one edit does not bounce back and forth. The
 * watcher fields are set before any text is put in the boxes, because the optional argument string
 * is filled in last. Copy buttons put a box's text on the clipboard, clear buttons empty a box,
 * and the toolbar share item sends both texts as plain text.
 */
package cn.valleria.discovery.converter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.ActivityUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class ChineseConverterFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Both edit texts are bound in onCreateView and read by the watchers and buttons, so they are
     * usable only once the view exists.
     */
    EditText simplifiedEditText;
    EditText traditionalEditText;

    /**
     * Stores args as the fragment arguments; onCreateView reads ARGUMENT_SIMPLIFIED_STRING from
     * them to prefill the simplified box.
     */
    public static ChineseConverterFragment newInstance(Bundle args) {
        ChineseConverterFragment fragment = new ChineseConverterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chinese_converter, container, false);

        simplifiedEditText = (EditText) view.findViewById(R.id.chinese_converter_simplified_editText);
        traditionalEditText = (EditText) view.findViewById(R.id.chinese_converter_traditional_editText);

        // The toolbar is set up before the menu is inflated, and setupMenu then finds the inflated
        // items by id to give them icons.
        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle("简繁体转换器");
        mToolbar.inflateMenu(R.menu.kk_menu_share);
        setupMenu(mToolbar.getMenu());
        mToolbar.setOnMenuItemClickListener(this);

        // 简体
        simplifiedEditText.setMovementMethod(new ScrollingMovementMethod());
        // Clearing the box also fires this watcher, so a clear here converts the empty text into
        // the other box as well.
        simplifiedTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handleSimplifiedText();
            }
        };
        // handleTraditionalText later removes and re-adds this same instance, so it must stay in
        // the field rather than a local.
        simplifiedEditText.addTextChangedListener(simplifiedTextWatcher);

        // 繁体
        traditionalEditText.setMovementMethod(new ScrollingMovementMethod());
        traditionalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handleTraditionalText();
            }
        };
        traditionalEditText.addTextChangedListener(traditionalTextWatcher);

        ScrollView sv = (ScrollView) view.findViewById(R.id.chinese_converter_scrollView);
        // Returning false lets the scroll view still handle the touch and scroll; hiding the
        // keyboard is only a side effect.
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 隐藏键盘
                ActivityUtils.hideKeyboard(_mActivity);
                return false;
            }
        });

        // 设置按钮
        setupButtons(view);

        // Only a present string prefills. setText fires the simplified watcher, which fills the
        // traditional box, and the direct call then converts the same text once more.
        Bundle args = getArguments();
        String simplifiedStr = args.getString(ARGUMENT_SIMPLIFIED_STRING);
        if (simplifiedStr != null) {
            simplifiedEditText.setText(simplifiedStr);
            handleSimplifiedText();
        }

        // The view returned by attachToSwipeBack, not the inflated view itself, is what becomes
        // the fragment's root.
        return attachToSwipeBack(view);
    }

    /**
     * Clearing sets null text, which fires that box's watcher and so also rewrites the other box
     * from the now empty text.
     */
    private void setupButtons(View view) {
        Button simplifiedCopyButton = (Button) view.findViewById(R.id.chinese_converter_simplified_copy_button);
        simplifiedCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCopy(simplifiedEditText.getText().toString());
            }
        });
        Button traditionalCopyButton = (Button) view.findViewById(R.id.chinese_converter_traditional_copy_button);
        traditionalCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCopy(traditionalEditText.getText().toString());
            }
        });
        Button simplifiedClearButton = (Button) view.findViewById(R.id.chinese_converter_simplified_clear_button);
        simplifiedClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simplifiedEditText.setText(null);
            }
        });
        Button traditionalClearButton = (Button) view.findViewById(R.id.chinese_converter_traditional_clear_button);
        traditionalClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                traditionalEditText.setText(null);
            }
        });

        Button marsButton = (Button) view.findViewById(R.id.chinese_converter_mars_button);
        marsButton.setVisibility(View.INVISIBLE);
        marsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Replaces the primary clip with the text as plain text, then shows a short centered toast; an
     * empty string is copied the same way.
     */
    private void doCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) _mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(_mActivity, "已复制", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private TextWatcher simplifiedTextWatcher;
    private TextWatcher traditionalTextWatcher;

    /**
     * Writes the traditional form of the simplified box into the traditional box. The traditional
     * watcher is removed around setText because setText would fire it, convert back into the
     * simplified box, call this method again, and the two boxes would keep triggering each other.
     * Re-adding it afterwards keeps the user's next edit in the traditional box live.
     */
    private void handleSimplifiedText() {
        String simplifiedText = simplifiedEditText.getText().toString();
        String traditionalText = ChineseHelper.convertToTraditionalChinese(simplifiedText);
        traditionalEditText.removeTextChangedListener(traditionalTextWatcher);
        traditionalEditText.setText(traditionalText);
        traditionalEditText.addTextChangedListener(traditionalTextWatcher);
    }

    /**
     * Mirror of handleSimplifiedText: converts traditional to simplified, muting the simplified
     * watcher during the write for the same reason.
     */
    private void handleTraditionalText() {
        String traditionalText = traditionalEditText.getText().toString();
        String simplifiedText = ChineseHelper.convertToSimplifiedChinese(traditionalText);
        simplifiedEditText.removeTextChangedListener(simplifiedTextWatcher);
        simplifiedEditText.setText(simplifiedText);
        simplifiedEditText.addTextChangedListener(simplifiedTextWatcher);
    }

    /**
     * The share body is the labeled simplified text, a blank line, then the labeled traditional
     * text, read from the boxes at click time.
     */
    private String buildShareContent() {
        return "简体：" + simplifiedEditText.getText().toString() +
                "\n\n繁体：" + traditionalEditText.getText().toString();
    }

    /**
     * Gives each id in items the icon at the same index in icons, tinted with the toolbar text
     * color. The two arrays must stay the same length, and each id must exist in the inflated
     * menu, since findItem's result is used directly.
     */
    public void setupMenu(Menu menu) {
        int[] items = new int[]{
                R.id.menu_action_share
        };

        IIcon[] icons = new IIcon[]{
                GoogleMaterial.Icon.gmd_share
        };

        for (int i = 0; i < items.length; i++) {
            MenuItem item = menu.findItem(items[i]);
            item.setIcon(
                    new IconicsDrawable(_mActivity, icons[i]).actionBar()
                            .color(ContextCompat.getColor(_mActivity, R.color.toolbar_text)));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        // The chooser lets the user pick the receiving app each time.
        if (id == R.id.menu_action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "简繁体转换");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    buildShareContent());
            startActivity(Intent.createChooser(sharingIntent, "简繁体转换"));
        }

        // Returns false whether or not the share item was handled.
        return false;
    }

    /**
     * Argument key read in onCreateView; callers put the text to prefill under it in the bundle
     * passed to newInstance.
     */
    static public final String ARGUMENT_SIMPLIFIED_STRING = "ARGUMENT_SIMPLIFIED_STRING";
}
