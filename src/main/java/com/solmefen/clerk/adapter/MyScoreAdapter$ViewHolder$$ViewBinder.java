/*
 * Binds the date header, description, sign and amount views of a score row to
 * MyScoreAdapter.ViewHolder. bind finds each required id in source and casts it to the field's
 * type, and unbind nulls all four fields.
 */
package com.solmefen.clerk.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class MyScoreAdapter$ViewHolder$$ViewBinder<T extends MyScoreAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Field names differ from ids here: date_header uses header_date, tv_content uses
        // content_text, tv_content_add uses content_add_text, and tv_content_number uses
        // content_number_text. Error text reports the field name.
        view = finder.findRequiredView(source, R.id.header_date, "field 'date_header'");
        target.date_header = finder.castView(view, R.id.header_date, "field 'date_header'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.content_text, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.content_add_text, "field 'tv_content_add'");
        target.tv_content_add = finder.castView(view, R.id.content_add_text, "field 'tv_content_add'");
        view = finder.findRequiredView(source, R.id.content_number_text, "field 'tv_content_number'");
        target.tv_content_number = finder.castView(view, R.id.content_number_text, "field 'tv_content_number'");
    }

    @Override
    public void unbind(T target) {
        target.date_header = null;
        target.tv_content = null;
        target.tv_content_add = null;
        target.tv_content_number = null;
    }
}
