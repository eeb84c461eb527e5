/*
 * Plain Dialog that lists SwitchVideoModel entries. Call initList before showing it, because
 * initList builds the content view, the adapter, the item click handling and the window width. A
 * tap dismisses the dialog and then reports the tapped position to the listener given to initList.
 */
package com.taltalio.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.SwitchVideoModel;

import java.util.List;

/**
 *  视频类型切换弹窗
 */
public class SwitchVideoTypeDialog extends Dialog {
    private Context mContext;
    private ListView listView = null;
    /**
     * Built in initList over the passed list, using the switch_video_dialog_item layout for each
     * row.
     */
    private ArrayAdapter<SwitchVideoModel> adapter = null;
    private List<SwitchVideoModel> data;  //传值过来的弹出dialog数据
    private OnListItemClickListener onItemClickListener;

    public SwitchVideoTypeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated view is set as content here rather than in onCreate, so each call replaces the
     * list view and adapter with fresh ones.
     */
    public void initList(List<SwitchVideoModel> data, OnListItemClickListener onItemclicklistener) {
        this.onItemClickListener = onItemclicklistener;
        this.data = data;
        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_video_dialog, null);
        listView = view.findViewById(R.id.switch_dialog_list);
        this.setContentView(view);
        adapter = new ArrayAdapter<>(mContext, R.layout.switch_video_dialog_item, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());


        //处理横屏后dialog 宽度拉伸方式处理
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog, and the int cast drops
        // any fraction. The width is read from the display metrics on every call, so it follows
        // the current orientation.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕宽度的0.8
        dialogWindow.setAttributes(lp);
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Dismisses before notifying, and the position i passed on is the index of the tapped
            // entry in data.
            SwitchVideoTypeDialog.this.dismiss();
            //监听对象，返回所选位置
            onItemClickListener.onItemClick(i);

        }
    }

    //定义一个接口  监听item
   public interface OnListItemClickListener {
        void onItemClick(int position);
    }
}
