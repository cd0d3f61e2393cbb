/*
 * Decides where the app goes at launch. It reads one remote record through a LeanCloud query, then
 * opens an update screen, opens a web page, or takes the regular entry path. The regular path,
 * intentToMainActivityOrShowdialog, shows the agreement dialog until the user has accepted it.
 * After that it makes sure a stored user exists, opens MainActivity and leaves this screen. A
 * failed query, an empty result field or JSON that cannot be parsed all fall back to that regular
 * path. The activity also listens for the app coming back from the background and runs the query
 * again when it does.
 */
package com.evvonor.app.ui.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.gyf.immersionbar.ImmersionBar;
import com.muddzdev.styleabletoast.StyleableToast;
import com.evvonor.app.R;
import com.evvonor.app.app.App;
import com.evvonor.app.app.ForegroundCallbacks;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.model.bean.response.UserInfoResponBean;
import com.evvonor.app.model.dp.RealmHelper;
import com.evvonor.app.model.prefs.ImplPreferencesHelper;
import com.evvonor.app.ui.my.activity.MupdateActivity;
import com.evvonor.app.utils.PermissionUtil;
import com.evvonor.app.utils.StartActivityUtil;
import com.evvonor.app.web.MyWebviewActivity;
import com.evvonor.app.widget.dialog.XieyiDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class WelcomeActivity extends SimpleActivity implements ForegroundCallbacks.Listener{

    /**
     * Set to true the first time the app goes to the background and never cleared afterwards, so
     * every later return to the foreground re-runs queryLc.
     */
    private boolean isBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initEventAndData() {
        // The registration is undone in onDestroy; without that step, foreground changes would
        // keep reaching this screen after it is gone.
        ForegroundCallbacks.get(this).addListener(this);
        finishAnim = false;
        isBack = false;
        queryLc();
    }

    @Override
    public void onBecameForeground() {
        if(isBack){
            queryLc();
        }
    }

    @Override
    public void onBecameBackground() {
        isBack = true;
    }

    public void queryLc() {
        // getInBackground fetches one record by its id. onNext receives the record, and onError
        // covers a failed fetch, so launch always continues down some path.
        new LCQuery<LCObject>("trx111").getInBackground("62738afda3842e3a5c335ea6").subscribe(new Observer<LCObject>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(LCObject lcObject) {
                String result = lcObject.getString("result");
                // A missing or empty result field means there is nothing special to do, so the
                // normal entry path runs.
                if(TextUtils.isEmpty(result)){
                    intentToMainActivityOrShowdialog();
                }else{
                    showResponse(result);
                }
            }

            public void onError(Throwable throwable) {
                intentToMainActivityOrShowdialog();
            }

            public void onComplete() {
            }
        });
    }


    /**
     * Keys that are absent keep their default of "0", so a response such as {} or {"isWap":"0"}
     * ends in the normal path.
     */
    private void showResponse(final String response) {
        try{
            JSONObject jsonObject=new JSONObject(response);
            String isUpdate="0";
            String isWap="0";
            if(jsonObject.has("isUpdate")){
                isUpdate=jsonObject.getString("isUpdate");
            }
            if(jsonObject.has("isWap")){
                isWap=jsonObject.getString("isWap");
            }
            // An update takes precedence, so with isUpdate "1" the web keys are ignored. The raw
            // response is handed to MupdateActivity under "result", and this screen finishes only
            // after the permission is granted.
            if("1".equals(isUpdate)){
                PermissionUtil.requestPermissionForActivity(mContext, new PermissionUtil.IPermissionListener() {
                    @Override
                    public void permissionGranted() {
                        Intent intent=new Intent(mContext, MupdateActivity.class);
                        intent.putExtra("result",response);
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void permissionDenied() {
                        StyleableToast.makeText(mContext,"请设置存储权限", R.style.mytoast).show();
                        // Denying the storage permission does not block launch; after the toast
                        // the user continues through the normal path.
                        intentToMainActivityOrShowdialog();
                    }
                },  "请设置存储权限", PermissionUtil.scan_permissions);
            }else{
                // isWap "1" opens wapUrl in the app's own web view, and "2" hands it to another
                // app through ACTION_VIEW. Either value without a wapUrl key falls through to the
                // normal path. In both web branches this screen stays open and does no further
                // navigation.
                if("1".equals(isWap)&&jsonObject.has("wapUrl")){ //1应用内webview
                    Intent intent=new Intent(mContext, MyWebviewActivity.class);
                    intent.putExtra("url",jsonObject.getString("wapUrl"));
                    startActivity(intent);
                }else if("2".equals(isWap)&&jsonObject.has("wapUrl")){//2跳转浏览器
                    Intent intent=new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(jsonObject.getString("wapUrl")));
                    startActivity(intent);
                }else{//其他正常逻辑
                    intentToMainActivityOrShowdialog();
                }
            }
        } catch (Exception e) {
            // The catch covers JSON parse errors and also runtime failures from startActivity,
            // such as no app being able to handle the view intent, and in each case launch
            // continues through the normal path.
            intentToMainActivityOrShowdialog();
            e.printStackTrace();
        }
    }
    public void jumpToMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        onBackPressedSupport();
    }

    /**
     * onYes stores the acceptance before moving on, and that stored flag lets later launches skip
     * this dialog. onNo exits the app.
     */
    public void showAccep() {
        XieyiDialog xieyiDialog=new XieyiDialog(mContext, new XieyiDialog.ClockResult() {
            @Override
            public void onNo() {
                App.getInstance().exitApp();
            }
            @Override
            public void onYes() {
                try{
                    App.getAppComponent().preferencesHelper().setIsAccepAgreement(true);
                    getPermission();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onLookxieyi(int i) {
                // Argument 2 opens the hosted privacy policy; any other value opens the agreement
                // page bundled in assets.
                if(i==2){
                    new StartActivityUtil(mContext, MyWebviewActivity.class).putExtra("url","https://privacy.example/policy").putExtra("weburl_title","隐私政策").startActivity(true);
                }else{
                    new StartActivityUtil(mContext, MyWebviewActivity.class).putExtra("url","file:///android_asset/Agreement.html").putExtra("weburl_title","用户协议").startActivity(true);
                }

            }
        });
        xieyiDialog.show();
        // Consuming the back key stops the dialog from being dismissed by back, so the user has to
        // make an explicit choice.
        xieyiDialog.setOnKeyListener(new  DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }
    public void getPermission(){
        toGuideOrMain();
    }
    /**
     * Looks up the user saved under the stored token. With no token, an empty bean stands in and
     * fails the check below in the same way as a missing record.
     */
    public void toGuideOrMain(){
        try{
            ImplPreferencesHelper implPreferencesHelper = App.getAppComponent().preferencesHelper();
            RealmHelper realmHelper=App.getAppComponent().realmHelper();
            String phone=implPreferencesHelper.getToken();
            UserInfoResponBean userInfoResponBean=new UserInfoResponBean();
            if(!TextUtils.isEmpty(phone)){
                userInfoResponBean=realmHelper.getUserInfoByMobile(phone);
            }
            // A null lookup result, or a record without a mobile or a password, leads to a default
            // user being inserted before navigation.
            if(userInfoResponBean==null||TextUtils.isEmpty(userInfoResponBean.getMobile())|| TextUtils.isEmpty(userInfoResponBean.getPassword())){ //如果默认用户为空 生成一个用户
                UserInfoResponBean defaultUser=new UserInfoResponBean();
                defaultUser.setMobile("18888888888");
                defaultUser.setPassword("123456");
                realmHelper.insertUserInfoResponBean(defaultUser);
            }
            // If any earlier step throws, navigation is skipped entirely and the welcome screen
            // stays on display.
            intentToMainActivity();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).fullScreen(true).
                transparentNavigationBar().init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ForegroundCallbacks.get(this).removeListener(this);
    }

    /**
     * Opens MainActivity and then calls onBackPressedSupport so this welcome screen is left
     * behind.
     */
    private void intentToMainActivity() {
        new StartActivityUtil(mContext, MainActivity.class).startActivity(false);
        onBackPressedSupport();
    }
    /**
     * This is the shared fallback for every outcome that is not special. The stored acceptance
     * flag decides between showing the agreement dialog and going straight on.
     */
    private void intentToMainActivityOrShowdialog(){
        if(App.getAppComponent().preferencesHelper().getIsAccepAgreement()){
            getPermission();
        }else{
            showAccep();
        }
    }
}
