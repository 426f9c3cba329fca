/*
 * Shows the ignored virus entries in a list and lets the user remove them. onCreate builds the
 * views and adapter, attaches an IgnoreListListener for removals, then starts LoadIgnoreListTask
 * on the background executor. That task reads the database and posts UpdateAdapterTask back to the
 * UI thread, which fills the adapter. A removal deletes the row and calls loadItems again, so each
 * change reloads the whole list.
 */
package com.zendalor.ui.ignore_list;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendalor.App;
import com.zendalor.adapter.PackageListAdapter;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.base.mvp.BaseActivity;

public class IgnoreListActivity extends BaseActivity<IgnoreListView, IgnoreListPresenter>
                                implements IgnoreListView {

    private TextView titleView;
    private RecyclerView recyclerView;

    /**
     * Package-private so UpdateAdapterTask can reach it; it is created before loadItems runs
     * because the posted update writes into it.
     */
    PackageListAdapter adapter;

    @Override
    public IgnoreListPresenter createPresenter() {
        return new IgnoreListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ac_whitelist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));

        // The whitelist layout is reused, so the title text is replaced here.
        titleView = findViewById(R.id.tvTitleWhiteList);
        titleView.setText(R.string.ignore_list_text);

        recyclerView = findViewById(R.id.rv_whitelist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PackageListAdapter();
        adapter.setListener(new IgnoreListListener(this));

        loadItems();

        recyclerView.setAdapter(adapter);
    }

    /**
     * Each call queues a fresh LoadIgnoreListTask; RemoveIgnoredItemTask also calls it after
     * deleting a row.
     */
    final void loadItems() {
        App.getExecutors().background().execute(new LoadIgnoreListTask(this));
    }
}
