/*
 * Shows a fixed no-prize result layout. Its single button closes the dialog, then passes the click
 * on to the listener.
 */
package com.solmefen.clerk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.solmefen.clerk.R;

/**
 * 答题没有获奖的弹框，"查看成绩"交给 OpenResultListener
 */
public class ExamResultErrorDialog extends Dialog {

    public interface OpenResultListener {
        void onClick(View view);
    }

    public ExamResultErrorDialog(Context context, int themeResId, final OpenResultListener listener) {
        super(context, themeResId);
        setContentView(R.layout.layout_exam_result_error);
        findViewById(R.id.scan_my_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closed when
                // the listener, for example, opens another screen.
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
