/*
 * Lock screen for the package named in the PACK_NAME extra, or on first run the screen that
 * records the first pattern. onCreate stores itself in the static instance, binds Service1 for a
 * LockService interface (starting it when the lock is enabled) and picks a PIN or pattern
 * fragment. On later runs it adds a banner ad, and it starts the camera service when that setting
 * allows. Public methods describe the locked app, ask the service to stop locking it and request a
 * photo. onDestroy releases the ad, the binding and the static reference.
 */
package com.dev.devlock.view;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dev.devlock.LockService;
import com.dev.devlock.R;
import com.dev.devlock.modul.AppInfo;
import com.dev.devlock.server.PeeperService;
import com.dev.devlock.server.Service1;
import com.dev.devlock.utils.AppUtils;
import com.dev.devlock.utils.LockUtils;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.frag.PatternFragment;
import com.dev.devlock.view.frag.PinFragment;

import nb.isc.vwf;

import org.json.JSONObject;

public class LockActivity extends BaseActivity {
  /**
   * Extra naming the locked app's package. When it is absent, the screen stands for this app
   * itself.
   */
  public static final String PACK_NAME = "pack_name";
  public static final String NullCode = "1";

  private String mPackName;

  @BindView(R.id.main_view)
  ViewGroup mRootView;
  @BindView(R.id.banner)
  RelativeLayout banner;
  private LockService mService;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lock);
    setTitle("");
    // Lets CheckPasswordActivity finish this screen after a reset. onDestroy clears it only if it
    // still points here.
    instance = this;
    mPackName = getIntent().getStringExtra(PACK_NAME);

    // The service is always bound with BIND_AUTO_CREATE so mService can be filled. It is started
    // only when the lock is enabled, which lets it outlive the unbind in onDestroy.
    Intent intent = new Intent(this, Service1.class);
    if (PreferceUtils.isEnable(this)) {
      startService(intent);
    }
    bindService(intent, mConnection, BIND_AUTO_CREATE);

    // On first run a new pattern is created (mode Set, as SetPatternActivity uses). Otherwise the
    // saved lock mode picks PIN or pattern entry.
    if (PreferceUtils.isFirst(this)) {
      switchFragment(PatternFragment.newinstance(PatternFragment.Set));
    } else {

      // Kills the locked app's background processes. This needs the KILL_BACKGROUND_PROCESSES
      // permission and only runs on non-first runs.
      if (mPackName != null) {
        ActivityManager activityManager =
            (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(mPackName);
      }

      // Mode 0 shows PIN entry. Any other value shows the pattern fragment in NoSet mode instead
      // of Set.
      if (PreferceUtils.getLockMode(this) == 0) {
        switchFragment(new PinFragment());
      } else {
        switchFragment(PatternFragment.newinstance(PatternFragment.NoSet));
      }
    }

    // No ad is set up on the first-run screen, so adView stays null then.
    if (!PreferceUtils.isFirst(this)) {
      initAdView();
    }
    // 是否打开防偷袭功能
    checkCameraAndOpen();

    vwf.vbqao(this);
  }

  /**
   * mService is null until onServiceConnected runs, and becomes null again after a disconnect.
   */
  private ServiceConnection mConnection = new ServiceConnection() {
    @Override public void onServiceDisconnected(ComponentName name) {
      mService = null;
    }

    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      mService = LockService.Stub.asInterface(service);
    }
  };

  /**
   * Replaces whatever is in lock_contener, so only the last fragment chosen is shown.
   */
  private void switchFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.lock_contener, fragment).commit();
  }

  /**
   * True when no package was passed or the package is this app's own, for example on first run.
   */
  public boolean isMyPackName() {
    return mPackName == null ? true : mPackName.equals(getPackageName());
  }

  /**
   * Returns the label to display: this app's name when no package was passed, otherwise the app
   * name from the package manager.
   */
  public String getCurrentPackName() {
    return mPackName == null ? getString(R.string.app_name)
        : AppUtils.getAppInfoByPackName(getPackageManager(), mPackName).getAppName();
  }

  /**
   * Returns null when no package was passed, so callers must handle a missing icon.
   */
  public Drawable getIcon() {
    Drawable drawable = null;
    if (mPackName != null) {
      AppInfo appInfo = AppUtils.getAppInfoByPackName(getPackageManager(), mPackName);
      drawable = appInfo.getIcon();
    }
    return drawable;
  }

  /**
   * Asks the bound service to stop locking mPackName. A RemoteException is only printed.
   */
  public void stopLockPackName() {
    try {
      mService.stopLock(mPackName);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  @Override public void onBackPressed() {
    // Default back handling runs first, then the home intent below is started in a new task.
    super.onBackPressed();

    // 回到桌面
    Intent home = new Intent();
    home.setAction(Intent.ACTION_MAIN);
    home.addCategory(Intent.CATEGORY_HOME);
    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(home);
  }

  // -----------------------以下是代码属于广告区--------------------------------
  AdView adView;

  private void initAdView() {
    String adPlaceId = "YOUR_AD_PLACE_ID";
    adView = new AdView(this, adPlaceId);
    adView.setListener(new AdViewListener() {

      @Override public void onAdSwitch() {
        Log.w("", "onAdSwitch");

      }

      @Override public void onAdShow(JSONObject info) {
        Log.w("", "onAdShow " + info.toString());

      }

      @Override public void onAdReady(AdView readyView) {
        Log.w("", "onAdReady " + readyView.getHeight());
        // The banner container is made visible only once an ad reports ready.
        banner.setVisibility(View.VISIBLE);
      }

      @Override public void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);

      }

      @Override public void onAdClick(JSONObject info) {

      }

      @Override public void onAdClose(JSONObject info) {
        Log.w("", "onAdClose");
      }
    });

    RelativeLayout.LayoutParams rllp =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Full width and wrap-content height, anchored to the bottom of banner.
    rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    banner.addView(adView, rllp);
  }

  @Override protected void onDestroy() {
    // adView is null whenever initAdView was skipped on first run.
    if (adView != null) {
      adView.destroy();
    }

    unbindService(mConnection);
    // Clears the static reference only if no newer LockActivity has replaced it.
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }
  // -----------------------以上是代码属于广告区--------------------------------

  private void checkCameraAndOpen() {
    // When LockUtils.isAndroid6 holds, the camera permission check is added to the peeper setting.
    // Otherwise the setting alone decides.
    if (LockUtils.isAndroid6()) {
      if (PreferceUtils.isEnablePeeper(this) && LockUtils.isPromissionCamera(this)) {
        startService(new Intent("init_camera", null, this, PeeperService.class));
      }
    } else if (PreferceUtils.isEnablePeeper(this)) {
      startService(new Intent("init_camera", null, this, PeeperService.class));
    }
  }

  public static LockActivity instance;

  /**
   * Sends PeeperService a take_photo request carrying the given code and the locked app's display
   * name. Unlike checkCameraAndOpen, this always requires the camera permission check to pass,
   * whatever the version.
   */
  public void checkTackPhoto(String string) {
    if (PreferceUtils.isEnablePeeper(this) && LockUtils.isPromissionCamera(this)) {
      Intent intent = new Intent(this, PeeperService.class);
      intent.putExtra("error_code", string);
      intent.putExtra("app_name", getCurrentPackName());
      intent.setAction("take_photo");
      startService(intent);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The forget-password item is left out on the first-run screen, where a new pattern is being
    // recorded.
    if (!PreferceUtils.isFirst(this)) {
      getMenuInflater().inflate(R.menu.menu_forget_passsword, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // This screen stays open underneath. CheckPasswordActivity finishes it through instance when
    // the answer matches.
    if (id == R.id.forget_pwd) {
      Intent intent = new Intent(this, CheckPasswordActivity.class);
      startActivity(intent);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
