/*
 * Lays out a weighted edit field and a send button in one row. The click handler trims the text
 * and passes it on only when it is non-blank and a listener is registered, clearing the field
 * first.
 */
package com.talvavik.Travel.DongJingYou.view.easyui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvavik.Travel.DongJingYou.R;

/**
 * Input bar of the comment screen: a text field and a send button. Sending hands the trimmed text
 * to the listener and empties the field; blank text is not sent.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EditText mEditText;
    private ChatInputMenuListener mListener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mEditText = new EditText(context);
        mEditText.setHint(R.string.comment_hint);
        // Zero width with weight 1 lets the field take whatever width the button leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.comment_send);
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString().trim();
                // Without a listener the text stays in the field rather than being dropped.
                if (!TextUtils.isEmpty(content) && mListener != null) {
                    // The field is emptied before the callback, so a listener that writes into it
                    // keeps its own text.
                    mEditText.setText("");
                    mListener.onSendMessage(content);
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
