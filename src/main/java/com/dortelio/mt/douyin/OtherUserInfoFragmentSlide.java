/*
 * Reuses the parent's profile flow with a card-style layout. It reads the user id from the hosting
 * activity's intent instead of the fragment arguments. It also sets a separate sex image, and a
 * tap on the card opens the full profile while all other clicks go to the parent's handler.
 */
package com.dortelio.mt.douyin;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortelio.mt.R;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.personal.model.PersonalInfo;

/**
 * The profile of another user as a scrolling card, with its sex mark; a tap on the card opens the
 * whole profile. It shows the user of its activity's "userid" extra.
 */
public class OtherUserInfoFragmentSlide extends OtherUserInfoFragment4 {
    @BindView(R.id.otheruerifo_sex)
    ImageView mOtherSex;
    @BindView(R.id.otheruerifo_fragment)
    FrameLayout otheruerifo_fragment;
    @BindView(R.id.ll_otheruerifo_voice)
    LinearLayout llOtheruserifoVoice;
    @BindView(R.id.ll_otheruerifo_video)
    LinearLayout llOtheruserifoVideo;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * The parent's onCreateView inflates and binds whatever layout this returns.
     */
    @Override
    int layout() {
        return R.layout.fragment_other_user_info_slide;
    }

    /**
     * Because this overrides userid(), any argument passed through getInstance is ignored here; a
     * missing extra leaves userid null.
     */
    @Override
    String userid() {
        return getActivity().getIntent().getStringExtra("userid");
    }

    /**
     * The parent sets the name, id and marks first; this adds the same sex icon that the parent
     * places beside the nickname.
     */
    @Override
    void show(PersonalInfo info) {
        super.show(info);
        mOtherSex.setImageResource(sexIcon(info));
    }

    @OnClick({R.id.otheruerifo_follow, R.id.otheruerifo_concubinage,
            R.id.otheruerifo_concubinage_text, R.id.otheruerifo_gift, R.id.otheruerifo_gift_text,
            R.id.otheruerifo_message, R.id.otheruerifo_message_text, R.id.otheruerifo_voice,
            R.id.otheruerifo_voice_text, R.id.otheruerifo_video, R.id.otheruerifo_video_text,
            R.id.ll_otheruerifo_clickable, R.id.iv_more})
    @Override
    public void onViewClicked(View view) {
        // Only the card id is handled here; every other id, including the back button's absence
        // from this list, is left to the parent's switch.
        if (view.getId() == R.id.ll_otheruerifo_clickable) {
            HomeIntentManager.navToOtherUserInfoActivity(getActivity(), userid);
        } else {
            super.onViewClicked(view);
        }
    }
}
