/*
 * Fragment form of the paged, pull-to-refresh list. Subclasses provide createAdapter and
 * getRemoteData and hand results to setData. initView binds the recycler and swipe layout from the
 * given view, attaches the adapter, the click hooks and the load-more listener, then calls
 * onRefresh for the first page. page is reset by onRefresh and bumped by each load-more trigger,
 * and setData checks it to choose between replacing and appending.
 */
package me.goldze.mvvmhabit.base;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import me.goldze.mvvmhabit.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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


public abstract class BaseListFragment extends BaseFragment<ViewDataBinding, BaseViewModel> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Any count below this ends load-more in setData.
     */
    protected static final int PAGE_SIZE = 20;
    protected static final int PAGE_START = 1;
    protected BaseQuickAdapter adapter;
    protected XRecyclerView mRecyclerView;
    protected XSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * setData treats PAGE_START as a fresh load and any other value as an appended page.
     */
    protected int page = PAGE_START;
    /**
     * The lambdas forward to hooks subclasses can override. The long-click lambda returns true,
     * reporting the event as consumed.
     */
    OnItemClickListener onItemClickListener = (adapter, view, position) -> OnItemClickListenered(adapter, view, position);
    OnItemLongClickListener onItemLongClickListener = (adapter, view, position) -> {
        OnItemLongClickListenered(adapter, view, position);
        return true;
    };

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    protected View getLoadView() {
        // Null until initView has looked up the recycler.
        return this.mRecyclerView;
    }

    protected abstract void getRemoteData();

    @Override
    public int initContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return R.layout.refresh_recyclerview_without_toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the content view once setup data is in place, if a load service exists.
        successCallBack();
    }

    @Override
    public int initVariableId() {
        // Returning 0 means no binding variable is named for the view model.
        return 0;
    }

    @Override
    public void initView(final Bundle savedInstanceState, final View view) {
        super.initView(savedInstanceState, view);
        this.mRecyclerView = view.findViewById(R.id.recyclerview);
        this.mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        RecyclerView.ItemDecoration itemDecoration = itemDecoration();
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        this.mRecyclerView.setLayoutManager(createLayoutManager());
        // The divider is skipped when itemDecoration returns null or createLayoutManager returns a
        // GridLayoutManager.
        if (itemDecoration != null && !(layoutManager instanceof GridLayoutManager)) {
            this.mRecyclerView.addItemDecoration(itemDecoration);
        }
        // A pull gesture calls onRefresh.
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
        // Starts the first fetch. Adapter and listeners are set before this, because setData
        // depends on them.
        onRefresh();
    }

    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void OnItemLongClickListenered(BaseQuickAdapter adapter, View view, int position) {
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Override with false to disable paging; setData then never calls loadMoreEnd or
     * loadMoreComplete.
     */
    protected boolean isLoadMore() {
        return true;
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.bg_color).sizeResId(R.dimen.divider).build();
    }

    @Override
    public void onRefresh() {
        // With page back at PAGE_START, the next setData replaces the list instead of appending.
        this.page = PAGE_START;
        this.mSwipeRefreshLayout.setRefreshing(true);
        getRemoteData();
    }

    /**
     * totalCount, not the list size, decides both appending and ending load-more, so a caller can
     * pass a server count.
     */
    protected void setData(List<?> list, int totalCount) {
        successCallBack();
        this.mSwipeRefreshLayout.setRefreshEnd();
        if (this.page == PAGE_START) {
            this.adapter.setList(list);
            if (CollectionUtils.isEmpty(list)) {
                setEmptyLoading();
            }
        } else if (totalCount > 0) {
            this.adapter.addData(list);
        }
        if (isLoadMore()) {
            if (this.adapter instanceof LoadMoreModule) {
                // For example, a totalCount of 20 keeps load-more open, while 12 marks the end.
                if (totalCount < PAGE_SIZE) {
                    this.adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    this.adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    /**
     * Returns LoadSir to the content view. It does nothing without a load service.
     */
    public void successCallBack() {
        if (this.mLoadService != null) {
            this.mLoadService.showCallback(SuccessCallback.class);
        }
    }

    protected void setData(List<?> list) {
        // A null list is passed on with a count of 0.
        setData(list, list == null ? 0 : list.size());
    }
}
