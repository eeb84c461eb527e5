/*
 * Lets the user edit a set of chosen labels, capped at maxNumber. The upper list (recyclerView)
 * shows the chosen LabelsBean entries, each with a delete icon. The lower list (labelrecycleView)
 * shows all ETRGetLabelAll groups, and tapping a label there adds it to or removes it from the
 * chosen set. Both adapters read and write the same etMyCenterLabelLists, and every change is
 * pushed back to the chosen-label adapter. The close icon joins the chosen names with commas,
 * passes the string to the ClaseClick listener and dismisses.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.MainCenterLabelAdapter;
import com.taltalio.commonsdk.adapter.MyMainCenterLabelAdapter;
import com.taltalio.commonsdk.api.response.ETRGetLabelAll;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZJYHistoryItemDecoration;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的标签 简介
 */
public class CenterLabelDialog extends BaseDialog {
    private Context context;
    private MainCenterLabelAdapter mainCenterLabelAdapter;
    private MyMainCenterLabelAdapter myMainCenterLabelAdapter;
    /**
     * recyclerView holds the chosen labels, and labelrecycleView holds the full label set.
     */
    private RecyclerView recyclerView, labelrecycleView;//显示list列表
    private TextView labelBottom;
    private List<ETRGetLabelAll> etCenterLabellLists;
    /**
     * Changed in place by adds and removes, so a list passed in by the caller is itself modified.
     */
    private List<ETRGetLabelAll.LabelsBean> etMyCenterLabelLists;
    private ClaseClick claseClick;
    //标签最大个数
    private int maxNumber = 4;
    /**
     * Rebuilt on every close tap from the chosen labels at that moment.
     */
    private String Strings = "";

    /**
     * When the full label list is empty, the given chosen list is replaced by a new empty one, so
     * nothing can be chosen or shown above.
     */
    public CenterLabelDialog(Context context, List<ETRGetLabelAll> etCenterLabellLists, int maxNumber, List<ETRGetLabelAll.LabelsBean> etMyCenterLabelLists) {
        this.context = context;
        this.etCenterLabellLists = etCenterLabellLists;
        this.maxNumber = maxNumber;
        if (etCenterLabellLists.size() != 0) {
            this.etMyCenterLabelLists = etMyCenterLabelLists;
        } else {
            this.etMyCenterLabelLists = new ArrayList<>();
        }
    }

    /**
     * Same as the other constructor, but it keeps the default limit of 4.
     */
    public CenterLabelDialog(Context context, List<ETRGetLabelAll> etCenterLabellLists, List<ETRGetLabelAll.LabelsBean> etMyCenterLabelLists) {
        this.context = context;
        this.etCenterLabellLists = etCenterLabellLists;
        if (etCenterLabellLists.size() != 0) {
            this.etMyCenterLabelLists = etMyCenterLabelLists;
        } else {
            this.etMyCenterLabelLists = new ArrayList<>();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses whenever the fragment stops. State loss is allowed because onStop can run
        // after the state has been saved.
        this.dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_center_label;
    }

    @Override
    protected void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.mycenter_label_label_list);
        ImageView iv_label_cha = rootView.findViewById(R.id.iv_title_more_button);
        labelrecycleView = rootView.findViewById(R.id.center_label_list);
        iv_label_cha.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                int size = etMyCenterLabelLists.size();
                List<String> LabelSList = new ArrayList<>();
                // Collects each chosen labelName in order. For example, chosen "A" and "B" give
                // "A,B", and no chosen labels give an empty string.
                for (int i = 0; i < etMyCenterLabelLists.size(); i++) {
                    LabelSList.add(etMyCenterLabelLists.get(i).labelName);
                }
                if (LabelSList.size() > 0) {
                    Strings = listToString(LabelSList);
                } else {
                    Strings = "";
                }
                // The listener has to be set through setClickListener before this tap.
                claseClick.oncloseClick(Strings);
                dismiss();
            }
        });


        setList();
    }


    //List 转 string   以','间隔
    public static String listToString(List<String> list) {
        StringBuilder str = new StringBuilder();
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                if (i < (list.size() - 1)) {
                    str.append(list.get(i) + ",");
                } else {
                    str.append(list.get(i));
                }
            }
        }
        return str.toString();
    }

    private void setList() {
        // Half of the dp_15 dimension, truncated, serves as both the vertical padding and the
        // decoration spacing. For example, 45 px gives 22.5, stored as 22.
        int itemSpace = (int)(ResUtils.parseDimen(R.dimen.dp_15) / 2.0F);
        recyclerView.setPadding(0, itemSpace, 0, itemSpace);
        recyclerView.addItemDecoration(new ZJYHistoryItemDecoration(itemSpace));
        recyclerView.setLayoutManager(new FlowLayoutManager());

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(getMyMainCenterLabelAdapter());
        recyclerView.setNestedScrollingEnabled(false);

        labelrecycleView.setPadding(0, itemSpace, 0, itemSpace);
        labelrecycleView.addItemDecoration(new ZJYHistoryItemDecoration(itemSpace));
        labelrecycleView.setLayoutManager(new FlowLayoutManager());
        labelrecycleView.setHasFixedSize(true);
        labelrecycleView.setAdapter(getMainCenterLabelAdapter());
        labelrecycleView.setNestedScrollingEnabled(false);
    }

    // 我的标签
    private MyMainCenterLabelAdapter getMyMainCenterLabelAdapter() {

        // The adapter is created once, but the listeners and data below are reapplied on every
        // call, including each call from the label-tap handler.
        if (myMainCenterLabelAdapter == null) {
            myMainCenterLabelAdapter = new MyMainCenterLabelAdapter(R.layout.item_centers_label);
        }
        myMainCenterLabelAdapter.setNewCriclePage(false);
        myMainCenterLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
        // Only taps on the iv_label_text_cha view reach the child-click handler below.
        myMainCenterLabelAdapter.addChildClickViewIds(R.id.iv_label_text_cha);
        myMainCenterLabelAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 删除标签

                etMyCenterLabelLists.remove(position);
                // position indexes etMyCenterLabelLists directly, and the same list is handed back
                // so the adapter redraws without the removed label.
                myMainCenterLabelAdapter.setList(etMyCenterLabelLists);
            }
        });

        myMainCenterLabelAdapter.setList(etMyCenterLabelLists);
        return myMainCenterLabelAdapter;
    }

    //标签阅读
    private MainCenterLabelAdapter getMainCenterLabelAdapter() {

        // The same pattern as above: the adapter is created once, and its listeners and the full
        // label list are reapplied on each call.
        if (mainCenterLabelAdapter == null) {
            mainCenterLabelAdapter = new MainCenterLabelAdapter(R.layout.item_center_label_label, context);
        }
        mainCenterLabelAdapter.setNewCriclePage(false);
        mainCenterLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
        // Receives the LabelsBean tapped in the all-labels list together with its position.
        mainCenterLabelAdapter.setClickListener(new MainCenterLabelAdapter.ClickListener() {
            @Override
            public void onLabelitem(ETRGetLabelAll.LabelsBean item, int position) {

                // Tapping an already chosen label (matched by labelName) removes it. Any other
                // label is added only while fewer than maxNumber are chosen. Example: with 4 of 4
                // chosen, a new label shows the toast, and a chosen one is removed. This outer else
                // is reached only when more than maxNumber labels were passed in.
                if (etMyCenterLabelLists.size() <= maxNumber) {
                    boolean istrue = false;
                    for (int i = 0; i < etMyCenterLabelLists.size(); i++) {
                        if (item.labelName.equals(etMyCenterLabelLists.get(i).labelName)) {
                            // Swaps in the matching instance from the chosen list, so remove(item)
                            // below finds that element even when the tapped object is a different
                            // one with the same name.
                            item = etMyCenterLabelLists.get(i);
                            istrue = true;
                        }
                    }
                    if (istrue) {
                        etMyCenterLabelLists.remove(item);
                    } else {
                        if (etMyCenterLabelLists.size() >=maxNumber){
                            Toast.makeText(getContext(), "标签个数不能超过" + maxNumber + "个", Toast.LENGTH_SHORT).show();
                        }else {
                            etMyCenterLabelLists.add(item);
                        }
                    }
                    // Pushes the chosen list to the upper adapter after every tap, including a tap
                    // that only shows the limit toast.
                    getMyMainCenterLabelAdapter().setList(etMyCenterLabelLists);
                } else {
                    Toast.makeText(getContext(), "标签个数不能超过" + maxNumber + "个", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mainCenterLabelAdapter.setList(etCenterLabellLists);
        return mainCenterLabelAdapter;
    }

    /**
     * Sets the callback that gets the comma-joined names when the close icon is tapped.
     */
    public void setClickListener(ClaseClick CClick) {
        this.claseClick = CClick;
    }

    /**
     * dialog宽
     *
     * @return dialog宽
     */
    @Override
    protected int dialogWidth() {
        // The full screen width in pixels, as read in BaseDialog.onCreate.
        return getScreenWidth() * 1;
    }

    public interface ClaseClick {
        public void oncloseClick(String Strings);
    }
}
