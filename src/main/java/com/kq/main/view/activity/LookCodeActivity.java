/*
 * Shows a full-screen image whose URL comes from the "rwmdz" intent extra, loaded with Glide, and
 * closes on tap. There is no presenter; a tap on the image, or any touch that reaches the
 * activity, finishes it.
 */
package com.kq.main.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.kq.main.R;
import com.kq.main.base.BaseActivity;
import com.kq.main.base.BasePresenter;

public class LookCodeActivity extends BaseActivity {

    @BindView(R.id.showCode)
    ImageView showCodeImage;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_look_code;
    }

    @Override
    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();

        String rwmdz = getIntent().getStringExtra("rwmdz");

        // With no extra, the image view is left empty and the screen can still be closed.
        if (rwmdz != null) {
            Glide.with(this).load(rwmdz).into(showCodeImage);
        }

        showCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishes on the first touch event of any kind, including the initial press.
        finish();
        return super.onTouchEvent(event);
    }
}
