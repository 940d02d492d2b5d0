/*
 * Launch screen that first asks for coarse location permission and then, whatever the answer,
 * checks whether the GPS provider is on. If GPS is off, a non-cancelable dialog either sends the
 * user to location settings or skips. Both of those paths, and the return from settings, reach
 * initialise. After 200 ms, initialise opens GuideActivity on the first launch and MainActivity on
 * later launches, using a flag kept in the "splash" preferences file.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {

    public static final String TAG = "MMM";
    private SPUtils mSp;
    /**
     * Read once in onCreate from the "splash" file, defaulting to true when no value has been
     * stored yet.
     */
    private boolean isFirst;
    private Intent intent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are applied to the window before super.onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mSp = new SPUtils(this, "splash");
        isFirst = mSp.getBoolean("isFirst", true);
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both the granted and the denied result go on to initGPS; a denial only adds a toast.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Boolean aBoolean = (Boolean) o;
                        if (!aBoolean){
                            initGPS();
                            ToastUtils.showShortToast(getApplicationContext(),"请在设置中给予定位权限,否则无法使用地图导航");
                        }else {
                            initGPS();
                        }
                    }
                });
    }

    private void initialise(){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                /**
                 * 当用户第一次进入时，为true，并跳转至介绍页面
                 * 当用户第二次进入时，为false，直接跳转至主页面
                 */
                if(isFirst){
                    // Written before navigating, so the next launch reads false and goes straight
                    // to MainActivity.
                    mSp.putBoolean("isFirst", false);
                    intent = new Intent(SplashActivity.this, GuideActivity.class);
                }else{
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                }
                startActivity(intent);
                // finish removes the splash screen, so Back from the next screen does not return
                // here.
                finish();
            }

        }, 200);
    }

    /**
     * 检测GPS是否打开
     */
    private void initGPS() {
        boolean gps;
        LocationManager mgr = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        gps = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(!gps){
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("请打开GPS");

                // The dialog cannot be cancelled, so the only ways out are the two buttons, and
                // each of them leads to initialise.
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 0 is the value onActivityResult matches to
                                // continue, whatever the user changed in settings.
                                startActivityForResult(intent, 0);
                            }
                        });
                dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        initialise();
                    }
                });
                dialog.show();
            }else {
                initialise();
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 0 continues to initialise, even if GPS is still off.
        if (requestCode == 0){
            initialise();
        }
        // Only a result code of 999 that carries data shows its "ScanResult" string as a toast.
        if (data != null && resultCode == 999){
            Log.e(TAG, "onActivityReenter: ");
            String result = data.getStringExtra("ScanResult");
            Toast.makeText(SplashActivity.this, result, Toast.LENGTH_SHORT).show();
            Log.e(TAG, "onActivityReenter: "+result);
        }
    }
}
