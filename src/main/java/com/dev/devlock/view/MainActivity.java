/*
 * Main settings screen with a navigation drawer. onCreate binds Service1 (starting it when
 * enabled), clears the first-run flag, wires the drawer items and shows the app list. Drawer
 * clicks swap main_container between five fragments, each created lazily on first use and kept for
 * reuse. mCurrentFragment tracks the shown fragment so picking the same item again does not
 * replace it. The public StartOrStopSerce sends the new lock state to the bound LockService, then
 * starts or stops Service1.
 */
package com.dev.devlock.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dev.devlock.LockService;
import com.dev.devlock.R;
import com.dev.devlock.server.Service1;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.utils.Uiutils;
import com.dev.devlock.view.frag.AboutFragment;
import com.dev.devlock.view.frag.BaseFragment;
import com.dev.devlock.view.frag.MainListFragment;
import com.dev.devlock.view.frag.PeeperFragment;
import com.dev.devlock.view.frag.SettingFragment;
import com.dev.devlock.view.frag.ThemeFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Updated only by switchFragment. onClick checks its type to skip redundant swaps.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Created on first selection and reused after that, so switching back shows the same instance.
     */
    private MainListFragment mainListFragment;
    private ThemeFragment themeFragment;
    private PeeperFragment peeperFragment;
    private SettingFragment settingFragment;
    private AboutFragment aboutFragment;
    /**
     * Null until the binding connects, and again after a disconnect.
     */
    private LockService mService;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = LockService.Stub.asInterface(service);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initServices();
        // Clears the first-run flag that LockActivity checks. From then on it shows the saved lock
        // mode, an ad and the forget-password menu.
        PreferceUtils.setFirstOpen(this, false);
        initNavigation();

        mainListFragment = new MainListFragment();
        switchFragment(mainListFragment);
    }

    private void initNavigation() {
        mDrawerToggle = Uiutils.configDrawerLayout(this, drawer);
        mDrawerToggle.syncState();
        //设置侧滑栏
        ViewGroup viewGroup = ButterKnife.findById(this, R.id.llt_navigator_list);
        // Only MaterialRippleLayout children of llt_navigator_list get the click listener; other
        // children get none.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View itemView = viewGroup.getChildAt(i);
            if (itemView instanceof MaterialRippleLayout) {
                itemView.setOnClickListener(this);
            }
        }
    }

    private void initServices() {
        Intent intent = new Intent(this, Service1.class);
        if (PreferceUtils.isEnable(this)) {
            //开启服务
            startService(intent);
        }
        bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Default handling runs only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The lock state goes to the service before Service1 is started or stopped. A RemoteException
     * is only printed, and the start or stop still happens.
     */
    public void StartOrStopSerce(boolean state) {
        //开启所需要的服务
        Intent intent = new Intent(this, Service1.class);

        //改变锁的开关状态
        try {
            mService.stateChange(state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (state) {
            ComponentName componentName = startService(intent);
            Log.e("重新开启Services:", componentName.getClassName() + "");
        } else {
            //关闭所需要的服务
            boolean is = stopService(intent);
            Log.e("时候成功关闭Services:", "" + is);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mConnection);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main:
                setTitle(getString(R.string.applock));
                // Picking the item already shown only updates the title and closes the drawer.
                if (!(getCurrentFragment() instanceof MainListFragment)) {
                    if (mainListFragment == null) {
                        mainListFragment = new MainListFragment();
                    }
                    switchFragment(mainListFragment);
                }
                break;

            case R.id.theme://主题
                setTitle(getString(R.string.theme));
                if (!(getCurrentFragment() instanceof ThemeFragment)) {
                    if (themeFragment == null) {
                        themeFragment = new ThemeFragment();
                    }
                    switchFragment(themeFragment);
                }
                break;

            case R.id.cheat:
                setTitle(getString(R.string.peeper));
                if (!(getCurrentFragment() instanceof PeeperFragment)) {
                    if (peeperFragment == null) {
                        peeperFragment = new PeeperFragment();
                    }
                    switchFragment(peeperFragment);
                }
                break;

            case R.id.setting:
                setTitle(getString(R.string.setting));
                if (!(getCurrentFragment() instanceof SettingFragment)) {
                    if (settingFragment == null) {
                        settingFragment = new SettingFragment();
                    }
                    switchFragment(settingFragment);
                }
                break;
            case R.id.about:
                setTitle(getString(R.string.about));
                if (!(getCurrentFragment() instanceof AboutFragment)) {
                    if (aboutFragment == null) {
                        aboutFragment = new AboutFragment();
                    }
                    switchFragment(aboutFragment);
                }
                break;

            default:
                break;
        }
        // Runs for every click, including ids no case matches.
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * The commit runs later, but mCurrentFragment is set right away to the fragment just
     * requested.
     */
    private void switchFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        setCurrentFragment(fragment);
    }

    private Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    private void setCurrentFragment(BaseFragment fragment) {
        this.mCurrentFragment = fragment;
    }
}
