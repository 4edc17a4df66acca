/*
 * Compound view inflated from kk_list_view_cell. The XML constructor fills the title and the icon
 * from layout attributes; callers then reach the title and detail TextViews through the getters,
 * or set the icon later by Font Awesome name.
 */
package cn.valleria.kkcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valleria.kkcore.R;

import com.mikepenz.iconics.IconicsDrawable;

/**
 * 列表单元格：左边图标、标题，右边详情
 */
public class KKListViewCell extends FrameLayout {
    private ImageView imageView;
    private TextView textView;
    private TextView detailTextView;

    public KKListViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.kk_list_view_cell, this);
        imageView = (ImageView) findViewById(R.id.kk_cell_icon);
        textView = (TextView) findViewById(R.id.kk_cell_title);
        detailTextView = (TextView) findViewById(R.id.kk_cell_detail);

        // Attributes come from the KKListViewCell styleable, and the TypedArray is recycled once
        // they are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KKListViewCell);
        textView.setText(a.getString(R.styleable.KKListViewCell_kkTitle));
        String iconName = a.getString(R.styleable.KKListViewCell_kkIcon);
        // Without kkIcon the image stays empty; kkIconColor falls back to gray.
        if (iconName != null) {
            setImageViewByFontAwesomeIconName(iconName, a.getColor(R.styleable.KKListViewCell_kkIconColor, Color.GRAY));
        }
        a.recycle();
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getDetailTextView() {
        return detailTextView;
    }

    public void setImageViewByFontAwesomeIconName(String iconName, int color) {
        // Iconics draws the named icon, tints it with the given colour and sizes it to 24 dp.
        imageView.setImageDrawable(new IconicsDrawable(getContext(), iconName).color(color).sizeDp(24));
    }
}
