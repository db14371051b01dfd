/*
 * Shows another user's profile by hosting a fragment: initView reads the "userid" string and the
 * "otheruserinfo" parcelable from the launching Intent, passes both to
 * OtherUserInfoFragment4.getInstance, and adds that fragment into frame_layout. The fragment is
 * kept in a field so activity results can be passed on to it.
 */
package com.dortelio.mt.douyin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;

public class OtherUserInfoActivity extends MichatBaseActivity{

    private OtherUserInfoFragment4 infoFragment;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_info_test;
    }

    @Override
    protected void initView() {
        super.initView();

        // Either extra may be absent from the Intent, in which case null is what reaches
        // getInstance.
        String userid = getIntent().getStringExtra("userid");
        OtherUserInfoReqParam infoReqparam = getIntent().getParcelableExtra("otheruserinfo");
        infoFragment = OtherUserInfoFragment4.getInstance(userid,infoReqparam);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_layout, infoFragment)
                .commit();

        ImageView ivBack = findViewById(R.id.back_imageview);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // infoFragment is assigned only in initView, so this check skips forwarding if a result
        // arrives before that has run.
        if (infoFragment != null)
            infoFragment.onActivityResult(requestCode, resultCode, data);
    }

}
