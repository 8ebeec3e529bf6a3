/*
 * Loads one material by id and fills a list header with its title, time and content. The list
 * below holds a single file row when the material has a file, otherwise one row per image. Tapping
 * download on the file row calls downloadFile. If MMKV records a local copy that still exists,
 * that copy opens; otherwise OkDownload fetches the file with a progress dialog and then opens it
 * through ACTION_VIEW. The task and dialog fields are shared by the download callbacks and
 * onDestroy, which cancels the task and dismisses the dialog.
 */
package com.tellerex.mall.jixiang.ui.mall.material;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MaterialDetailData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.MallApi;
import unnamed.MaterialDetailAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;
import unnamed.MultiTypeItem;

public class MaterialDetailActivity extends BaseListActivity {

    /**
     * Prefix for MMKV keys of the form "Material_<id>_<fileName>", each mapping to the local path
     * where that material's file was saved.
     */
    final String Material="Material";

    /**
     * Header views, assigned in createAdapter; getRemoteData writes to them, so the adapter must
     * be created before data arrives.
     */
    TextView title;
    TextView time;
    TextView content;

    /**
     * Material id from the ID extra; 0 when no extras are passed.
     */
    int id;


    /**
     * Created on the first connectStart, updated by progress, and dismissed and nulled in taskEnd.
     */
    MaterialDialog progressDialog;

    /**
     * Most recent download; each tap on download replaces it.
     */
    DownloadTask task;
    /**
     * Total size reported in infoReady; progress divides by it.
     */
    long totalLength;

    /**
     * Opens the saved copy when the path stored for this material's file still exists. Otherwise
     * it downloads to baseDir/yyyy-MM-dd/id/fileName and opens the file when the task completes.
     * The key holds the material id, so materials sharing a file name keep their own entries.
     */
    private void downloadFile(MaterialDetailData data){

        String fileName=data.getFileName();
        String url=RetrofitClient.host("https://mall.example")+data.getFile();
        // Example: id 7 with file name "a.pdf" gives the key "Material_7_a.pdf".
        String storePath=MMKV.defaultMMKV().decodeString(String.format("%s_%s_%s",Material,data.getId(),fileName));
        if (!StringUtils.isEmpty(storePath) && FileUtils.isFileExists(storePath)){
            openFile(storePath);
            return;
        }

        String baseDir=String.format("%s/file",PathUtils.getExternalAppDataPath());
        storePath=String.format("%s/%s/%s/%s",baseDir
                ,TimeUtils.date2String(new Date(), "yyyy-MM-dd"),data.getId(),fileName);
        // The canonical check stops a file name such as "../../x" from resolving outside baseDir;
        // such a download is skipped without any message.
        if (!isInsideFolder(new File(storePath),new File(baseDir))){
            return;
        }
        // Progress callbacks come at most every 30 ms, and a file that already completed is
        // downloaded again.
        task=new DownloadTask.Builder(url,new File(storePath))
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                // ignore the same task has already completed in the past.
                .setPassIfAlreadyCompleted(false)
                .build();

        // Effectively final copy, so the anonymous listener can capture it.
        String finalStorePath = storePath;
        task.enqueue(new DownloadListener4() {

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
                // Only the first connectStart of a download creates the dialog; later calls reuse it.
                if (progressDialog==null){
                    progressDialog= DialogHelper.showIndeterminateProgressDialog(MaterialDetailActivity.this, "", true)
                            .show();

                }
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {

                //进度最大值,获取下载文件总长度
                totalLength = info.getTotalLength();


            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {

                //计算出已下载的百分比
                float percent = (float) currentOffset / totalLength;
                //更新数值
                progressDialog.getProgressBar().setProgress((int) (percent * 100));


            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskStart(DownloadTask task) {

            }

            // This runs for every EndCause. Only a completed file is opened and its path stored, so
            // the next tap opens the local copy directly.
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, @NonNull Listener4Assist.Listener4Model model) {

                if (cause == EndCause.COMPLETED) {
                    openFile(finalStorePath);
                    // Same key format as the lookup in downloadFile, so the next tap finds this
                    // path.
                    MMKV.defaultMMKV().encode(String.format("%s_%s_%s",Material,data.getId(),data.getFileName()),finalStorePath);
                }

                if (progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Reset so the next download's connectStart creates a fresh dialog.
                progressDialog = null;
            }
        });

    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first. Adding the separator
     * keeps a sibling such as ".../file2" from counting as inside ".../file", and the folder
     * itself does not count. An IOException gives false.
     */
    private static boolean isInsideFolder(File file, File folder){
        try {
            String base=folder.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void openFile(String filePath){
        File file=new File(filePath);
        Uri uri=Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri=FileProvider.getUriForFile(MaterialDetailActivity.this, AppUtils.getAppPackageName() + ".fileprovider",
                    file);
        }

        Intent intent=new Intent();;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the viewer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);

        // The wildcard type leaves it to the system to choose which app can view the file.
        intent.setDataAndType(uri,"*/*");

        startActivity(intent);

    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter=new MaterialDetailAdapter(new ArrayList<>());
        // Inflated with no parent and then added to the adapter as its header.
        View headerView=getLayoutInflater().inflate(R.layout.material_detail_header_layout,null);
        title=headerView.findViewById(R.id.title);
        time=headerView.findViewById(R.id.time);
        content=headerView.findViewById(R.id.content);

        adapter.addHeaderView(headerView);

        // Registers the download button so the child click listener below receives its taps.
        adapter.addChildClickViewIds(R.id.download);
        adapter.setOnItemChildClickListener((quickAdapter,v,position) -> {
            if (v.getId() == R.id.download) {
                // Assumes the tapped item is a MultiTypeItem wrapping MaterialDetailData, which
                // getRemoteData gives only to the type 3 file row.
                downloadFile(((MaterialDetailData) ((MultiTypeItem) quickAdapter.getItem(position)).getData()));
            }
        });
        return adapter;
    }

    @Override
    protected View getLoadView() {
        return null;
    }

    @Override
    protected void getRemoteData() {
        // doFinally ends the refresh indicator on both success and error.
        RetrofitClient.getInstance().create(MallApi.class).materialDetail(id)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    mSwipeRefreshLayout.setRefreshEnd();
                })
                .subscribe(new BaseObserver<BaseResponse<MaterialDetailData>>() {
                    @Override
                    public void onSuccess(BaseResponse<MaterialDetailData> result) {

                        MaterialDetailData data=result.getData();

                        // A null payload becomes an empty object so the header setters still run.
                        if (data==null)data=new MaterialDetailData();
                        title.setText(data.getTitle());
                        // mtime is in seconds: 90 becomes 90000 ms before formatting.
                        time.setText(TimeUtils.millis2String(data.getMtime()*1000l));
                        List<MultiTypeItem> list=new ArrayList<>();
                        // With a file, the content text is set and one type 3 row is shown.
                        // Without one, the content stays unset and each comma-separated image
                        // gives a type 5 row, so "a,b" gives two rows and an empty list gives
                        // none.
                        if (!StringUtils.isEmpty(data.getFile())){
                            content.setText(data.getContent());
                            list.add(new MultiTypeItem(data.getTitle(),3,data));
                            setData(list);
                        }else{
                            if (!StringUtils.isEmpty(data.getImgList())){
                                for (String s:data.getImgList().split(",")){
                                    list.add(new MultiTypeItem(5,s));
                                }
                            }
                            setData(list);
                        }

                    }
                });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_material_detail;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            id =bundle.getInt("ID");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("物料详情");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadFile always builds tasks with pass-if-completed false, so this check passes for
        // any task it created.
        if (task!=null && !task.isPassIfAlreadyCompleted()){
            task.cancel();
        }

        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
