/*
 * Shows one page of the short-video list as full-screen pages that snap one at a time. initData
 * loads the page named in the intent and finds the video the user tapped. It then scrolls there
 * and marks that video to play. play keeps one video flagged through the isGirlPlay field and the
 * playing index, and it moves the greeting animation to the page on screen. The adapter calls back
 * here for gifts, praise, going back and greetings.
 */
package com.dortelio.mt.douyin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.douyin.adapter.SVFragmentAdapter;
import com.dortelio.mt.douyin.entity.SVList;
import com.dortelio.mt.douyin.entity.SvGirlList;
import com.dortelio.mt.douyin.view.BarrageView;
import com.dortelio.mt.home.ui.fragment.ChoosePraiseCountDialog;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.ToastUtil;

import java.util.List;

/**
 * The videos of one page of the short-video list, a screen each, paged upwards; it opens on the
 * video tapped, and the video on screen plays.
 */
public class ShortVideoGirlActivity extends MichatBaseActivity implements SVFragmentAdapter.SendGiftLisener {
    RecyclerView recyclerView;
    SVFragmentAdapter adapter;
    /**
     * -1 means nothing plays yet; afterwards it holds the adapter position whose item has
     * isGirlPlay set.
     */
    private int playing = -1;
    /**
     * The animation view of the playing page; it is kept so it can be stopped when another page
     * plays or the activity is destroyed.
     */
    private BarrageView barrage;

    /** position is the video's place in page page of the list, userId its user. */
    public static void start(Activity activity, String position, String userId, int page) {
        Intent intent = new Intent(activity, ShortVideoGirlActivity.class);
        // Stored as a string and parsed in initData, so a non-numeric value makes Integer.parseInt
        // throw there.
        intent.putExtra("position", position);
        intent.putExtra("userid", userId);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_short_video_girl;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rc);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Makes each fling settle on exactly one page, so the first completely visible item is the
        // page on screen.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new SVFragmentAdapter(R.layout.item_short_video, "girl", this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs only once scrolling has stopped; when no item is completely visible the
                    // position is -1, and play ignores it.
                    play(manager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing page extra falls back to page 1.
        UserService.getInstance().getSVGirlList(getIntent().getIntExtra("page", 1), new ReqCallback<SvGirlList>() {
            @Override
            public void onSuccess(SvGirlList data) {
                List<SVList.DataBean> list = data.getData().getList();
                String userid = getIntent().getStringExtra("userid");
                int position = Integer.parseInt(getIntent().getStringExtra("position"));
                // The list may have changed since it was shown; then the video is found by its user.
                if (position >= list.size() || !list.get(position).userid.equals(userid)) {
                    // Scans from the end, so the last video of that user wins. If nothing matches,
                    // the position stays as given. For example, with 5 videos and position "7", a
                    // match at index 2 gives 2, and no match gives 7, which the clamp below turns
                    // into 4.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).userid.equals(userid)) {
                            position = i;
                            break;
                        }
                    }
                }
                // The data must be set before scrolling and play, because play reads items by
                // position.
                adapter.setNewData(list);
                // An empty list gives min(position, -1) = -1, so nothing is scrolled or played.
                position = Math.min(position, list.size() - 1);
                if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                    play(position);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * Flags the video at position to play, and the one that played to stop; once the pages are
     * bound again, the greetings of the playing page run and those of the stopped one end.
     */
    private void play(int position) {
        // Ignores -1 and the page already playing, so the same page is not rebound again.
        if (position < 0 || position == playing) {
            return;
        }
        if (playing >= 0) {
            // Clears the old flag first, so at most one item has isGirlPlay set at a time.
            adapter.getItem(playing).isGirlPlay = false;
            adapter.notifyItemChanged(playing);
        }
        adapter.getItem(position).isGirlPlay = true;
        adapter.notifyItemChanged(position);
        playing = position;
        // Posted so that the scroll and rebind have happened before the view holder is looked up;
        // if the page is still not laid out, the lookup gives null and no animation starts.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (barrage != null) {
                    barrage.endAnimator();
                }
                RecyclerView.ViewHolder page = recyclerView.findViewHolderForAdapterPosition(playing);
                barrage = page == null ? null : page.itemView.findViewById(R.id.barrage_view);
                if (barrage != null) {
                    barrage.startAnimator();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the running animation before the activity goes away.
        if (barrage != null) {
            barrage.endAnimator();
        }
        super.onDestroy();
    }

    @Override
    public void sendGift(String userid) {
        ChoosePraiseCountDialog.chooseGift(this, userid);
    }

    @Override
    public void sendPraise(String userid, SVList.DataBean.GiftBean gift, String videoId, final TextView tvCount, final TextView tvTotalCount) {
        UserService.getInstance().sendSVPraise(videoId, new ReqCallback<SVList.DataBean>() {
            @Override
            public void onSuccess(SVList.DataBean video) {
                // Copies the new counts into every item with the same id, so they survive when the
                // page is rebound.
                for (SVList.DataBean item : adapter.getData()) {
                    if (item.id.equals(video.id)) {
                        item.praise_xhn = video.praise_xhn;
                        item.total_video_praise = video.total_video_praise;
                        item.total_video_praise_xhn = video.total_video_praise_xhn;
                    }
                }
                tvCount.setText(video.praise_xhn);
                ((TextView) ((View) tvCount.getParent()).findViewById(R.id.tv_love_count)).setText(video.total_video_praise_xhn);
                // Shows the fixed prefix followed by the total praise count.
                tvTotalCount.setText("已获得" + video.total_video_praise);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void accosted(String videoId, String other_id) {
        // Reuses the profile fragment's callback, which shows the backend's answer or its refusal
        // as a toast.
        UserService.getInstance().accostSV(videoId, OtherUserInfoFragment4.toast());
    }
}
