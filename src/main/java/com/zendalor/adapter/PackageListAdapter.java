/*
 * Shows installed packages in a RecyclerView, each row with the app's icon, label and a remove
 * button. setItems copies the given names into the adapter's own list and redraws every row.
 * onBindViewHolder looks up each name through PackageHelper at bind time and wires the button to
 * an AppClickListener. That listener passes the name to whatever setListener installed.
 */
package com.zendalor.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.utils.AppLabelHelper;
import com.zendalor.utils.PackageHelper;
import com.zendalor.model.Nameable;

import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageViewHolder> {

    private List<Nameable> items = new ArrayList<>();
    /**
     * Package-private so AppClickListener can read it when a click happens; it may be null.
     */
    OnPackageRemoveListener listener;

    public void setListener(OnPackageRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        Nameable pkg = items.get(position);

        // Any exception from the lookup or from loading the icon and label is printed, so one bad
        // package does not stop the other rows from binding.
        try {
            PackageInfo packageInfo = PackageHelper.getInstance().getPackageInfo(pkg.getName());
            // When the lookup gives null nothing in the row is set, so a recycled holder keeps its
            // earlier icon, label and click handler.
            if (packageInfo != null) {
                Context context = holder.itemView.getContext();
                holder.icon.setImageDrawable(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                holder.name.setText(AppLabelHelper.getLabel(context, packageInfo));
                holder.removeButton.setOnClickListener(new AppClickListener(this, pkg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItems(List<Nameable> items) {
        // Copies instead of keeping the caller's list, so later changes to that list reach the
        // adapter only through another call.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_app_2, parent, false);
        return new PackageViewHolder(view);
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private ImageView removeButton;

        public PackageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivItemImage);
            name = itemView.findViewById(R.id.tvItemName);
            removeButton = itemView.findViewById(R.id.chbRemove);
        }
    }

    public interface OnPackageRemoveListener {
        void onRemoveRequested(String name);
    }
}
