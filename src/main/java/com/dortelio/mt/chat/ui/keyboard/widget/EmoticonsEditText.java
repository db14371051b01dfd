package com.dortelio.mt.chat.ui.keyboard.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The chat's edit box; emoticons are typed into it as emoji text.
 */
public class EmoticonsEditText extends AppCompatEditText {

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
