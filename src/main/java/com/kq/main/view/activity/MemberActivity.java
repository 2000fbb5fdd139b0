/*
 * Lets a user pick a video, any file, an audio clip or an image, uploads it as a multipart form
 * with OkGo, and on a "success" reply hands the parsed PathBean to GenerateQRcodeActivity through
 * a sticky EventBus event. initView builds the four grid tiles and asks for storage permission. A
 * tile tap runs setMemberType, which checks storage access and launches a picker with its own
 * request code. onActivityResult turns the picked item into a File and calls postData, which sends
 * it through OkGoFiles and handles the reply; document and audio picks are first copied from their
 * content Uri into files on external storage.
 */
package com.kq.main.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kq.main.R;
import com.kq.main.adapter.MemberAdapter;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.bean.MemberBean;
import com.kq.main.model.bean.PathBean;
import com.kq.main.model.bean.RwmdzBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.CommonObserver;
import com.kq.main.utils.CommonSchedulers;
import com.kq.main.utils.LoadingDialog;
import com.kq.main.utils.RetrofitManager;
import com.kq.main.utils.csj.TToast;
import com.kq.main.view.main.UnScrollGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

public class MemberActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView {

    private MemberAdapter mMemberAdapter;
    @BindView(R.id.memberGridView)
    UnScrollGridView memberGridView;
    @BindView(R.id.includeTitle)
    TextView includeTitle;
    @BindView(R.id.returns)
    ImageView returns;
    /**
     * Last results from the image (10086) and video (10087) pickers; each is replaced on its next
     * result.
     */
    private List<LocalMedia> localMedia;
    private List<LocalMedia> localVideo;
    /**
     * Shows the QR wait message from the start of every handled result until postData's callbacks
     * or a copy failure close it; it is separate from BaseActivity's
     * showLoadDialog/hideLoadDialog, which the image path and postData also use.
     */
    protected LoadingDialog dialogUtil;
    /**
     * Matched in onRequestPermissionsResult to pick out the reply to the request made in initView.
     */
    private int REQUEST_PERMISSION_CODE = 123;//申请权限的requestCode
    /**
     * The timestamp is read once when the activity object is built, so every audio pick in one
     * activity instance is written to the same .mp3 path and replaces the previous copy.
     */
    private final String urlPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/converter/voice/"+ System.currentTimeMillis() + ".mp3";
    /**
     * Target for copies of picks from the any-type file chooser; the name ends in .txt whatever
     * the content, and like urlPath it is fixed per activity instance.
     */
    private final String texturlPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/converter/text/"+ System.currentTimeMillis() + ".txt";

    /**
     * 需要申请的权限数组
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    @Override
    protected int provideLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        returns.setOnClickListener(v -> finish());
        includeTitle.setText("会员");
        setGridViewData();
        dialogUtil = new LoadingDialog(MemberActivity.this, "正在生成二维码请稍后...");
        // Runs on API 22 and above; when write access is missing it requests read and write
        // storage together, and the outcome is only logged, so setMemberType does its own access
        // checks on each tap.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
            int check = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //先判断有没有权限 ，没有就在这里进行权限的申请

            if(check != PackageManager.PERMISSION_GRANTED){
                //没有权限，申请权限。
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,REQUEST_PERMISSION_CODE);

            }
        }

    }
    /**
     * 获取权限结果，返回代码。其中有个grantResults，返回给我们了权限申请的结果 是否成功
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.REQUEST_PERMISSION_CODE){
            //遍历每个申请的权限，把申请的权限与是否申请成功 打印出来
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MemberActivity","申请的权限为："+permissions[i]+",申请结果："+grantResults[i]);
            }

        }
    }
    /**
     * Left empty: uploads on this screen report through OkGo and Retrofit callbacks rather than
     * the presenter.
     */
    @Override
    public void onHomeSuccess(Object bean) {

    }

    @Override
    public void onHomeFailure(Throwable e) {

    }

    //创建数据
    private void setGridViewData() {
        List<MemberBean> list = new ArrayList<>();
        list.add(new MemberBean("视频",R.drawable.video,R.drawable.blackground));
        list.add(new MemberBean("文件",R.drawable.fileimg,R.drawable.fileground));
        list.add(new MemberBean("录音",R.drawable.voice,R.drawable.voiceground));
        list.add(new MemberBean("图片", R.drawable.imageimg, R.drawable.imgground));

        mMemberAdapter = new MemberAdapter(MemberActivity.this,list);
        memberGridView.setAdapter(mMemberAdapter);

        // The switch maps type 1 to the video gallery, 2 to any file, 3 to audio and 4 to images,
        // each with a request code read back in onActivityResult; other values do nothing.
        mMemberAdapter.setMemberOnClick(new MemberAdapter.MemberOnClick() {
            @Override
            public void setMemberType(int type) {
                // On Android 11 and above, without all-files access the tap only opens the system
                // settings page for it and returns, so the user must tap the tile again after
                // granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    if (!Environment.isExternalStorageManager()){
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivity(intent);
                        return;
                    }
                }
                //sd卡是否存在
                boolean isSDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                // No picker opens unless external storage is mounted, since picked documents and
                // audio are copied there before upload.
                if (!isSDCardExist) {
                    TToast.show(MemberActivity.this, "没有SD卡");
                    return;
                }


                switch (type){
                    case 1:
                        PictureSelector.create(MemberActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .compress(true)
                                .forResult(10087);
                        break;
                    case 2:
                        // ACTION_GET_CONTENT with CATEGORY_OPENABLE yields a content Uri that can
                        // be opened as a stream, which readBytes relies on.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");//选择全部文件
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 10088);
                        break;
                    case 3:
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent1.setType("audio/*");//选择音频
                        intent1.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent1, 10089);
                        break;
                    case 4:
                        PictureSelector.create(MemberActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .compress(true)
                                .forResult(10086);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return here before any dialog is shown, so nothing is left open for
        // them.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10086:
                dialogUtil.show();
                // Exactly one non-null item is required, matching the single-selection picker, and
                // the library's type code must be 1 before the file is uploaded from its local
                // path.
                localMedia = PictureSelector.obtainMultipleResult(data);
                // 图片选择结果回调
                if (localMedia != null && localMedia.size() == 1 && localMedia.get(0) != null) {
                    if (PictureMimeType.isPictureType(localMedia.get(0).getPictureType()) == 1){
                        showLoadDialog();
                        File file = new File(localMedia.get(0).getPath());
                        Log.e("TTT", localMedia.get(0).getPath());
                        List<File> picturePath = new ArrayList<>();
                        picturePath.add(file);
                        postData(picturePath);
                    }
                }
                break;
            case 10087:
                dialogUtil.show();
                localVideo = PictureSelector.obtainMultipleResult(data);
                // 视频选择结果回调
                if (localVideo != null && localVideo.size() == 1 && localVideo.get(0) != null) {
                    // Same check as the image branch but with type code 2; this branch does not
                    // also show the base loading dialog.
                    if (PictureMimeType.isPictureType((localVideo.get(0).getPictureType())) == 2){
                        File file = new File(localVideo.get(0).getPath());
                        List<File> picturePath = new ArrayList<>();
                        picturePath.add(file);
                        postData(picturePath);
                    }
                }

                break;
            case 10088:
                dialogUtil.show();
                // readBytes buffers the whole document in memory before byteToFile writes it to
                // texturlPath, so a large file costs its full size in heap; an IOException closes
                // the dialog and shows a retry toast instead of uploading.
                Uri uri = data.getData();
                try {
                    byte[] bytes = readBytes(uri);
                    File file = byteToFile(bytes,texturlPath);
                    //操作文件的步骤
                    List<File> picturePath = new ArrayList<>();
                    picturePath.add(file);
                    postData(picturePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    dialogUtil.close();
                    TToast.show(MemberActivity.this,"生成二维码失败,请重试!");
                }
                break;
            case 10089:
                dialogUtil.show();
                List<File> picturePath = new ArrayList<>();
                Uri uri1 = data.getData();
                try {
                    // Reads and writes in one call, copying to urlPath; on IOException the dialog
                    // is closed and a retry toast is shown.
                    File file = readBytesToFile(uri1,urlPath);
                    //操作文件的步骤
                    picturePath.add(file);
                    postData(picturePath);

                } catch (IOException e) {
                    e.printStackTrace();
                    dialogUtil.close();
                    TToast.show(MemberActivity.this,"生成二维码失败,请重试!");
                }
                break;
        }
    }

    /**
     * The reply body is parsed as JSON into PathBean, and only a message of exactly "success"
     * posts the sticky event and opens GenerateQRcodeActivity; any other message shows a failure
     * toast.
     */
    public void postData(List<File> picturePath) {
        OkGoFiles(this,picturePath,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideLoadDialog();
                Gson gson = new Gson();
                PathBean pathBean = gson.fromJson(response.body(), PathBean.class);
                if (pathBean.getMessage().equals("success")){
                    dialogUtil.close();
                    // Posted sticky so the QR screen started on the next line still receives the
                    // PathBean when it subscribes after the post.
                    EventBus.getDefault().postSticky(new RwmdzBean(pathBean));
                    BaseUtils.start(MemberActivity.this, GenerateQRcodeActivity.class);
                }else {
                    dialogUtil.close();
                    TToast.show(MemberActivity.this,"请求失败");
                }
            }

            // Errors close both dialogs before the toast, then log the exception carried by the
            // response.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                    dialogUtil.close();
                    hideLoadDialog();
                    TToast.show(MemberActivity.this,"生成二维码失败,请重试!");
                Log.e("AAA", response.getException().toString());
            }
        });
    }

    /**
     * Builds one POST with fixed form fields (template name, empty text, a date number of 0) plus
     * the logged-in user id, and attaches every file under the same "upfile" field; the context
     * serves as the OkGo request tag, and results arrive asynchronously through commonCallback.
     */
    public void OkGoFiles(Context mContext, List<File> picturePath, StringCallback commonCallback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("bgImgFileName","默认模板");
        params.put("txtStr","");
        params.put("rwmaUserid",String.valueOf(getLoginUserId()));
        params.put("rwmDateNumber",String.valueOf(0));
        PostRequest<String> request = OkGo.<String>post("http://www.upload-host.example/fuzhu_web/image/image.action")
                .tag(mContext)
                .params(params)
                .addFileParams("upfile", picturePath);
        request.execute(commonCallback);
    }

    /**
     * Copies the content behind uri into a file at path and returns it; the stream is read fully
     * into memory in 1024-byte chunks before anything is written, and an existing file at path is
     * overwritten.
     */
    public File readBytesToFile(Uri uri,String path) throws IOException {
        InputStream inputStream = this.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            //截取当次缓冲区中的数据
            byteArrayOutputStream.write(buf, 0, len);
        }
        inputStream.close();

        //将路径放在可见目录中
        File file = new File(path);


        //判断是否有表示,没有则创建表示如果file.mkdirs()是用于创建多级文件夹,file.mkdir()是创建一级文件夹
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            return file;
        }
    }
    /**
     * Retrofit upload of prepared multipart parts and form fields; a "success" PathBean posts the
     * same sticky RwmdzBean and opens GenerateQRcodeActivity, while any other message or an error
     * hides the loading dialog and shows a failure toast. It uses only the base loading dialog,
     * not dialogUtil.
     */
    private void requstMultipartBody(List<MultipartBody.Part> parts, Map<String,Object> params){

        showLoadDialog();
        RetrofitManager
                .getInstance()
                .create()
                .fileUpload(parts,params)
                .compose(CommonSchedulers.io2main())
                .subscribe(new CommonObserver<PathBean>() {
                    @Override
                    public void onNext(PathBean pathBean) {
                        if (pathBean.getMessage().equals("success")){
                            hideLoadDialog();
                            EventBus.getDefault().postSticky(new RwmdzBean(pathBean));
                            BaseUtils.start(MemberActivity.this, GenerateQRcodeActivity.class);
                        }else {
                            hideLoadDialog();
                            TToast.show(MemberActivity.this,"请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null){
                            hideLoadDialog();
                            TToast.show(MemberActivity.this,"请求失败");
                        }
                    }
                });
    }
    /**
     * read returns -1 at end of stream, and each write copies only the len bytes actually filled,
     * so an empty source yields an empty array.
     */
    public byte[] readBytes(Uri uri) throws IOException {
        InputStream inputStream = this.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buf = new byte[1024];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            //截取当次缓冲区中的数据
            byteArrayOutputStream.write(buf, 0, len);
        }
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Writes buf to path after creating missing parent directories and returns the File; an
     * existing file there is replaced.
     */
    public File byteToFile(byte[] buf,String path) throws IOException {
        //将路径放在可见目录中
        File file = new File(path);


        //判断是否有表示,没有则创建表示如果file.mkdirs()是用于创建多级文件夹,file.mkdir()是创建一级文件夹
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(buf);
            return file;
        }
    }
}
