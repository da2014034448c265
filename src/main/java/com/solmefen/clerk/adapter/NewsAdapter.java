/*
 * Turns a list of ArticleCategory items into news rows in three layouts, chosen by each item's
 * display mode. getView takes the type from getItemViewType and passes the position and any
 * recycled view to one of three initializers. Each initializer inflates its layout only when
 * nothing is recycled, keeps a ButterKnife-bound holder in the view's tag, then fills title,
 * images, publish time, video marker and hit count from the item. Image paths arrive as a JSON
 * list parsed with Gson and load through GlideImageLoaderUtils; the brief layout also starts a
 * SizeAsyncTask that later hides the summary when the title wraps.
 */
package com.solmefen.clerk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.ArticleCategory;
import com.solmefen.clerk.utils.base.DateUtil;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import java.util.List;

public class NewsAdapter extends ListDataAdapter<ArticleCategory> {


    public NewsAdapter(Context context) {
        super(context);
    }

    public NewsAdapter(Context context, List<ArticleCategory> dataList) {
        super(context, dataList);
    }

    /**
     * Maps the display mode to a view type: "1" gives 0 (three images), "2" gives 1 (image with
     * brief), "3" gives 2 (single image), and anything else gives -1. The mode must not be null,
     * since equals is called on it. Types 0 to 2 stay below getViewTypeCount, so ListView can
     * recycle rows per type.
     */
    @Override
    public int getItemViewType(int position) {

        String docType = getItem(position).getDisplayMode();

        if (docType.equals("1"))
            return 0;
        if (docType.equals("2"))
            return 1;
        if (docType.equals("3"))
            return 2;
        else
            return -1;
    }


    /**
     * Must cover every non-negative type getItemViewType returns (0, 1 and 2), so a convertView
     * handed back for a type was built by that type's initializer and its tag holds the matching
     * holder.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int currentType = getItemViewType(position);
        View view = null;
        // A type of -1 (an unknown display mode) is not recycled and gets the single-image row.
        switch (currentType) {

            case 0://三张照片
                view = initDocMultiView(position, convertView);
                break;

            case 1://有简介 带一张小图
                view = initDocSingleWithBriefView(position, convertView);
                break;

            case 2://单张图
            default:
                view = initDocSingleView(position, convertView);
                break;
        }
        return view;
    }


    /**
     * Fills a three-image row. A new row inflates layout_item_doc_multi and stores its holder as
     * the tag, and a recycled row reuses that tag; the cast on the tag holds only for views this
     * method made.
     */
    private View initDocMultiView(int position, View convertView) {
        DocMultiViewHolder docMultiViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_item_doc_multi, null);
            docMultiViewHolder = new DocMultiViewHolder(convertView);
            convertView.setTag(docMultiViewHolder);
        } else {
            docMultiViewHolder = (DocMultiViewHolder) convertView.getTag();
        }

        ArticleCategory articleCategory = getItem(position);

        // The item's image field is read as a JSON array of path strings, e.g. ["a.jpg","b.jpg"]
        // gives a two-element list. Gson returns null for a null or empty string, which the check
        // below guards against.
        List<String> ImgPaths = new Gson().fromJson(articleCategory.getAppDisplayImages(), new TypeToken<List<String>>() {
        }.getType());


        docMultiViewHolder.title_tv.setText(articleCategory.getTitle());//题目


        // Loads up to three images, one per slot, in list order; a slot with no path is skipped.
        if (ImgPaths != null && ImgPaths.size() > 0) {
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(0), docMultiViewHolder.first_iv);
            if (ImgPaths.size() > 1)
                GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(1), docMultiViewHolder.second_iv);
            if (ImgPaths.size() > 2)
                GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(2), docMultiViewHolder.thrid_iv);
        }


        docMultiViewHolder.text_time_tv.setText(DateUtil.friendlyTime(articleCategory.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));//发表时间


        // Any value other than "0", including an empty string, shows the video marker; the value
        // must not be null.
        if (articleCategory.getIncludeVideo().equals("0"))
            docMultiViewHolder.has_video_iv.setVisibility(View.GONE);

        else {
            docMultiViewHolder.has_video_iv.setVisibility(View.VISIBLE);
        }

        // If the count is an int, passing it bare would pick the setText overload that takes a
        // resource id; concatenating with "" makes it text such as "42".
        docMultiViewHolder.pride_tv.setText("" + articleCategory.getHitNumber());//这里是 点击率

        docMultiViewHolder.has_red_pocket_iv.setVisibility(View.GONE);//这里不用
        return convertView;
    }

    /**
     * Fills the image-with-brief row. Title and summary are set before SizeAsyncTask starts, so
     * the task measures this item's title and not the recycled row's old one.
     */
    private View initDocSingleWithBriefView(int position, View convertView) {

        DocSingleWithBreifViewHolder docSingleWithBreifViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_item_doc_single_withbrief, null);
            docSingleWithBreifViewHolder = new DocSingleWithBreifViewHolder(convertView);
            convertView.setTag(docSingleWithBreifViewHolder);
        } else {
            docSingleWithBreifViewHolder = (DocSingleWithBreifViewHolder) convertView.getTag();
        }


        ArticleCategory articleCategory = getItem(position);
        List<String> ImgPaths = new Gson().fromJson(articleCategory.getAppDisplayImages(), new TypeToken<List<String>>() {
        }.getType());

        docSingleWithBreifViewHolder.title_tv.setText(articleCategory.getTitle());

        docSingleWithBreifViewHolder.content_tv.setText(articleCategory.getSummary());

        // The task's onPostExecute runs on the main thread after this call returns, by which point
        // the title may have been laid out. A title wrapping to two lines then hides content_tv,
        // while one line shows it.
        new SizeAsyncTask(docSingleWithBreifViewHolder.title_tv,docSingleWithBreifViewHolder.content_tv).execute();

        // Only the first path is used; with no path a recycled row drops its previous image.
        if (ImgPaths != null && ImgPaths.size() > 0) {
            GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(0), docSingleWithBreifViewHolder.first_iv);
        } else {
            Glide.clear(docSingleWithBreifViewHolder.first_iv);
        }
        docSingleWithBreifViewHolder.pride_tv.setText("");
        docSingleWithBreifViewHolder.text_time_tv.setText(DateUtil.friendlyTime(articleCategory.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));//发表时间

        //是否有视频
        if (articleCategory.getIncludeVideo().equals("0"))
            docSingleWithBreifViewHolder.has_video_iv.setVisibility(View.GONE);
        else {
            docSingleWithBreifViewHolder.has_video_iv.setVisibility(View.VISIBLE);
        }


        //按扫描状态设置标题颜色
        if (articleCategory.getScanStatus() == 1) {
            // Status 1 uses label_text_second and status 0 below uses label_text_one; any other
            // status keeps whatever color the view already had, which on a recycled row is the
            // previous item's.
            docSingleWithBreifViewHolder.title_tv.setTextColor(context.getResources().getColor(R.color.label_text_second));
        }


        if (articleCategory.getScanStatus() == 0) {
            docSingleWithBreifViewHolder.title_tv.setTextColor(context.getResources().getColor(R.color.label_text_one));
        }


        //这里是 点击率
        docSingleWithBreifViewHolder.pride_tv.setText("" + articleCategory.getHitNumber());

        //这里不用
        docSingleWithBreifViewHolder.has_red_pocket_iv.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Fills the single-image row. Unlike the brief row, it decides the summary's visibility at
     * once from the summary's content, not from the title's line count.
     */
    private View initDocSingleView(int position, View convertView) {

        DocSingleViewHolder docSingleViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_item_doc_single, null);
            docSingleViewHolder = new DocSingleViewHolder(convertView);
            convertView.setTag(docSingleViewHolder);
        } else {
            docSingleViewHolder = (DocSingleViewHolder) convertView.getTag();
        }


        ArticleCategory articleCategory = getItem(position);

        List<String> ImgPaths = new Gson().fromJson(articleCategory.getAppDisplayImages(), new TypeToken<List<String>>() {
        }.getType());
        docSingleViewHolder.title_tv.setText(articleCategory.getTitle());//题目

        // An empty summary collapses content_tv with GONE so it takes no space; setting VISIBLE in
        // this branch undoes that on a recycled row.
        if (StringUtils.notEmpty(articleCategory.getSummary())) {
            docSingleViewHolder.content_tv.setVisibility(View.VISIBLE);
            docSingleViewHolder.content_tv.setText(articleCategory.getSummary());
        } else {
            docSingleViewHolder.content_tv.setVisibility(View.GONE);
        }

        if (ImgPaths != null && ImgPaths.size() > 0) {
            GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(0), docSingleViewHolder.first_iv);
        } else {
            Glide.clear(docSingleViewHolder.first_iv);
        }


        docSingleViewHolder.text_time_tv.setText(DateUtil.friendlyTime(articleCategory.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));//发表时间


        if (articleCategory.getIncludeVideo().equals("0"))
            docSingleViewHolder.has_video_iv.setVisibility(View.GONE);
        else {
            docSingleViewHolder.has_video_iv.setVisibility(View.VISIBLE);
        }


        docSingleViewHolder.pride_tv.setText("" + articleCategory.getHitNumber());//这里是 点击率
        docSingleViewHolder.has_red_pocket_iv.setVisibility(View.GONE);//这里不用 目前没有红包
        return convertView;
    }

    public class DocSingleViewHolder {


        @Bind(R.id.first_iv)
        ImageView first_iv;//单张图

        @Bind(R.id.title_tv)
        TextView title_tv;//题目

        @Bind(R.id.content_tv)
        TextView content_tv;//内容 如果本身就没有 那么 这里不显示

        @Bind(R.id.has_red_pocket_iv)
        ImageView has_red_pocket_iv;//是否包含红包

        @Bind(R.id.has_video_iv)
        ImageView has_video_iv;//是否包含视频

        @Bind(R.id.pride_iv)
        ImageView pride_iv;//点击率 图标

        @Bind(R.id.pride_tv)
        TextView pride_tv;//点击率 文字

        @Bind(R.id.text_time_tv)
        TextView text_time_tv;//发表时间


        public DocSingleViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the same eight ids as DocSingleViewHolder against layout_item_doc_single_withbrief;
     * here content_tv's visibility is set by SizeAsyncTask, not by the summary's content.
     */
    public class DocSingleWithBreifViewHolder {


        @Bind(R.id.first_iv)
        ImageView first_iv;//单张图

        @Bind(R.id.title_tv)
        TextView title_tv;//题目

        @Bind(R.id.content_tv)
        TextView content_tv;//简介 标题超过一行时不显示

        @Bind(R.id.has_red_pocket_iv)
        ImageView has_red_pocket_iv;//是否包含红包

        @Bind(R.id.has_video_iv)
        ImageView has_video_iv;//是否包含视频

        @Bind(R.id.pride_iv)
        ImageView pride_iv;//点击率 图标

        @Bind(R.id.pride_tv)
        TextView pride_tv;//点击率 文字

        @Bind(R.id.text_time_tv)
        TextView text_time_tv;//发表时间


        public DocSingleWithBreifViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds three image slots plus the shared text and marker views of layout_item_doc_multi;
     * unlike the single rows it has no content_tv.
     */
    public class DocMultiViewHolder {

        @Bind(R.id.first_iv)
        ImageView first_iv;//第一张小图

        @Bind(R.id.second_iv)
        ImageView second_iv;//第二张小图

        @Bind(R.id.thrid_iv)
        ImageView thrid_iv;//第三张小图

        @Bind(R.id.title_tv)
        TextView title_tv;//题目

        @Bind(R.id.has_red_pocket_iv)
        ImageView has_red_pocket_iv;//是否包含红包

        @Bind(R.id.has_video_iv)
        ImageView has_video_iv;//是否包含视频

        @Bind(R.id.pride_iv)
        ImageView pride_iv;//点击率 图标

        @Bind(R.id.pride_tv)
        TextView pride_tv;//点击率 文字

        @Bind(R.id.text_time_tv)
        TextView text_time_tv;//发表时间

        public DocMultiViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    /**
     * 标题绘制后按行数决定是否显示简介
     */
    private class SizeAsyncTask extends AsyncTask<Void, Void, Void> {

        private TextView titletv;
        private TextView conntenttv;

        public SizeAsyncTask(TextView _titletv, TextView _contenttv) {
            titletv = _titletv;
            conntenttv = _contenttv;
        }

        /**
         * No background work is done: the task exists only so onPostExecute runs on the main
         * thread after the current bind has returned.
         */
        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // getLineCount is 0 while the title has no layout, so the summary then shows. For
            // example, 1 line shows it and 2 or more hide it.
            int line = titletv.getLineCount();
            conntenttv.setVisibility(line <=1 ? View.VISIBLE: View.GONE);
        }
    }

    /**
     * 竞赛相关信息的ViewHolder
     */
    public class QizViewHolder {

        @Bind(R.id.activity_iv)
        ImageView activity_iv;//活动的主图片


        @Bind(R.id.title_tv)
        TextView title_tv;//活动的标题

        @Bind(R.id.score_tv)
        TextView score_tv;//活动需要的积分数

        /**
         * Public, unlike the other fields, so code outside this package can reach the countdown
         * view.
         */
        @Bind(R.id.count_down_tv)
        public TextView count_down_tv;//活动的报名倒计时

        @Bind(R.id.activity_num_tv)
        TextView activity_num_tv;//活动的报名人数

        @Bind(R.id.activity_area_tv)
        TextView activity_area_tv;//活动的报名区域

        /**
         * ButterKnife.bind fills all six fields by id from the given view and fails if any id is
         * missing.
         */
        public QizViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    /**
     * 扫描相关信息的ViewHolder
     */
    public class ScanViewHolder{

        @Bind(R.id.activity_iv)
        ImageView activity_iv;//活动的主图片


        @Bind(R.id.title_tv)
        TextView title_tv;//活动的标题

        @Bind(R.id.score_tv)
        TextView score_tv;//活动需要的积分数

        @Bind(R.id.count_down_tv)
        public TextView count_down_tv;//活动的报名倒计时

        @Bind(R.id.activity_num_tv)
        TextView activity_num_tv;//活动的报名人数

        @Bind(R.id.activity_area_tv)
        TextView activity_area_tv;//活动的报名区域

        /**
         * Binds the same six ids as QizViewHolder, so one row layout can back either holder.
         */
        public ScanViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

}
