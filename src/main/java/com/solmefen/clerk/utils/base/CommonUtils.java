/*
 * Static helpers that open app screens with Bundle extras and report a matching analytics event.
 * Most launch methods put their values into an Intent Bundle, copy the same values as strings into
 * a map with the cached user id added, send that map through MobclickAgent.onEvent, and then start
 * the activity. launchProtocol sends no event. launchSildeout picks its target screen from the
 * slide's redirect and inner types. updateVisibleItem rewrites the countdown text on list rows
 * that are on screen, doing one refresh per call.
 */
package com.solmefen.clerk.utils.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.activity.answer.ExamPagerActivity;
import com.solmefen.clerk.activity.base.SlideoutWebActivity;
import com.solmefen.clerk.activity.reader.BrandReaderActivity;
import com.solmefen.clerk.activity.reader.ProtocolReaderActivity;
import com.solmefen.clerk.activity.reader.WebReaderActivity;
import com.solmefen.clerk.activity.scanproduct.CaptureActivity;
import com.solmefen.clerk.adapter.ActivityAdapter;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.ActivityModelInfo;
import com.solmefen.clerk.models.SlideListInfo;

import java.util.HashMap;

public class CommonUtils {

    /**
     * 启动扫码活动页面
     *
     * @param mContext           上下文
     * @param activityModelInfo
     */
    public static void launchScanCode(Context mContext, ActivityModelInfo activityModelInfo) {
        Intent mIntent = new Intent(mContext, CaptureActivity.class);
        // REORDER_TO_FRONT brings an existing CaptureActivity to the front instead of stacking
        // another copy on the task.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle activityBundle = new Bundle();
        // The Bundle keys and the analytics keys are spelled the same, so the event reports
        // exactly the values the screen receives.
        activityBundle.putString("activityId", activityModelInfo.getId() + "");
        activityBundle.putString("brandBarcodeId", activityModelInfo.getBrandBarcodeId() + "");
        activityBundle.putString("summer", activityModelInfo.getSummer());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("activityId", activityModelInfo.getId() + "");
        map.put("brandBarcodeId", activityModelInfo.getBrandBarcodeId() + "");
        map.put("summer", activityModelInfo.getSummer());
        // Only the event map carries userId; the scan screen does not get it as an extra.
        map.put("userId", Cache.getUserId());
        // The event is sent before startActivity, so it is already recorded even if the launch
        // then fails.
        MobclickAgent.onEvent(mContext, "scan_code_activity_click", map);
        mIntent.putExtras(activityBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * 启动扫码活动页面
     *
     * @param mContext           上下文
     * @param activityId
     * @param brandBarcodeId
     * @param summer
     */
    public static void launchScanCode(Context mContext, String activityId, String brandBarcodeId, String summer) {
        Intent mIntent = new Intent(mContext, CaptureActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle activityBundle = new Bundle();
        activityBundle.putString("activityId", activityId);
        activityBundle.putString("brandBarcodeId", brandBarcodeId);
        activityBundle.putString("summer", summer);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("activityId", activityId);
        map.put("brandBarcodeId", brandBarcodeId);
        map.put("summer", summer);
        map.put("userId", Cache.getUserId());
        MobclickAgent.onEvent(mContext, "scan_code_activity_click", map);
        mIntent.putExtras(activityBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * 启动答题页面
     *
     * @param mContext 上下文
     * @param paperId  试卷id
     */

    public static void launchPaper(Context mContext, int eventId, int paperId) {
        Intent mIntent = new Intent(mContext, ExamPagerActivity.class);
        Bundle paperBundle = new Bundle();
        paperBundle.putInt("eventId", eventId);
        paperBundle.putInt("paperId", paperId);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("eventId", eventId + "");
        // Ids are stored as ints in the Bundle but as strings in the event map, because the
        // analytics map only takes string values.
        map.put("paperId", paperId + "");
        map.put("userId", Cache.getUserId());
        MobclickAgent.onEvent(mContext, "paper_activity_click", map);
        mIntent.putExtras(paperBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * 启动阅读文章页面
     *
     * @param mContext  上下文
     * @param articleId 文章id
     */
    public static void launchArticle(Context mContext, int articleId, String articleImageUrl) {
        // Unlike the scan-code launchers, no launch flag is set here.
        Intent mIntent = new Intent(mContext, WebReaderActivity.class);
        Bundle articleBundle = new Bundle();
        articleBundle.putInt("id", articleId);
        articleBundle.putString("ImageUrl", articleImageUrl);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", articleId + "");
        map.put("ImageUrl", articleImageUrl);
        map.put("userId", Cache.getUserId());
        MobclickAgent.onEvent(mContext, "article_activity_click", map);
        mIntent.putExtras(articleBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * 启动阅读产品文章页面
     *
     * @param mContext  上下文
     * @param articleId 文章id
     */
    public static void launchBrandArticle(Context mContext, int articleId, String articleImageUrl) {
        // Differs from launchArticle only in the target activity and the event name, so the two
        // article kinds are counted separately in analytics.
        Intent mIntent = new Intent(mContext, BrandReaderActivity.class);
        Bundle articleBundle = new Bundle();
        articleBundle.putInt("id", articleId);
        articleBundle.putString("ImageUrl", articleImageUrl);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", articleId + "");
        map.put("ImageUrl", articleImageUrl);
        map.put("userId", Cache.getUserId());
        MobclickAgent.onEvent(mContext, "brand_article_activity_click", map);
        mIntent.putExtras(articleBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * 启动相应的法务页面
     *
     * @param mContext 上下文
     * @param type     法务页面类型
     */
    public static void launchProtocol(Context mContext, String type) {
        // Protocol pages send no analytics event.
        Intent mIntent = new Intent(mContext, ProtocolReaderActivity.class);
        Bundle protocolBundle = new Bundle();
        protocolBundle.putString("type", type);
        mIntent.putExtras(protocolBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * 启动相应的Link
     *
     * @param mContext 上下文
     * @param slideListInfo
     */
    public static void launchSildeout(Context mContext, SlideListInfo slideListInfo) {
        // Redirect type 1 opens the slide's outside URL in a web page, and type 2 with inner type
        // 2 opens the article reader; every other pair, for example redirect 2 with inner 1, does
        // nothing.
        if (slideListInfo.getRedirectType() == 1) {
            Bundle bundle = new Bundle();
            // The whole slide object goes along as a Serializable extra together with its URL and
            // a fixed "from" value.
            bundle.putSerializable("product_info", slideListInfo);
            Intent intent = new Intent(mContext, SlideoutWebActivity.class);
            bundle.putString("outUrl", slideListInfo.getOutUrl());
            bundle.putString("from", "sports");
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (slideListInfo.getRedirectType() == 2) {
            if (slideListInfo.getInnerType() == 2) {
                Intent mIntent = new Intent(mContext, WebReaderActivity.class);
                Bundle articleBundle = new Bundle();
                // No ImageUrl extra is set here, unlike launchArticle, yet the event name is the
                // same, so slide clicks and list clicks are counted together.
                articleBundle.putInt("id", slideListInfo.getRelationArticleId());
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", slideListInfo.getRelationArticleId() + "");
                map.put("userId", Cache.getUserId());
                MobclickAgent.onEvent(mContext, "article_activity_click", map);
                mIntent.putExtras(articleBundle);
                mContext.startActivity(mIntent);
            }
        }
    }

    /**
     * Updates countdown text on the rows that are on screen without rebuilding the list through
     * the adapter.
     */
    public static void updateVisibleItem(ListView activity_lv, ActivityAdapter activityAdapter) {
        // 获得第一个可见的条目索引值
        int first = activity_lv.getFirstVisiblePosition();

        // 获得最后一个可见条目的索引值
        int last = activity_lv.getLastVisiblePosition();

        for (int i = first; i <= last; i++) {

            // 获得指定索引值的条目的view
            View view = activity_lv.getChildAt(i - first);

            // Only scan-code and quiz rows have a countdown, and rows with any other tag are
            // skipped.
            if (view.getTag() instanceof ActivityAdapter.ScanViewHolder) {

                ActivityAdapter.ScanViewHolder holder = (ActivityAdapter.ScanViewHolder) view.getTag();
                // The text is rewritten only when DateUtil.isUpdate accepts the item's end time,
                // so other rows keep their last shown value.
                if (DateUtil.isUpdate(activityAdapter.getItem(i).getEndTime())) {
                    holder.count_down_tv.setText(DateUtil.getRemainTime(activityAdapter.getItem(i).getEndTime()));
                }
            }
            if (view.getTag() instanceof ActivityAdapter.QizViewHolder) {
                ActivityAdapter.QizViewHolder holder = (ActivityAdapter.QizViewHolder) view.getTag();
                if (DateUtil.isUpdate(activityAdapter.getItem(i).getEndTime())) {
                    holder.count_down_tv.setText(DateUtil.getRemainTime(activityAdapter.getItem(i).getEndTime()));
                }
            }
        }
    }
}
