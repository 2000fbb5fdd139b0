/*
 * Lists a user's QR-code records, lets rows be checked and deletes the checked ones. For the
 * "制作记录" type, setType posts a page-1, 50-row query through OkGo. A code-1 reply with rows is
 * reversed and shown, then passed to onHomeSuccess, which attaches the select-all and delete
 * listeners. Delete requests go through the presenter and return to onHomeSuccess as
 * DeleteAllBean, which reloads the list on success. Row check changes arrive over EventBus as
 * RecordCheckEvent and recompute the header box; onRestart reloads the list.
 */
package com.kq.main.view.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kq.main.R;
import com.kq.main.adapter.MakingAdapter;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.DeleteAllBean;
import com.kq.main.model.bean.RecordCheckEvent;
import com.kq.main.model.bean.RecordMakingBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.csj.TToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordMakingActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView ,View.OnClickListener {


    @BindView(R.id.returns)
    ImageView returns;
    @BindView(R.id.includeTitle)
    TextView includeTitle;
    @BindView(R.id.makingRecy)
    RecyclerView makingRecy;
    @BindView(R.id.notifImage)
    ImageView notifImage;
    @BindView(R.id.selectAll)
    CheckBox selectAll;
    @BindView(R.id.deleteAll)
    TextView deleteAll;
    /**
     * Either "制作记录" or "扫描记录", read in initView; onHomeSuccess and onRestart branch on it.
     */
    private String type;
    /**
     * Comma list of ids sent with a delete; rebuilt from empty on each delete click.
     */
    private String idList ="";
    private MakingAdapter makingAdapter;

    /**
     * Rows shown by the adapter and replaced by each reply's list. The click listeners read this
     * field at click time, so they act on the latest rows.
     */
    private List<RecordMakingBean.DatasBean> makingdatas = new ArrayList<>();
    /**
     * Ids of checked rows, gathered anew on each delete click.
     */
    private List<Integer> deleteList;
    private boolean allChecked;
    @Override
    protected int provideLayoutId() {
        return R.layout.activity_record_making;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading dialog is hidden by a response or an error, and by BaseActivity.onResume,
        // which also closes it for the "扫描记录" type that starts no request.
        showLoadDialog();
        setMakingAdapterinit();
        returns.setOnClickListener(this);
        // Created before setType can start a request, since a reply's delete listener fills it.
        deleteList = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        setType(type);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    //初始化制作记录
    private void setMakingAdapterinit() {
        // The adapter is only created here; it is attached to the list once a reply brings rows.
        makingRecy.setLayoutManager(new LinearLayoutManager(this));
        makingAdapter = new MakingAdapter(this);

    }

    /**
     * A type that matches neither case leaves the title unset and starts no request.
     */
    private void setType(String type) {
        switch (type){
            // The scan type only sets the title and starts no request.
            case "扫描记录":
                includeTitle.setText(R.string.ScanRecord);
                break;
            case "制作记录":
                includeTitle.setText(R.string.RecordMaking);
                //通过okgo请求制作记录
                requestRecordData();
                break;
        }

    }
    //请求二维码记录
    private void requstRecordMaking() {
        Map<String,Object> map =new HashMap<>();
        map.put("page",1);
        map.put("limit",50);
        map.put("rwmaUserid",getLoginUserId());
        mPresenter.home(Api.QRCodeRecord,map,RecordMakingBean.class);

    }
    //通过okgo请求制作记录
    private void requestRecordData() {
        Map<String,String> map =new HashMap<>();
        map.put("page","1");
        map.put("limit","50");
        map.put("rwmaUserid",getLoginUserId()+"");
        OkGo.<String>post("http://www.app.example/fuzhu_web/"+Api.QRCodeRecord).tag(this)
                .params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is hidden before parsing, so it closes even when the body is null or
                // the code is not 1.
                hideLoadDialog();
                if (response.body() != null){
                    Gson gson =new Gson();
                    RecordMakingBean bean = gson.fromJson(response.body(), RecordMakingBean.class);
                    if (bean.getCode()==1){
                        makingdatas = bean.getDatas();
                        if (makingdatas.size()>0){
                            // Reversal is in place and shows the rows in the opposite of server
                            // order, e.g. [a, b, c] becomes [c, b, a].
                            Collections.reverse(makingdatas);
                            makingAdapter.setMakingData(makingdatas);
                            makingRecy.setAdapter(makingAdapter);
                            makingRecy.setVisibility(View.VISIBLE);
                            notifImage.setVisibility(View.GONE);
                            makingAdapter.notifyDataSetChanged();
                            onHomeSuccess(bean);
                        }else {
                            makingRecy.setVisibility(View.GONE);
                            notifImage.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoadDialog();
            }
        });
    }
    @Override
    public void onHomeSuccess(Object data) {
       hideLoadDialog();
        if (data instanceof RecordMakingBean){
            RecordMakingBean makingBean =(RecordMakingBean) data;
            // requestRecordData hands its reply on here too, so select-all and delete are attached
            // on both paths.
            if (makingBean.getResult().equals("success")){
                makingdatas = makingBean.getDatas();
                if (makingdatas.size() !=0){
                    makingAdapter.setMakingData(makingdatas);
                    makingRecy.setAdapter(makingAdapter);
                    notifImage.setVisibility(View.GONE);
                    // The box has already toggled when this runs, so isChecked gives the new
                    // state, which is copied to every row; e.g. checking it with three rows marks
                    // all three.
                    selectAll.setOnClickListener(v->{
                      boolean b =  selectAll.isChecked();
                      selectAll.setChecked(b);
                        for (int i = 0; i <makingdatas.size() ; i++) {
                                makingdatas.get(i).setBooChick(b);
                        }
                        makingAdapter.notifyDataSetChanged();
                        jisuan();
                    });
                    deleteAll.setOnClickListener(v -> {
                        deleteList.clear();
                        this.idList = "";
                        // Only rows whose check flag is set contribute their ids.
                        for (int i = 0; i < makingdatas.size(); i++) {
                            if (makingdatas.get(i).getBooChick()) {
                                deleteList.add(makingdatas.get(i).getId());
                                Log.e("TTTTTT",i+"是真的哦");
                            }

                        }
                        // With nothing checked no request is sent.
                        if (deleteList.size()!=0){
                            for (int i = 0; i <deleteList.size() ; i++) {
                                // The ids build a comma list with a trailing comma, e.g. ids 3 and
                                // 7 give "3,7,". The field is reset on each delete.
                                this.idList = this.idList+String.valueOf(deleteList.get(i))+",";
                            }
                            Map<String,Object> map =new HashMap<>();
                            map.put("idlist",this.idList);
                            // The reply comes back to this method as DeleteAllBean.
                            mPresenter.home(Api.QRCodeDelete,map,DeleteAllBean.class);
                        }

                    });
                }else {
                    makingRecy.setVisibility(View.GONE);
                    notifImage.setVisibility(View.VISIBLE);
                }
            }
        }
        if (data instanceof DeleteAllBean){
            if (((DeleteAllBean) data).getCode() == 1) {
                TToast.show(this, "删除成功");
                // After a successful delete only the making type reloads; the scan type just
                // refreshes the adapter with the rows it already has.
                switch (type) {
                    case "制作记录":
                        requestRecordData();
                        break;

                    case "扫描记录":

                        break;
                }
                makingAdapter.notifyDataSetChanged();

            } else {
                TToast.show(this, "XXXXXXXXXXXXXXXXXXXX");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jieshou(RecordCheckEvent event){
       jisuan();
    }

    /**
     * The header box is checked only when every row is checked; an empty list leaves it checked.
     */
    private void jisuan() {
        allChecked =true;
        for (int i = 0; i < makingdatas.size(); i++) {
            if (!makingdatas.get(i).getBooChick()){
                allChecked =false;
            }
        }
        selectAll.setChecked(allChecked);
    }

    @Override
    public void onHomeFailure(Throwable t) {
        // A null throwable leaves the dialog showing.
        if (t != null){
            hideLoadDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.returns:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so check events posted while the activity is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The making type clears the old rows before reloading, so select-all and delete see no
        // stale rows until the new reply arrives; the scan type does nothing.
        switch (type) {
            case "制作记录":
                makingdatas.clear();
                requestRecordData();
                break;

            case "扫描记录":

                break;
        }
    }
}
