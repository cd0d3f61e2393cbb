/*
 * initEventAndData reads the "title" extra into the title field and sets the toolbar text. It asks
 * getJsonFileName which asset to load, has getJson read it, and maps each object to a DuanlianBean
 * for JianshenVideoAdapter. Playback runs through the Jzvd player: back presses go to it first,
 * and all videos are released when the activity pauses.
 */
package com.evvonor.app.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.muddzdev.styleabletoast.StyleableToast;
import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.model.bean.local.DuanlianBean;
import com.evvonor.app.ui.main.adapter.JianshenVideoAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists exercise videos for the body part named by the "title" extra, loaded from the JSON asset
 * that getJsonFileName picks for it.
 */
public class JianshenkuActivity extends SimpleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.activity_jianshenku;
    }



    private String title;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //根据app主题对應修改状态栏颜色
        ImmersionBar.with(this).titleBar(mToolbar, true).transparentBar().statusBarDarkFont(true).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        //设置toolbar的背景颜色
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        //修改返回按钮插图
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        title=getIntent().getStringExtra("title");
        // An empty title leaves the toolbar title blank, while getJsonFileName still falls back to
        // the head file.
        tvTitle.setText(TextUtils.isEmpty(title)?"":"锻炼"+title+"视频集");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        JianshenVideoAdapter myDuanlianAdapter = new JianshenVideoAdapter(R.layout.adapter_jianshenvideo);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(myDuanlianAdapter);
        // For a title that matches none of the six body parts, getJsonFileName returns an empty
        // name. Opening that asset fails, and the list ends up empty after a toast.
        String json=getJson(mContext,getJsonFileName(title));
        // setNewData runs after the try block, so when an entry lacks "title" or "coverImg" and
        // getString throws, the entries parsed before it are still shown. A missing "videoPath"
        // only yields an empty string.
        List<DuanlianBean> duanlianBeans=new ArrayList<>();
        try {
            JSONArray  jsonArray= new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                String videoTitle=jsonObject.getString("title");
                String coverImg=jsonObject.getString("coverImg");
                String videoPath=jsonObject.optString("videoPath");
                DuanlianBean duanlianBean=new DuanlianBean();
                duanlianBean.setTitle(videoTitle);
                duanlianBean.setCoverImg(coverImg);
                duanlianBean.setVideoPath(videoPath);
                duanlianBeans.add(duanlianBean);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        myDuanlianAdapter.setNewData(duanlianBeans);
    }
    /**
     * Maps a Chinese body-part name to its asset file, e.g. "肩部" → "shoulderSport.json". Null or
     * empty input returns the head file early, because switching on a null string would throw. Any
     * other unmatched name keeps the initial empty string.
     */
    public String getJsonFileName(String type){
        String res="";
        if(TextUtils.isEmpty(type)){
            return "heardSport.json";
        }
        switch (type){
            case "头部":
                res="heardSport.json";
                break;
            case "手部":
                res="handSport.json";
                break;
            case "肩部":
                res="shoulderSport.json";
                break;
            case "腹部":
                res="fubuSport.json";
                break;
            case "腿部":
                res="legSport.json";
                break;
            case "臀部":
                res="hipSport.json";
                break;
        }
        return res;
    }

    /**
     * Joins the asset's lines with no separator. On an IOException it shows a toast with the
     * message and returns the partial or empty text, which the JSONArray constructor then rejects.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(

                    assetManager.open(fileName)))) {

            String line;

            while ((line = bf.readLine()) != null) {

                stringBuilder.append(line);

            }
        } catch (IOException e) {
            e.printStackTrace();
            StyleableToast.makeText(mContext, "IOException"+e.getMessage(), Toast.LENGTH_SHORT, R.style.mytoast).show();
        }

        return stringBuilder.toString();

    }
    @Override
    public void onBackPressedSupport() {
        // When the player consumes the back press, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback whenever the screen leaves the
        // foreground, not only when the activity finishes.
        Jzvd.releaseAllVideos();
    }
}
