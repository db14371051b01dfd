package com.dortelio.mt.home.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/**
 * An edit box for a count, which can also be picked from the list it drops down.
 */
public class DropEditText extends AppCompatEditText {
    private static final String[] COUNTS = {"1", "3", "9", "99", "520"};

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops down the counts; the one picked becomes the text. */
    public void showDropDown() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, COUNTS));
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(COUNTS[position]);
                setSelection(length());
                popup.dismiss();
            }
        });
        popup.show();
    }

    /** The count typed or picked; 0 when it is no number. */
    public int getCount() {
        try {
            return Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
