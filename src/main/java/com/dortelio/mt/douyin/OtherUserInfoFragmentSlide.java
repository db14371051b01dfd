package com.dortelio.mt.douyin;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortelio.mt.R;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.personal.model.PersonalInfo;

/**
 * The profile of another user as a scrolling card, with its sex mark; a tap on the card opens the
 * whole profile. It shows the user of its activity's "userid" extra.
 */
public class OtherUserInfoFragmentSlide extends OtherUserInfoFragment4 {
    ImageView mOtherSex;
    FrameLayout otheruerifo_fragment;
    LinearLayout llOtheruserifoVoice;
    LinearLayout llOtheruserifoVideo;
    NestedScrollView nestedScrollView;

    @Override
    int layout() {
        return R.layout.fragment_other_user_info_slide;
    }

    @Override
    String userid() {
        return getActivity().getIntent().getStringExtra("userid");
    }

    @Override
    void show(PersonalInfo info) {
        super.show(info);
        mOtherSex.setImageResource(sexIcon(info));
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_otheruerifo_clickable) {
            HomeIntentManager.navToOtherUserInfoActivity(getActivity(), userid);
        } else {
            super.onViewClicked(view);
        }
    }
}
