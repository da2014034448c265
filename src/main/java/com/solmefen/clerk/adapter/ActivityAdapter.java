/*
 * Turns a list of activity records into list rows of five kinds: scan, quiz and three document
 * layouts. getView asks getItemViewType for the kind, then one init method inflates a fresh layout
 * and wraps it in a holder. The holder's constructor binds the views through ButterKnife, and the
 * init method fills them from the record at that position. Picture fields are read as JSON: a
 * single string for scan and quiz rows, and an array of strings for document rows. The brief
 * document row also starts a SizeAsyncTask, which later shows or hides its summary by the title's
 * line count.
 */
package com.solmefen.clerk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.models.ActivityModelInfo;
import com.solmefen.clerk.utils.base.DateUtil;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import java.util.List;

/**
 * The context, dataList and getItem used below are not declared in this class, so they come from
 * ListDataAdapter.
 */
public class ActivityAdapter extends ListDataAdapter<ActivityModelInfo> {


    public ActivityAdapter(Context context) {
        super(context);
    }

    public ActivityAdapter(Context context, List<ActivityModelInfo> dataList) {
        super(context, dataList);
    }


    /**
     * Maps type "0" to SCAN and "1" to QIZ; type "2" maps doc type "1" to DOC_MULTI, "2" to
     * DOC_SINGLE_WITH_BRIEF and "3" to DOC_SINGLE. Any other pair gives -1. A null type or doc type
     * throws.
     */
    @Override
    public int getItemViewType(int position) {
        int currentType = -1;
        ActivityModelInfo tagItem = getItem(position);
        if (tagItem.getType().equals("0")) {//扫二维码得积分
            currentType = Constant.ACTIVITY_TYPE.SCAN;
        } else if (tagItem.getType().equals("1")) {
            currentType = Constant.ACTIVITY_TYPE.QIZ;
        } else if (tagItem.getType().equals("2")) {//资讯
            // Reads the same item again for its doc type, which matters only when the type is "2".
            // For example, a type "2" record with doc type "4" matches no branch and keeps -1.
            String docType = getItem(position).getDocType();
            if (docType.equals("1")) {
                currentType = Constant.ACTIVITY_TYPE.DOC_MULTI;
            } else if (docType.equals("2")) {
                currentType = Constant.ACTIVITY_TYPE.DOC_SINGLE_WITH_BRIEF;
            } else if (docType.equals("3")) {
                currentType = Constant.ACTIVITY_TYPE.DOC_SINGLE;
            }
        }

        return currentType;
    }

    /**
     * Builds the row for the view type from getItemViewType. A type of -1 (an unknown type pair)
     * gets an empty row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int currentType = getItemViewType(position);
        // convertView is passed on, but each init method inflates a new row, so rows are never
        // reused.
        switch (currentType) {
            case Constant.ACTIVITY_TYPE.DOC_SINGLE:
                view = initDocSingleView(position, convertView);
                break;
            case Constant.ACTIVITY_TYPE.DOC_SINGLE_WITH_BRIEF:
                view = initDocSingleWithBriefView(position, convertView);
                break;
            case Constant.ACTIVITY_TYPE.DOC_MULTI:
                view = initDocMultiView(position, convertView);
                break;
            case Constant.ACTIVITY_TYPE.SCAN:
                view = initScanView(position, convertView);
                break;
            case Constant.ACTIVITY_TYPE.QIZ:
                view = initQizView(position, convertView);
                break;
            default:
                view = new View(context);
                break;
        }
        return view;
    }

    /**
     * Inflates a new layout on every call and ignores convertView; the holder is still stored as
     * the view's tag.
     */
    private View initScanView(int position, View convertView) {
        View scanView = View.inflate(context, R.layout.layout_item_scan_activity, null);
        ScanViewHolder holder = new ScanViewHolder(scanView);
        scanView.setTag(holder);
        ActivityModelInfo activityModelInfo = getItem(position);
        String area = "";
        // Shows only the first area and marks any further ones with an ellipsis. ["A", "B"] gives
        // "A...", ["A"] gives "A", and an empty list leaves "". A null area list throws.
        if (activityModelInfo.getArea().size() > 1) {
            area = activityModelInfo.getArea().get(0) + "...";
        } else if (activityModelInfo.getArea().size() == 1) {
            area = activityModelInfo.getArea().get(0);
        }
        Gson gson = new Gson();
        // Expects pic to hold a JSON string value. Gson returns null when pic itself is null, and
        // that null ImgPath is what the image loader receives.
        String ImgPath = gson.fromJson(activityModelInfo.getPic(), new TypeToken<String>() {
        }.getType());
        holder.title_tv.setText(activityModelInfo.getTitle());
        // The score gets a plus sign, so source "10" reads "+10". The joined count gets the 人
        // suffix, so "25" gives "25人".
        holder.score_tv.setText("+" + activityModelInfo.getSource());
        holder.activity_num_tv.setText(activityModelInfo.getJoind() + "人");
        holder.activity_area_tv.setText(area);

        GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPath, holder.activity_iv);
        // The countdown text is computed from the end time at the moment the row is built.
        holder.count_down_tv.setText(DateUtil.getRemainTime(activityModelInfo.getEndTime()));
        // Records with an event get the ruby prize icon and a red info background. All others get
        // the plain prize icon and the disabled button shape.
        if (activityModelInfo.isHasEvent()) {
            holder.ruby_iv.setBackgroundResource(R.mipmap.ic_ruby_prize);
            holder.info_ll.setBackgroundResource(R.drawable.shape_red_button);
        } else {
            holder.ruby_iv.setBackgroundResource(R.mipmap.ic_prize_bg);
            holder.info_ll.setBackgroundResource(R.drawable.shape_button_disable);
        }
        return scanView;
    }

    /**
     * Fills a quiz row with the same steps and rules as initScanView, using its own layout and
     * holder type. Area, score, joined count, countdown and prize styling are all derived the same
     * way.
     */
    private View initQizView(int position, View convertView) {
        View qizView = View.inflate(context, R.layout.layout_item_qiz_activity, null);
        QizViewHolder holder = new QizViewHolder(qizView);
        qizView.setTag(holder);
        ActivityModelInfo activityModelInfo = getItem(position);
        String area = "";
        if (activityModelInfo.getArea().size() > 1) {
            area = activityModelInfo.getArea().get(0) + "...";
        } else if (activityModelInfo.getArea().size() == 1) {
            area = activityModelInfo.getArea().get(0);
        }
        Gson gson = new Gson();
        String ImgPath = gson.fromJson(activityModelInfo.getPic(), new TypeToken<String>() {
        }.getType());
        holder.title_tv.setText(activityModelInfo.getTitle());
        holder.score_tv.setText("+" + activityModelInfo.getSource());
        holder.activity_num_tv.setText(activityModelInfo.getJoind() + "人");
        holder.activity_area_tv.setText(area);
        GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPath, holder.activity_iv);
        holder.count_down_tv.setText(DateUtil.getRemainTime(activityModelInfo.getEndTime()));
        if (activityModelInfo.isHasEvent()) {
            holder.ruby_iv.setBackgroundResource(R.mipmap.ic_ruby_prize);
            holder.info_ll.setBackgroundResource(R.drawable.shape_red_button);
        } else {
            holder.ruby_iv.setBackgroundResource(R.mipmap.ic_prize_bg);
            holder.info_ll.setBackgroundResource(R.drawable.shape_button_disable);
        }

        return qizView;
    }

    private View initDocMultiView(int position, View convertView) {
        View docMultiView = View.inflate(context, R.layout.layout_item_doc_multi, null);
        DocMultiViewHolder holder = new DocMultiViewHolder(docMultiView);
        docMultiView.setTag(holder);
        ActivityModelInfo activityModelInfo = getItem(position);

        Gson gson = new Gson();
        // Here pic must be a JSON array of strings. A null pic gives a null list, which the check
        // below turns into no images loaded.
        List<String> ImgPaths = gson.fromJson(activityModelInfo.getPic(), new TypeToken<List<String>>() {
        }.getType());
        holder.title_tv.setText(activityModelInfo.getTitle());
        // Loads up to three images in order. A two-path array fills first_iv and second_iv and
        // leaves thrid_iv as inflated; any paths beyond the third are ignored.
        if(ImgPaths != null && ImgPaths.size() > 0) {
            GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(0), holder.first_iv);
            if (ImgPaths.size() > 1) {
                GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(1), holder.second_iv);
            }
            if (ImgPaths.size() > 2) {
                GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(2), holder.thrid_iv);
            }
        }
        // The publish time is parsed with the pattern yyyy-MM-dd HH:mm:ss before friendlyTime
        // formats it.
        holder.text_time_tv.setText(DateUtil.friendlyTime(activityModelInfo.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
        // Only the exact value "0" hides the video mark. Any other value, including "", shows it,
        // and a null value throws.
        if (activityModelInfo.getHaveVideo().equals("0")) {
            holder.has_video_iv.setVisibility(View.GONE);
        } else {
            holder.has_video_iv.setVisibility(View.VISIBLE);
        }

        // joind "1" sets the title to the second label colour and "0" sets the first. Other values
        // keep the layout's colour, and a null joind throws on the first equals call.
        if (activityModelInfo.getJoind().equals("1")) {
            holder.title_tv.setTextColor(context.getResources().
                    getColor(R.color.label_text_second));
        }

        if (activityModelInfo.getJoind().equals("0")) {
            holder.title_tv.setTextColor(context.getResources().
                    getColor(R.color.label_text_one));
        }

        holder.pride_tv.setText(activityModelInfo.getReadCount() + "");

        // The red pocket mark shows when source, read from dataList at this position, is non-empty
        // and not "0". For example, "5" shows it, while "0" and "" hide it.
        if (StringUtils.notEmpty(dataList.get(position).getSource()) && !dataList.get(position).getSource().equals("0")) {
            holder.has_red_pocket_iv.setVisibility(View.VISIBLE);
        } else {
            holder.has_red_pocket_iv.setVisibility(View.GONE);
        }

        return docMultiView;
    }

    private View initDocSingleWithBriefView(int position, View convertView) {
        View docSingleWithBreifView = View.inflate(context, R.layout.layout_item_doc_single_withbrief, null);
        DocSingleWithBreifViewHolder holder = new DocSingleWithBreifViewHolder(docSingleWithBreifView);
        docSingleWithBreifView.setTag(holder);
        ActivityModelInfo activityModelInfo = getItem(position);

        Gson gson = new Gson();
        List<String> ImgPaths = gson.fromJson(activityModelInfo.getPic(), new TypeToken<List<String>>() {
        }.getType());
        holder.title_tv.setText(activityModelInfo.getTitle());
        // content_tv always gets the summary text here; whether it is visible is left to
        // SizeAsyncTask.
        holder.content_tv.setText(activityModelInfo.getSummer());
        // The background step is empty, so the task only delays onPostExecute to a later
        // main-thread callback, after this row has been returned. The summary's visibility is
        // decided then, by the title's line count.
        new SizeAsyncTask(holder.title_tv, holder.content_tv).execute();
        if(ImgPaths != null && ImgPaths.size() > 0) {
            GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(0), holder.first_iv);
        }

        holder.pride_tv.setText("");

        holder.text_time_tv.setText(DateUtil.friendlyTime(activityModelInfo.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
        if (activityModelInfo.getHaveVideo().equals("0")) {
            holder.has_video_iv.setVisibility(View.GONE);
        } else {
            holder.has_video_iv.setVisibility(View.VISIBLE);
        }

        // Unlike the other document rows, a null joind is handled here: it gets the first label
        // colour instead of throwing.
        if (activityModelInfo.getJoind() == null) {
            holder.title_tv.setTextColor(context.getResources().
                    getColor(R.color.label_text_one));
        } else {
            if (activityModelInfo.getJoind().equals("1")) {
                holder.title_tv.setTextColor(context.getResources().
                        getColor(R.color.label_text_second));
            } else if (activityModelInfo.getJoind().equals("0")) {
                holder.title_tv.setTextColor(context.getResources().
                        getColor(R.color.label_text_one));
            }
        }

        holder.pride_tv.setText(activityModelInfo.getReadCount() + "");
        if (StringUtils.notEmpty(dataList.get(position).getSource()) && !dataList.get(position).getSource().equals("0")) {
            holder.has_red_pocket_iv.setVisibility(View.VISIBLE);
        } else {
            holder.has_red_pocket_iv.setVisibility(View.GONE);
        }

        return docSingleWithBreifView;
    }

    private View initDocSingleView(int position, View convertView) {
        View docSingleView = View.inflate(context, R.layout.layout_item_doc_single, null);
        DocSingleViewHolder holder = new DocSingleViewHolder(docSingleView);
        docSingleView.setTag(holder);
        ActivityModelInfo activityModelInfo = getItem(position);

        Gson gson = new Gson();
        List<String> ImgPaths = gson.fromJson(activityModelInfo.getPic(), new TypeToken<List<String>>() {
        }.getType());
        holder.title_tv.setText(activityModelInfo.getTitle());
        // The summary is shown only when it is non-empty. A blank summary sets the text view to
        // GONE, which removes its space from the row.
        if (StringUtils.notEmpty(activityModelInfo.getSummer())) {
            holder.content_tv.setVisibility(View.VISIBLE);
            holder.content_tv.setText(activityModelInfo.getSummer());
        } else {
            holder.content_tv.setVisibility(View.GONE);
        }
        // Only the first path is used, because this layout has a single image slot.
        if(ImgPaths != null && ImgPaths.size() > 0) {
            GlideImageLoaderUtils.displayImageInActivity((Activity) context, ImgPaths.get(0), holder.first_iv);
        }

        holder.text_time_tv.setText(DateUtil.friendlyTime(activityModelInfo.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
        if (activityModelInfo.getHaveVideo().equals("0")) {
            holder.has_video_iv.setVisibility(View.GONE);
        } else {
            holder.has_video_iv.setVisibility(View.VISIBLE);
        }

        // Follows the same colour rule as the multi-image row, including throwing on a null joind.
        if (activityModelInfo.getJoind().equals("1")) {
            holder.title_tv.setTextColor(context.getResources().
                    getColor(R.color.label_text_second));
        }

        if (activityModelInfo.getJoind().equals("0")) {
            holder.title_tv.setTextColor(context.getResources().
                    getColor(R.color.label_text_one));
        }

        holder.pride_tv.setText(activityModelInfo.getReadCount() + "");

        if (StringUtils.notEmpty(dataList.get(position).getSource()) && !dataList.get(position).getSource().equals("0")) {
            holder.has_red_pocket_iv.setVisibility(View.VISIBLE);
        } else {
            holder.has_red_pocket_iv.setVisibility(View.GONE);
        }

        return docSingleView;
    }

    public class DocSingleWithBreifViewHolder {

        @Bind(R.id.title_tv)
        TextView title_tv;
        @Bind(R.id.content_tv)
        TextView content_tv;
        @Bind(R.id.first_iv)
        ImageView first_iv;
        @Bind(R.id.has_video_iv)
        ImageView has_video_iv;
        @Bind(R.id.pride_tv)
        TextView pride_tv;
        @Bind(R.id.pride_iv)
        ImageView pride_iv;
        @Bind(R.id.text_time_tv)
        TextView text_time_tv;
        @Bind(R.id.has_red_pocket_iv)
        ImageView has_red_pocket_iv;


        public DocSingleWithBreifViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declares the same eight ids as the brief holder; the two differ in the layout they are built
     * on and in how their init methods treat content_tv.
     */
    public class DocSingleViewHolder {
        @Bind(R.id.title_tv)
        TextView title_tv;
        @Bind(R.id.first_iv)
        ImageView first_iv;
        @Bind(R.id.has_video_iv)
        ImageView has_video_iv;
        @Bind(R.id.pride_tv)
        TextView pride_tv;
        @Bind(R.id.pride_iv)
        ImageView pride_iv;
        @Bind(R.id.text_time_tv)
        TextView text_time_tv;
        @Bind(R.id.content_tv)
        TextView content_tv;
        @Bind(R.id.has_red_pocket_iv)
        ImageView has_red_pocket_iv;


        public DocSingleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds second_iv and thrid_iv to the single holder's fields, for the three image slots.
     */
    public class DocMultiViewHolder {
        @Bind(R.id.title_tv)
        TextView title_tv;

        @Bind(R.id.first_iv)
        ImageView first_iv;

        @Bind(R.id.second_iv)
        ImageView second_iv;

        @Bind(R.id.thrid_iv)
        ImageView thrid_iv;

        @Bind(R.id.has_video_iv)
        ImageView has_video_iv;
        @Bind(R.id.pride_tv)
        TextView pride_tv;
        @Bind(R.id.pride_iv)
        ImageView pride_iv;
        @Bind(R.id.text_time_tv)
        TextView text_time_tv;
        @Bind(R.id.content_tv)
        TextView content_tv;
        @Bind(R.id.has_red_pocket_iv)
        ImageView has_red_pocket_iv;

        public DocMultiViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ScanViewHolder and QizViewHolder declare the same ids and types, so the scan and quiz
     * layouts must both provide all eight.
     */
    public class ScanViewHolder {
        @Bind(R.id.activity_iv)
        ImageView activity_iv;
        @Bind(R.id.title_tv)
        TextView title_tv;
        @Bind(R.id.score_tv)
        TextView score_tv;
        @Bind(R.id.count_down_tv)
        public TextView count_down_tv;
        @Bind(R.id.activity_num_tv)
        TextView activity_num_tv;
        @Bind(R.id.activity_area_tv)
        TextView activity_area_tv;
        @Bind(R.id.info_ll)
        LinearLayout info_ll;
        @Bind(R.id.ruby_iv)
        ImageView ruby_iv;

        public ScanViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class QizViewHolder {
        @Bind(R.id.activity_iv)
        ImageView activity_iv;
        @Bind(R.id.title_tv)
        TextView title_tv;
        @Bind(R.id.score_tv)
        TextView score_tv;
        @Bind(R.id.count_down_tv)
        public TextView count_down_tv;
        @Bind(R.id.activity_num_tv)
        TextView activity_num_tv;
        @Bind(R.id.activity_area_tv)
        TextView activity_area_tv;
        @Bind(R.id.info_ll)
        LinearLayout info_ll;
        @Bind(R.id.ruby_iv)
        ImageView ruby_iv;

        public QizViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // Hides the summary once the title has been laid out over more than one line
    private class SizeAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held until onPostExecute; both views belong to the row built in
         * initDocSingleWithBriefView.
         */
        private TextView titletv;
        private TextView conntenttv;

        public SizeAsyncTask(TextView titletv, TextView conntenttv) {
            this.titletv = titletv;
            this.conntenttv = conntenttv;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // getLineCount returns 0 while the title has no layout yet. A title not yet measured
            // therefore falls to the else branch and keeps the summary visible, while a title
            // wrapped to 2 lines hides it.
            int line = titletv.getLineCount();

            if (line > 1) {

                conntenttv.setVisibility(View.GONE);

            } else {
                conntenttv.setVisibility(View.VISIBLE);

            }

        }
    }
}
