/*
 * Routes the user on launch and, on a first run, shows a swipeable guide before login. onCreate
 * sends logged-in users to the main screen and users whose guide flag is already set to login;
 * only the remaining case inflates the pager and asks for storage permissions. The inner adapter
 * gives each image its own page, and tapping the last image opens login and finishes this
 * activity.
 */
package com.zalronix.physician.main.start;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalronix.physician.MainActivity;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.main.login.LoginActivity;

public class ZYGuideActivity extends AppCompatActivity {
    /**
     * The number of entries sets the page count, and the entry at the last index, here 3, is the
     * only page whose tap leads to login.
     */
    private int[] guideImages = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four};
    private ViewPager viewPager;

    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int PERMISSION_REQUEST_CODE = 1;

    public void requestStoragePermission(Activity activity) {
        try {
            // Only the write permission is checked, but when it is missing both read and write are
            // requested together under request code 1.
            int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) { // 如果没有写sd卡权限
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            // Any exception during the check or the request is printed and swallowed, so onCreate
            // carries on.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isGuided = AppPrefs.isGuideInit(ZYGuideActivity.this, false);

        // The login check comes before the guide check, so a logged-in user never sees the login
        // screen or the guide.
        if (AppPrefs.isLoggedIn()) {
            Intent intent = new Intent(ZYGuideActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        } else if (isGuided) {
            Intent intent = new Intent(ZYGuideActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // This is reached only on the first-run path; both redirects return before any layout is
        // set.
        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.welcome_viewpager);
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(ZYGuideActivity.this);
        viewPager.setAdapter(guidePagerAdapter);

        //获取读写权限
        requestStoragePermission(ZYGuideActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Each page is keyed by its own inflated view, which the identity check in isViewFromObject
     * depends on.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public GuidePagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and is added to the container explicitly
            // below.
            View view = inflater.inflate(R.layout.guide_item_layout, null);
            ImageView imageView = view.findViewById(R.id.guide_imageview);
            imageView.setImageResource(guideImages[position]);
            // Only the final page gets a click listener; the earlier pages are just swiped past.
            if (position == guideImages.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ZYGuideActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This is true only for the same instance, because instantiateItem returns the page
            // view itself as its key.
            return view == object;
        }
    }
}
