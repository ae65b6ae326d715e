/*
 * Base for the ad screens. onCreate sets the layout when getLayoutRes is nonzero, then calls
 * initView and then initAdParams. Clicks on the load and show buttons are routed to loadAd and
 * showAd, which subclasses override.
 */
package ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.kzgame.dino.ylh.R;

/**
 * 自定义Activity基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }
        // initView runs before initAdParams, so params built in initAdParams are not ready inside
        // initView.
        initView();
        initAdParams();
    }

    protected void startActivity(Class<? extends Activity> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    protected void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * should init views & set listener for view
     */
    protected void initView() {
        // Either button may be missing, or there may be no layout at all; a null lookup is
        // skipped.
        Button loadBtn = findViewById(R.id.btn_load);
        Button showBtn = findViewById(R.id.btn_show);
        if (loadBtn != null) {
            loadBtn.setOnClickListener(this);
        }
        if (showBtn != null) {
            showBtn.setOnClickListener(this);
        }
    }

    /**
     * 初始化广告相关
     */
    protected abstract void initAdParams();

    protected abstract int getLayoutRes();

    protected void loadAd() {

    }

    protected void showAd() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_load) {
            loadAd();
        } else if (viewId == R.id.btn_show) {
            showAd();
        }
    }
}
