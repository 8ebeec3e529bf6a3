/*
 * Base for a paged, pull-to-refresh list screen. Subclasses supply the adapter and getRemoteData,
 * and pass each fetched page back through setData. initView finds the recycler and swipe views,
 * wires the adapter, the click hooks and optional load-more, registers the recycler with LoadSir,
 * then calls onRefresh to fetch the first page. The page field is shared state: onRefresh resets
 * it, each load-more trigger increments it, and setData reads it to decide whether to replace or
 * append.
 */
package me.goldze.mvvmhabit.base;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import me.goldze.mvvmhabit.R;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

import me.goldze.mvvmhabit.widget.XRecyclerView;
import me.goldze.mvvmhabit.widget.XSwipeRefreshLayout;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.kingja.loadsir.core.LoadSir;


public abstract class BaseListActivity extends BaseActivity<ViewDataBinding, BaseViewModel> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * A page with fewer items than this is taken as the last one, so setData ends load-more.
     */
    protected static final int PAGE_SIZE = 20;
    protected static final int PAGE_START = 1;
    protected BaseQuickAdapter adapter;
    protected XRecyclerView mRecyclerView;
    protected XSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Current page number. setData compares it with PAGE_START to tell a fresh load from an
     * appended page.
     */
    protected int page = PAGE_START;
    /**
     * These lambdas forward to overridable hooks, so subclasses never set adapter listeners
     * themselves. The long-click one returns true, which reports the event as consumed.
     */
    OnItemClickListener onItemClickListener = (adapter, view, position) -> OnItemClickListenered(adapter, view, position);
    OnItemLongClickListener onItemLongClickListener = (adapter, view, position) -> {
        OnItemLongClickListenered(adapter, view, position);
        return true;
    };

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    protected View getLoadView() {
        return this.mRecyclerView;
    }

    protected abstract void getRemoteData();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.refresh_recyclerview;
    }

    protected void initListData() {
        if (this.mLoadService != null) {
            this.mLoadService.showCallback(SuccessCallback.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        this.mRecyclerView = findViewById(R.id.recyclerview);
        this.mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        RecyclerView.ItemDecoration itemDecoration = itemDecoration();
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        this.mRecyclerView.setLayoutManager(createLayoutManager());
        // A null from itemDecoration, or a GridLayoutManager from createLayoutManager, leaves the
        // list without a divider.
        if (itemDecoration != null && !(layoutManager instanceof GridLayoutManager)) {
            this.mRecyclerView.addItemDecoration(itemDecoration);
        }
        // Pulling down calls back into onRefresh.
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.adapter = createAdapter();
        this.adapter.setOnItemClickListener(this.onItemClickListener);
        this.adapter.setOnItemLongClickListener(this.onItemLongClickListener);
        if (isLoadMore()) {
            if (this.adapter instanceof LoadMoreModule) {
                // Load-more is wired only when isLoadMore is true and the adapter is a
                // LoadMoreModule. Each trigger advances page before fetching.
                this.adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                    this.page++;
                    getRemoteData();
                });
            }
        }
        this.mRecyclerView.setAdapter(this.adapter);
        if (this.mLoadService != null) {
            this.mLoadService.showCallback(SuccessCallback.class);
        }
        if (getLoadView() != null) {
            // reload requests are ignored
            this.mLoadService = LoadSir.getDefault().register(getLoadView(), view -> {
            });
        }
        // Adapter and listeners must already be set here, because the fetch it starts ends in
        // setData, which uses the adapter.
        onRefresh();
        initListData();
    }

    /**
     * Subclasses return false to turn off paging; then neither the load-more listener nor the
     * loadMoreEnd/loadMoreComplete calls happen.
     */
    protected boolean isLoadMore() {
        return true;
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_cccccc).sizeResId(R.dimen.divider).build();
    }

    @Override
    public void onRefresh() {
        // The page is reset before fetching, so the reply replaces the list rather than being
        // appended.
        this.page = PAGE_START;
        this.mSwipeRefreshLayout.setRefreshing(true);
        getRemoteData();
    }

    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void OnItemLongClickListenered(BaseQuickAdapter adapter, View view, int position) {
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected void setData(List<?> list) {
        // A null list counts as zero items.
        int size = list == null ? 0 : list.size();
        successCallBack();
        this.mSwipeRefreshLayout.setRefreshEnd();
        // On the first page the adapter gets the list outright, and an empty or null result shows
        // the empty state.
        if (this.page == PAGE_START) {
            this.adapter.setList(list);
            if (CollectionUtils.isEmpty(list)) {
                setEmptyLoading();
            }
        } else if (size > 0) {
            this.adapter.addData(list);
        }
        if (isLoadMore()) {
            if (this.adapter instanceof LoadMoreModule) {
                // For example, 20 items call loadMoreComplete and allow another trigger, while 7
                // items call loadMoreEnd.
                if (size < PAGE_SIZE) {
                    this.adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    this.adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    /**
     * Switches LoadSir back to the content view. It does nothing until a load service exists.
     */
    public void successCallBack() {
        if (this.mLoadService != null) {
            this.mLoadService.showCallback(SuccessCallback.class);
        }
    }
}
