/*
 * Shows the friends the user has invited, with the total count and score, as a list grouped by
 * initial letter and a side bar for jumping between groups. initView links the side bar to the
 * list and gives the adapter the list field, which is the one collection later refilled. Each
 * onResume fetches the invite info. On success the activity replaces the list contents, gives each
 * friend a section letter in fillData, sorts with pinyinComparator and notifies the adapter. The
 * list object is only cleared and refilled, never replaced, because it is the same object handed
 * to the adapter in initView.
 */
package com.solmefen.clerk.activity.money;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.FriendListAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.Friends;
import com.solmefen.clerk.models.InviteInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.pinyin.CharacterParser;
import com.solmefen.clerk.utils.pinyin.PinyinComparator;
import com.solmefen.clerk.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;

public class MyFriendsActivity extends BaseActivity {

    @Bind(R.id.myfriend_lv)
    protected ListView listView;

    private FriendListAdapter adapter;

    private ArrayList<Friends> list = new ArrayList<>();

    @Bind(R.id.sideBar)
    SideBar sideBar;

    @Bind(R.id.dialogTV)
    TextView dialogTV;

    @Bind(R.id.invite_pp_tv)
    protected TextView invite_pp_tv;

    @Bind(R.id.invite_score_tv)
    protected TextView invite_sc_tv;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser = CharacterParser.getInstance();

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator = new PinyinComparator();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_myfriends;
    }

    @Override
    protected void initView() {
        sideBar.setTextView(dialogTV);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = 0;
                if (null != adapter) {
                    // Only the first character of the touched letter is used, passed as a char to
                    // find where that section starts.
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                // A -1 result leaves the list where it is; any other position scrolls the list to
                // that row.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        adapter = new FriendListAdapter(mContext, list);
        listView.setAdapter(adapter);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {
        return "我邀请的朋友";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData updates the counts and the list each time the
        // screen comes back to the front.
        getMyfriend();
    }

    private void getMyfriend() {
        OkHttpClientManager.getInstance().getMyInviteFriend(Cache.getUserId(), new YDDNetworkListener<InviteInfo>() {

            @Override
            public void onSuccess(RemoteReturnData<InviteInfo> data) {
                InviteInfo inviteInfo = data.getResult();
                if (inviteInfo != null) {
                    invite_pp_tv.setText(String.valueOf(inviteInfo.getCount()) + "人");
                    invite_sc_tv.setText(String.valueOf(inviteInfo.getScore()) + "分");
                    // 判空
                    if (data.getResult().getFriends() != null) {

                        // Clearing first keeps a second resume from appending the same friends
                        // again.
                        list.clear();
                        list.addAll(inviteInfo.getFriends());
                        // fillData runs before the sort, so each friend's sort letter is already
                        // set when Collections.sort orders the list.
                        fillData();
                        // 根据a-z进行排序源数据
                        Collections.sort(list, pinyinComparator);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String reason) {

            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * 为ListView填充数据
     */
    private void fillData() {
        // Worked cases: a validated friend whose name gives pinyin "zhang" gets "Z"; a validated
        // one whose pinyin starts with a digit gets "#"; an unvalidated friend gets "☆" whatever
        // the name.
        for (Friends item : list) {
            String pinyin = characterParser.getSelling(item.getRealName());
            String sortString = "";
            // An empty pinyin string leaves sortString empty, and that friend falls into "#".
            if(pinyin.length()>0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // Unvalidated friends skip the A-Z test entirely and all share the "☆" section.
            if(!item.isValidated()) {
                item.setSortLetters("☆");
                continue;
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]") && item.isValidated()) {
                item.setSortLetters(sortString);
            } else {
                item.setSortLetters("#");
            }

        }
    }
}
