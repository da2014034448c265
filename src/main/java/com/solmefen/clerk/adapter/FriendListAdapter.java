/*
 * Shows a friend list grouped by the first character of each entry's sort letters, with a header
 * above the first row of each group. getView reuses rows through ViewHolder and turns the
 * validated time into friendly text. It then asks the SectionIndexer methods which rows should
 * show a header. A section is the character code of a sort string's first char, so rows with the
 * same letter form one block only when the list is sorted by it.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.Friends;
import com.solmefen.clerk.utils.base.DateUtil;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FriendListAdapter extends ListDataAdapter<Friends> implements
		SectionIndexer {

	public class ViewHolder {

		@Bind(R.id.catalogLL)
		LinearLayout catalogLL;
		@Bind(R.id.catalogTV)
		TextView catalogTV;
		@Bind(R.id.avatarIV)
		ImageView avatarIV;
		@Bind(R.id.nameTV)
		TextView nameTV;
		@Bind(R.id.placeTV)
		TextView placeTV;
		@Bind(R.id.time_tv)
		protected TextView time_tv;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	public FriendListAdapter(Context context, ArrayList<Friends> list) {
		super(context, list);

	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// This is a linear scan for the first index whose uppercased first sort character equals
		// sectionIndex as a char code, returning -1 if there is none. For example, 65 matches the
		// first entry starting with 'A'. Every entry must have non-empty sort letters, since
		// charAt(0) is read.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = dataList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the char code of the first sort letter; for example, 'B' gives 66.
		return dataList.get(position).getSortLetters().charAt(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row, so the layout is inflated and the holder is stored
		// as its tag. Recycled rows reuse the stored holder, so every view is set again below to
		// clear stale content.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.layout_item_list_friend, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Friends friend = dataList.get(position);
		// If parsing throws, the exception is printed and the raw string is kept as the text to
		// show.
		String time = friend.getValidatedTime();
		try {
			if (StringUtils.notEmpty(time)) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				time = DateUtil.friendlyTime(simpleDateFormat.parse(time));
			} else {
				time = "未知";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty validated time shows the not-verified label, not the text computed above.
		if (StringUtils.notEmpty(dataList.get(position).getValidatedTime())) {
			holder.time_tv.setText(time);
		} else {
			holder.time_tv.setText("未认证");
		}
		int section = getSectionForPosition(position);
		// Only the first row of a letter block shows the catalog header. Later rows use GONE so
		// the header takes no space.
		if (position == getPositionForSection(section)) {
			holder.catalogLL.setVisibility(View.VISIBLE);
			holder.catalogTV.setText(dataList.get(position).getSortLetters());
			// The ☆ group gets the not-verified label as its header in place of the star.
			if (dataList.get(position).getSortLetters().equals("☆")) {
				holder.catalogTV.setText("未认证");
			}
		} else {
			holder.catalogLL.setVisibility(View.GONE);
		}
		// With no avatar URL a recycled row drops the previous row's picture for the default head.
		if (StringUtils.notEmpty(dataList.get(position).getAvarta())) {
			// The default head drawable is passed along for the loader to show as its fallback
			// image.
			GlideImageLoaderUtils.displayImage(context, dataList.get(position)
					.getAvarta(), holder.avatarIV, context.getResources()
					.getDrawable(R.mipmap.ic_invite_default_head));
		} else {
			Glide.clear(holder.avatarIV);
			holder.avatarIV.setImageResource(R.mipmap.ic_invite_default_head);
		}
		// An empty nickname falls back to the phone number, which placeTV also shows.
		holder.nameTV.setText(StringUtils.notEmpty(dataList.get(position)
				.getNickName()) ? dataList.get(position).getNickName() :dataList
				.get(position).getPhone());
		holder.placeTV.setText(dataList.get(position).getPhone());
		return convertView;

	}

}
