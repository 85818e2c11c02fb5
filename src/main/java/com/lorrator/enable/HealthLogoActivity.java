/*
 * Shows the splash_12 drawable as a full-screen background, then after 3.5 seconds shows a loading
 * toast, starts UnityPlayerActivity and finishes itself so Back does not return here.
 */
package com.lorrator.enable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorrator.R;
import com.lorrator.u3d.UnityPlayerActivity;
import com.android.boot.App;

public class HealthLogoActivity extends App {
    private Handler             mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView logoImage = new ImageView(this);
        logoImage.setBackgroundResource(R.drawable.splash_12);
        setContentView(logoImage);

        // The Handler was created with the activity on the main thread, so the toast and
        // startActivity run on that thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(HealthLogoActivity.this, "正在加载中……", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(HealthLogoActivity.this, UnityPlayerActivity.class);
                HealthLogoActivity.this.startActivity(intent);
                HealthLogoActivity.this.finish();
            }

        }, 3500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending launch, so a screen destroyed within the 3500 ms does not still open
        // the game.
        mHandler.removeCallbacksAndMessages(null);
    }

}
