/*
 * Shows the prize result layout with the given message in its title text. One button closes the
 * dialog, then forwards the click to the listener.
 */
package com.solmefen.clerk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.solmefen.clerk.R;

/**
 * 答题获奖的弹框：显示服务器给的奖励说明，"查看成绩"交给 OpenPacketListener
 */
public class ExamResultSuccessDialog extends Dialog {

    public interface OpenPacketListener {
        void onClick(View view);
    }

    public ExamResultSuccessDialog(Activity context, int themeResId, String message, final OpenPacketListener listener) {
        super(context, themeResId);
        setContentView(R.layout.layout_exam_result_success);
        ((TextView) findViewById(R.id.tv_title)).setText(message);
        findViewById(R.id.scan_my_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
