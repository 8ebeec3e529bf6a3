/*
 * Shows one shop's paged profit records as a two-level list. getInstance stores a type and a
 * ShopItem in the arguments, and initParam copies them into fields. getRemoteData then sends the
 * shop id, type, page and PAGE_SIZE to SalesManService.achieveMentProfitList. Each returned item
 * becomes a TreeNode with one child TreeNode built from the same item, and the resulting list goes
 * to setData.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.AchieveMentProfitItem;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.AchievementProfitAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.BaseObserver;
import unnamed.SalesManService;
import unnamed.TreeChild;
import unnamed.TreeNode;

public class AchievementProfitFragment extends BaseListFragment {
    /**
     * Shop whose records are listed. initParam fills it from the DATA argument; it stays null if
     * the fragment was created without that argument, and then getRemoteData throws on
     * param.getId().
     */
    ShopItem param;
    int type;

    public static AchievementProfitFragment getInstance(int type,ShopItem param) {
        AchievementProfitFragment fragment = new AchievementProfitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putParcelable("DATA",param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new AchievementProfitAdapter();
        return adapter;
    }

    @Override
    protected void getRemoteData() {
        RetrofitClient.getInstance().create(SalesManService.class)
                .achieveMentProfitList(param.getId(),type, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<AchieveMentProfitItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<AchieveMentProfitItem> response) {
                        // The parent node (first argument 1) and its single child (first argument
                        // 3) wrap the same record, so three records give three parents with one
                        // child each.
                        List<TreeNode> list = new ArrayList<>();
                        for (AchieveMentProfitItem i : response.getData().getList()) {
                            TreeNode treeNode = new TreeNode(1, i);
                            List<TreeChild> childNodeList = new ArrayList<>();
                            TreeNode node1 = new TreeNode(3, i);
                            childNodeList.add(node1);
                            treeNode.setChildNode(childNodeList);
                            list.add(treeNode);
                        }
                        setData(list);
                    }
                });

    }

    @Override
    public void initData() {
        // Runs after the base setup, so the null listeners below replace any listeners it
        // installed, and rows get no tap actions.
        super.initData();
        adapter.setOnItemChildClickListener(null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE");
            param = bundle.getParcelable("DATA");
        }
    }
}
