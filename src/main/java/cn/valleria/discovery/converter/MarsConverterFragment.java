/*
 * Keeps a simplified-Chinese field and a "Mars text" field in step, converting every edit in one
 * through MarsConverter and writing the result into the other. Each field's TextWatcher calls a
 * handler that detaches the other field's watcher while writing to it, so one edit produces one
 * conversion. Copy and clear buttons each act on one field, and the toolbar share item sends both
 * texts. Starting text can be passed in the arguments under ARGUMENT_SIMPLIFIED_STRING and is
 * converted as the view is built.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.ActivityUtils;
import cn.valleria.kkcore.utils.ChannelHelper;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class MarsConverterFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    private EditText simplifiedEditText;
    private EditText marsEditText;

    /**
     * onCreateView calls getString on these arguments with no null check, so callers pass a
     * Bundle, empty when there is no starting text.
     */
    public static MarsConverterFragment newInstance(Bundle args) {
        MarsConverterFragment fragment = new MarsConverterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mars_converter, container, false);

        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle("火星文转换器");
        mToolbar.inflateMenu(R.menu.kk_menu_share);
        setupMenu(mToolbar.getMenu());
        mToolbar.setOnMenuItemClickListener(this);

        // When the helper returns true for this activity, the window pans so the focused field
        // stays visible above the keyboard.
        if (ChannelHelper.useSoftInputAdjustNothing(_mActivity)) {
            _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        simplifiedEditText = (EditText) view.findViewById(R.id.mars_converter_simplified_editText);
        marsEditText = (EditText) view.findViewById(R.id.mars_converter_mars_editText);

        // 简体
        simplifiedEditText.setMovementMethod(new ScrollingMovementMethod());
        // This watcher is stored in a field because handleMarsText must remove and re-add this
        // exact instance.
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
        simplifiedEditText.addTextChangedListener(simplifiedTextWatcher);

        // 火星文
        marsEditText.setMovementMethod(new ScrollingMovementMethod());
        marsTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handleMarsText();
            }
        };
        marsEditText.addTextChangedListener(marsTextWatcher);

        ScrollView sv = (ScrollView) view.findViewById(R.id.mars_converter_scrollView);
        // Any touch on the scroll area hides the keyboard; returning false leaves the touch
        // unconsumed so the ScrollView still scrolls.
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

        // If the key is absent, both fields start empty; otherwise the text fills the simplified
        // field and the Mars field is filled from it.
        Bundle args = getArguments();
        String simplifiedStr = args.getString(ARGUMENT_SIMPLIFIED_STRING);
        if (simplifiedStr != null) {
            simplifiedEditText.setText(simplifiedStr);
            handleSimplifiedText();
        }

        return attachToSwipeBack(view);
    }

    private void setupButtons(View view) {
        Button simplifiedCopyButton = (Button) view.findViewById(R.id.mars_converter_simplified_copy_button);
        simplifiedCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCopy(simplifiedEditText.getText().toString());
            }
        });
        Button marsCopyButton = (Button) view.findViewById(R.id.mars_converter_mars_copy_button);
        marsCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCopy(marsEditText.getText().toString());
            }
        });
        Button simplifiedClearButton = (Button) view.findViewById(R.id.mars_converter_simplified_clear_button);
        simplifiedClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the simplified watcher, so the Mars field is recomputed from the
                // now-empty text; the Mars clear button below works the same way in reverse.
                simplifiedEditText.setText(null);
            }
        });
        Button marsClearButton = (Button) view.findViewById(R.id.mars_converter_mars_clear_button);
        marsClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                marsEditText.setText(null);
            }
        });
    }

    /**
     * Copies the text as a plain-text clip with the label "label" and shows a centred toast. An
     * empty field is copied as an empty string.
     */
    private void doCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) _mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(_mActivity, "已复制", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both watchers are kept as fields so each handler can detach and reattach the same instance.
     */
    private TextWatcher simplifiedTextWatcher;
    private TextWatcher marsTextWatcher;

    /**
     * Order matters: setText fires afterTextChanged at once, so without removing marsTextWatcher
     * first, the Mars watcher would write back into the simplified field, that field's watcher
     * would fire again, and the two would call each other without end.
     */
    private void handleSimplifiedText() {
        String simplifiedText = simplifiedEditText.getText().toString();
        String marsText = MarsConverter.gbToMars(simplifiedText);
        marsEditText.removeTextChangedListener(marsTextWatcher);
        marsEditText.setText(marsText);
        marsEditText.addTextChangedListener(marsTextWatcher);
    }

    /**
     * Mirror of handleSimplifiedText: converts Mars text to simplified and writes it with
     * simplifiedTextWatcher detached, for the same reason.
     */
    private void handleMarsText() {
        String marsText = marsEditText.getText().toString();
        String simplifiedText = MarsConverter.marsToGb(marsText);
        simplifiedEditText.removeTextChangedListener(simplifiedTextWatcher);
        simplifiedEditText.setText(simplifiedText);
        simplifiedEditText.addTextChangedListener(simplifiedTextWatcher);
    }

    /**
     * With "A" in the simplified field and "B" in the Mars field, this returns "简体中文：A", a blank
     * line, then "火星文：B".
     */
    private String buildShareContent() {
        return "简体中文：" + simplifiedEditText.getText().toString() +
                "\n\n火星文：" + marsEditText.getText().toString();
    }

    /**
     * items and icons are parallel arrays read at the same index, so they must keep the same
     * length and order. Each id must exist in the inflated menu, since findItem returns null for a
     * missing id and setIcon would then fail.
     */
    public void setupMenu(Menu menu) {
        int[] items = new int[] {
                R.id.menu_action_share
        };

        IIcon[] icons = new IIcon[] {
                GoogleMaterial.Icon.gmd_share
        };

        for (int i = 0; i < items.length; i++) {
            MenuItem item = menu.findItem(items[i]);
            item.setIcon(
                    new IconicsDrawable(_mActivity, icons[i]).actionBar()
                            .color(ContextCompat.getColor(_mActivity, R.color.toolbar_text)));
        }
    }

    /**
     * The share item sends both texts through a system chooser; the method returns false for every
     * item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "火星文转换");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    buildShareContent());
            startActivity(Intent.createChooser(sharingIntent, "火星文转换"));
        }

        return false;
    }

    /**
     * Bundle key that onCreateView reads for the starting simplified text.
     */
    static public final String ARGUMENT_SIMPLIFIED_STRING = "ARGUMENT_SIMPLIFIED_STRING";
}
