/*
 * Fills a RecyclerView with floating-menu buttons, one row per FloatMenuItem, each showing an icon
 * and an optional label from the float_menu_item layout. onCreateViewHolder and onBindViewHolder
 * hand off to the public createHolder and bindHolder, so the same inflate and bind steps can also
 * be called directly. A tap on an icon goes to the hosting Context, which the constructor casts to
 * MenuItemClickListener.
 */
package com.telvolio.webapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.webapp.modes.FloatMenuItem;
import com.telvolio.webapp.utils.ResourceUtil;
import com.telvolio.webapp.views.MenuItemClickListener;
import com.shubaapp.union.R;

import java.util.List;

public class FloatMenuAdapter extends RecyclerView.Adapter<FloatMenuAdapter.FloatMenuHolder> {

    private List<FloatMenuItem> menuItems;
    private Context context;
    private MenuItemClickListener listener;

    public FloatMenuAdapter(Context context, List<FloatMenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        // The context must implement MenuItemClickListener, or this cast throws ClassCastException
        // when the adapter is built.
        listener = (MenuItemClickListener) context;

    }

    @Override
    public FloatMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(FloatMenuHolder holder, int position) {
        bindHolder(holder, position);
    }

    public FloatMenuHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.float_menu_item, parent, false);
        return new FloatMenuHolder(view);
    }

    public void bindHolder(FloatMenuHolder holder, final int position) {
        // The image name is turned into a drawable id at bind time. A result of -1 means no
        // resource matched, and the icon is then left as it was.
        int resourceId = ResourceUtil.getResourceId(context, menuItems.get(position).getBtnImage());
        if (resourceId != -1) holder.icon.setImageResource(resourceId);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reports the item at the position captured when this row was bound.
                if (listener != null) listener.menuItemClick(menuItems.get(position));
            }
        });
        if (!TextUtils.isEmpty(menuItems.get(position).getBtnText()))
            holder.label.setText(menuItems.get(position).getBtnText());
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty menu instead of failing.
        return menuItems == null ? 0 : menuItems.size();
    }

    static class FloatMenuHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public FloatMenuHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imageView);
            label = view.findViewById(R.id.textView);
        }
    }
}
