/*
 * Shows a vertical list of top-menu entries built from LayoutItem objects, each a centered title
 * row with a divider under it. The text color and divider color come from the constructor and are
 * shared by every row, while the text size comes from each item. A tap anywhere on the row passes
 * that LayoutItem to the Context, which must implement MenuItemClickListener.
 */
package com.telvolio.webapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.webapp.uiconfig.LayoutItem;
import com.telvolio.webapp.views.MenuItemClickListener;
import com.shubaapp.union.R;

import java.util.List;

public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.TopMenuHolder> {
    private List<LayoutItem> items;
    private Context context;
    private MenuItemClickListener listener;
    private String backgroundColor;
    private String textColor;

    public TopMenuAdapter(Context context, List<LayoutItem> items, String textColor, String backgroundColor) {
        this.context = context;
        this.items = items;
        // Throws ClassCastException if the context does not implement MenuItemClickListener.
        listener = (MenuItemClickListener) context;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public TopMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TopMenuHolder holder, int position) {
        bindHolder(holder, position);
    }

    public TopMenuHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_menu_item, parent, false);
        return new TopMenuHolder(view);
    }

    public void bindHolder(TopMenuHolder holder, final int position) {


        final LayoutItem item = items.get(position);

        // The size string must parse as a float; for example "14" gives setTextSize(14f). An empty
        // or null value keeps the layout's default size.
        if (!TextUtils.isEmpty(item.getTextSize()))
            holder.title.setTextSize(Float.parseFloat(item.getTextSize()));
        // Color.parseColor accepts forms such as "#RRGGBB" and throws on anything else, so a
        // non-empty textColor must be a valid color string.
        if (!TextUtils.isEmpty(textColor))
            holder.title.setTextColor(Color.parseColor(textColor));
        holder.title.setGravity(Gravity.CENTER);
        holder.title.setText(item.getTitle());
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured once per bind, so the click reports the entry this row was
                // last bound to.
                if (listener != null) listener.menuItemClick(item);
            }
        });
        // backgroundColor only tints the divider view, not the row itself.
        if (!TextUtils.isEmpty(backgroundColor))
            holder.divider.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class TopMenuHolder extends RecyclerView.ViewHolder {
        TextView title;
        View divider;
        View row;

        public TopMenuHolder(View view) {
            super(view);
            title = view.findViewById(android.support.v4.R.id.text);
            divider = view.findViewById(R.id.ivDivider);
            row = view.findViewById(R.id.rlView);
        }
    }
}
