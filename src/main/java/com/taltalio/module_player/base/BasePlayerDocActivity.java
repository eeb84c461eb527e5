/*
 * Base activity that shows a PDF document. start() turns resourceInfo into a URL and runs a
 * ParseDocTask with this activity as both host and listener. The loading dialog is shown on
 * onStartLoad and dismissed on completion or error. Pressing back on that dialog dismisses it and
 * closes the activity.
 */
package com.taltalio.module_player.base;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_player.R;
import com.taltalio.module_player.async.ParseDocTask;

public abstract class BasePlayerDocActivity extends BaseScreenControlTitleActivity implements ParseDocTask.OnParseDocListener  {
    ETResourceInfo resourceInfo;

    public ETResourceInfo getResourceInfo() {
        return resourceInfo;
    }


    @Override
    protected void setupTitle() {
        // A null or empty resource title falls back to a fixed default title.
        setTitle(EmptyUtils.ifNullOrEmpty(getResourceInfo().title, "文档查看"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_doc;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        super.onListener();
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Repeats of a held back key are ignored; the first back event dismisses the
                // dialog and finishes the activity, and it is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismissLoadingNoDismiss();
                    finish();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 获取doc地址
     */
    protected String getDocUrl() {
        return ZJYCommonUtils.getDocUrlByParseResourceInfo(getResourceInfo());
    }


    @Override
    protected void start() {
        loadPdf(getDocUrl());
    }


    @Override
    public void onStartLoad() {
        showLoadingNoDismiss();
    }

    @Override
    public void onLoadComplete(int nbPages) {
        dismissLoadingNoDismiss();
    }

    /**
     * Called both for a failed download and for an error reported by the PDF view.
     */
    @Override
    public void onError(Throwable t) {
        dismissLoadingNoDismiss();
        ToastUtils.show("文档加载错误");
    }

    @Override
    public void onPageChange(int page, int pageCount) {

    }

    /**
     * 加载文档
     *
     * @param docUrl 文档的地址
     */
    protected void loadPdf(String docUrl) {
        Log.e("---","doc地址"+ docUrl);
        // The map argument is null, so no page bitmap is cached. Because this activity is the
        // listener, the loading callbacks arrive at the methods above.
        new ParseDocTask(this, docUrl, null, this).execute();
    }


    @Override
    protected void onResume() {
        super.onResume();
        FloatViewUtil.floatHide();
    }

}
