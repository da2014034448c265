/*
 * Builds and shows a share panel anchored to the bottom of the screen in one step. The constructor
 * inflates the layout, fills the grid from PLATFORMS and calls show(), so callers attach the two
 * listeners after the dialog is already on screen. Neither setter dismisses the dialog, so a
 * listener that wants it closed must call dismiss itself.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.solmefen.clerk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享面板：从底部弹出，列出各个平台（每项的 "ItemText" 为平台名）和取消按钮；创建即显示
 */
public class CustomeShareDialog extends Dialog {

    private static final String[] PLATFORMS = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博"};

    private final GridView gridView;

    private final Button cancelButton;

    public CustomeShareDialog(Activity context) {
        super(context, R.style.NormalDialog);
        setContentView(R.layout.layout_share_dialog);
        gridView = (GridView) findViewById(R.id.share_gv);
        cancelButton = (Button) findViewById(R.id.share_cancel);
        // Each row maps "ItemText" to one name, and SimpleAdapter copies that value into
        // share_item_tv. The grid position equals the index in PLATFORMS, so an item click at
        // position 0 means the first name and position 4 the last.
        List<HashMap<String, Object>> items = new ArrayList<>();
        for (String name : PLATFORMS) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("ItemText", name);
            items.add(item);
        }
        gridView.setAdapter(new SimpleAdapter(context, items, R.layout.layout_share_item,
                new String[]{"ItemText"}, new int[]{R.id.share_item_tv}));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }
}
