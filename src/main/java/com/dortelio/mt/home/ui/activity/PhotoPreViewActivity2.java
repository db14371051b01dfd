/*
 * Shows a list of image URLs in a swipeable pager, starting at a given index, with an "n/total"
 * counter kept in step with the page. start() packs the urls and position into the intent,
 * getIntentData reads them back under the same keys, and initView builds the pager and counter
 * from them. The back icon closes the screen.
 */
package com.dortelio.mt.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a trend, one a page from the tapped one, with their number and the two
 * evaluation buttons.
 */
public class PhotoPreViewActivity2 extends MichatBaseActivity {
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.tv_pager)
    RoundButton tvPager;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.iv_topaccusationuser)
    ImageView ivTopaccusationuser;
    @BindView(R.id.sb_evaluationno)
    ShineButton sbEvaluationno;
    @BindView(R.id.tv_evaluationno)
    TextView tvEvaluationno;
    @BindView(R.id.layout_evaluationno)
    RelativeLayout layoutEvaluationno;
    @BindView(R.id.sb_evaluationok)
    ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.layout_evaluationok)
    RelativeLayout layoutEvaluationok;
    @BindView(R.id.iv_topmore)
    ImageView ivTopmore;

    /**
     * Both filled by getIntentData; position defaults to 0 when the extra is missing.
     */
    private List<String> urls;
    private int position;

    /**
     * The keys "urls" and "position" must match those read in getIntentData.
     */
    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, PhotoPreViewActivity2.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        urls = getIntent().getStringArrayListExtra("urls");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initView() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Here position is the page index passed in, which shadows the start-index field.
                ImageView image = new ImageView(container.getContext());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide.with(this activity) ties the load to the activity's lifecycle.
                Glide.with(PhotoPreViewActivity2.this).load(urls.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instantiateItem added, so pages scrolled far away don't
                // stay in the container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 2 of 5 URLs shows "3/5".
                tvPager.setText((position + 1) + "/" + urls.size());
            }
        });
        viewPager.setCurrentItem(position);
        // Set directly as well, since the listener may not report the start page; position 0 of 4
        // URLs shows "1/4".
        tvPager.setText((position + 1) + "/" + urls.size());
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
