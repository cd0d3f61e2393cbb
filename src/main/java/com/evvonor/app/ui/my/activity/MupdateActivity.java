/*
 * Update screen titled 版本更新 that does no setup of its own. Tapping the update button reads the
 * wapUrl field from the JSON in the "result" intent extra and opens it in whichever app handles
 * ACTION_VIEW.
 */
package com.evvonor.app.ui.my.activity;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells about a new version; the button opens the config's wapUrl in the browser.
 */
public class MupdateActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_mupdate;
    }

    @Override
    protected String getTitleStrText() {
        return "版本更新";
    }

    @Override
    protected void initEventAndData() {
    }

    @OnClick(R.id.btn_update)
    public void doClick() {
        try {
            String wapUrl = new JSONObject(getIntent().getStringExtra("result")).getString("wapUrl");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wapUrl)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
