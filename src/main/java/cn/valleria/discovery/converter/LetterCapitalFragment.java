/*
 * Converts English text typed in one box to upper case, lower case or capitalized words, shown in
 * a result text view, with the mode picked in a three-segment control. A TextWatcher on the input
 * and the segment listener both call handleSmallLetterText. It reads the checked segment's
 * position and rebuilds the whole result, so after any edit or mode switch the result matches the
 * current text and mode. The first segment is checked before the listener is attached, so that
 * initial check runs no conversion. Copy, clear and a share menu item work as in the Chinese
 * converter.
 */
package cn.valleria.discovery.converter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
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
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.ActivityUtils;
import cn.valleria.kkcore.utils.ChannelHelper;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apache.commons.lang3.text.WordUtils;

public class LetterCapitalFragment extends KKBaseFragment
        implements RadioGroup.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener {

    /**
     * The segment's position, not its button id, decides the mode: index 0 upper, 1 lower, 2
     * capitalized.
     */
    private SegmentedGroup segmentedGroup;
    private EditText smallLetterEditText;
    private TextView resultTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_letter_capital, container, false);
        
        smallLetterEditText = (EditText) view.findViewById(R.id.letter_capital_small_editText);
        resultTextView = (TextView) view.findViewById(R.id.letter_capital_result_textView);

        setupEvents(view);

        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle("英文大小写转换");
        mToolbar.inflateMenu(R.menu.kk_menu_share);
        setupMenu(mToolbar.getMenu());
        mToolbar.setOnMenuItemClickListener(this);

        segmentedGroup = (SegmentedGroup) view.findViewById(R.id.letter_capital_segmented);

        // When ChannelHelper.useSoftInputAdjustNothing returns true, the activity window pans
        // instead of resizing for the keyboard; this changes the whole activity's window, not just
        // this fragment.
        if (ChannelHelper.useSoftInputAdjustNothing(_mActivity)) {
            _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        smallLetterEditText.setMovementMethod(new ScrollingMovementMethod());
        // Each edit, including a clear, recomputes the result from the full input text rather than
        // from the changed range.
        smallTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handleSmallLetterText();
            }
        };
        smallLetterEditText.addTextChangedListener(smallTextWatcher);

        // Checking before setOnCheckedChangeListener means this initial selection does not call
        // onCheckedChanged.
        segmentedGroup.check(R.id.letter_capital_segmented0_big);
        segmentedGroup.setOnCheckedChangeListener(this);

        return attachToSwipeBack(view);
    }

    private void setupEvents(View view) {
        /// 绑定事件
        view.findViewById(R.id.letter_capital_scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 隐藏键盘
                ActivityUtils.hideKeyboard(_mActivity);
                return false;
            }
        });

        view.findViewById(R.id.letter_capital_small_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = smallLetterEditText.getText().toString();
                doCopy(text);
            }
        });

        view.findViewById(R.id.letter_capital_small_clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the watcher, and converting empty text empties the result as
                // well.
                smallLetterEditText.setText(null);
            }
        });

        view.findViewById(R.id.letter_capital_big_copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = resultTextView.getText().toString();
                doCopy(text);
            }
        });
    }

    /**
     * Replaces the primary clip with the text as plain text and shows a short centered toast.
     */
    private void doCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) _mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(_mActivity, "已复制", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private TextWatcher smallTextWatcher;

    /**
     * Maps the checked segment to its child index. Example: "hello wORLD" gives "HELLO WORLD" at
     * index 0, "hello world" at 1 and "Hello World" at 2, since capitalizeFully also lowercases
     * the rest of each word. Any other index copies the input unchanged, and toUpperCase and
     * toLowerCase follow the device's default locale.
     */
    private void handleSmallLetterText() {
        String smallStr = smallLetterEditText.getText().toString();

        int checkId = segmentedGroup.getCheckedRadioButtonId();
        View radioButton = segmentedGroup.findViewById(checkId);
        int currentIdx = segmentedGroup.indexOfChild(radioButton);
        String bigStr = smallStr;
        if (currentIdx == 0) {
            // 全大写
            bigStr = smallStr.toUpperCase();
        } else if (currentIdx == 1) {
            // 全小写
            bigStr = smallStr.toLowerCase();
        } else if (currentIdx == 2) {
            // 首字母大写
            bigStr = WordUtils.capitalizeFully(smallStr);
        }
        resultTextView.setText(bigStr);
    }

    /**
     * The share body pairs the input with the current result, separated by a blank line.
     */
    private String buildShareContent() {
        return "英文原文：" + smallLetterEditText.getText().toString() +
                "\n\n转换结果：" + resultTextView.getText().toString();
    }

    /**
     * Tints each listed item's icon light gray, matching items and icons by index; each id must be
     * in the inflated menu, since findItem's result is used directly.
     */
    public boolean setupMenu(Menu menu) {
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
                            .color(Color.LTGRAY));
        }

        return true;
    }

    /**
     * Switching segments reconverts the existing input right away, so the result never shows the
     * previous mode.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        handleSmallLetterText();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        // The share text is built at click time, and a chooser lets the user pick the receiving
        // app.
        if (id == R.id.menu_action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "大小写转换");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    buildShareContent());
            startActivity(Intent.createChooser(sharingIntent, "大小写转换"));
        }

        return false;
    }
}
