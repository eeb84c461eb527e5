/*
 * Lets the user pick a province, a city and optionally an area from a tree of ETPro nodes shown on
 * three chained wheels. onInitView reads setData, setTitle and setEnableArea, styles all three
 * wheels alike, links them so that selecting an item refills the next wheel from its children, and
 * then loads the starting lists. Wherever a level is null or empty, a one-item placeholder list is
 * used instead. Confirm passes the three current selections to the listener and then dismisses;
 * cancel only dismisses. The dialog is anchored to the bottom of the screen.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.wheel.DGJWheelView;
import com.taltalio.commonsdk.cusView.wheel.ZJYArrayWheelAdapter;
import com.taltalio.commonsdk.entity.ETPro;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

//省市区选择弹窗
public class ProvinceCityPickerDialog extends BaseDialog {

    private TextView         cancel;
    private TextView         confirm;
    private TextView         ivTitle;
    /**
     * The wheels form a chain: province drives city, and city drives area.
     */
    private DGJWheelView<ETPro> ivProvinceWheel, ivCityWheel, ivAreaWheel;

    //配置
    private DGJWheelView.WheelViewStyle mStyle;

    //data
    private OnClickEventListener onClickEventListener;
    /**
     * Root of the tree; each ETPro's children list holds the next level down.
     */
    private List<ETPro>          provinces;
    private String title;
    /**
     * When false, the area wheel is hidden and only ever holds the placeholder.
     */
    private boolean enableArea;

    public OnClickEventListener getOnClickEventListener() {
        return onClickEventListener;
    }

    public ProvinceCityPickerDialog setOnClickEventListener(OnClickEventListener onClickEventListener) {
        this.onClickEventListener = onClickEventListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_province_city_picker;
    }

    @Override
    protected void onInitView(View parentView, Bundle savedInstanceState) {
        cancel = parentView.findViewById(R.id.cancel);
        confirm = parentView.findViewById(R.id.confirm);

        ivTitle = parentView.findViewById(R.id.iv_title);
        // Uses the given fallback text when no title was set.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(getTitle(),"定时发送"));

        //初始化滚轮样式
        mStyle = new DGJWheelView.WheelViewStyle();
        mStyle.textColor = Color.GRAY;
        mStyle.textSize = 13;
        mStyle.selectedTextSize = 17;
        mStyle.selectedTextSizes = new int[]{15,14,13};
        mStyle.backgroundColor = ResUtils.parseColor(R.color.colorF8F8F8);
        mStyle.selectedTextColor = ResUtils.parseColor(R.color.color333333);

        ivProvinceWheel = parentView.findViewById(R.id.wheelview1);
        ivProvinceWheel.setWheelAdapter(new ZJYArrayWheelAdapter(getActivity())); // 文本数据源
        ivProvinceWheel.setSkin(DGJWheelView.Skin.DGJ); // DGJ皮肤
        ivProvinceWheel.setStyle(mStyle); // 皮肤样式
        ivProvinceWheel.setWheelSize(7);
        ivProvinceWheel.setOnWheelItemSelectedListener(new DGJWheelView.OnWheelItemSelectedListener<ETPro>() {
            @Override
            public void onItemSelected(int position, ETPro etPro) {
                // A province with no children refills the city wheel with the placeholder, so the
                // city wheel always has an item.
                if (etPro.children != null && etPro.children.size() > 0){
                    ivCityWheel.resetDataFromTop(etPro.children);
                }else {
                    ivCityWheel.resetDataFromTop(emptyData());
                }
            }
        });

        ivCityWheel = parentView.findViewById(R.id.wheelview2);
        ivCityWheel.setWheelAdapter(new ZJYArrayWheelAdapter(getActivity())); // 文本数据源
        ivCityWheel.setSkin(DGJWheelView.Skin.DGJ); // DGJ皮肤
        ivCityWheel.setStyle(mStyle); // 皮肤样式
        ivCityWheel.setWheelSize(7);
        ivCityWheel.setOnWheelItemSelectedListener(new DGJWheelView.OnWheelItemSelectedListener<ETPro>() {
            @Override
            public void onItemSelected(int position, ETPro etPro) {
                // Area children load only when enableArea is set; otherwise the area wheel is
                // reset to the placeholder, even for a city that has children.
                if (enableArea && etPro.children != null && etPro.children.size() > 0){
                    ivAreaWheel.resetDataFromTop(etPro.children);
                }else {
                    ivAreaWheel.resetDataFromTop(emptyData());
                }
            }
        });

        ivAreaWheel = parentView.findViewById(R.id.wheelview3);
        ivAreaWheel.setWheelAdapter(new ZJYArrayWheelAdapter(getActivity())); // 文本数据源
        ivAreaWheel.setSkin(DGJWheelView.Skin.DGJ); // DGJ皮肤
        ivAreaWheel.setStyle(mStyle); // 皮肤样式
        ivAreaWheel.setWheelSize(7);

        cancel.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The listener is called before dismiss; when the area is disabled, the area
                // argument is the placeholder item.
                if (getOnClickEventListener() != null){
                    getOnClickEventListener().onConfirmButton(ProvinceCityPickerDialog.this,
                            ivProvinceWheel.getSelectionItem(),
                            ivCityWheel.getSelectionItem(),
                            ivAreaWheel.getSelectionItem());
                }
                dismiss();
            }
        });

        // Data is set only after all three wheels are found and their listeners attached, so if
        // setting data fires a selection listener, the wheel it refills is already assigned.
        ivProvinceWheel.setWheelData(getDefaultProData());
        ivCityWheel.setWheelData(getDefaultCityData());
        ivAreaWheel.setWheelData(isEnableArea() ? getDefaultAreaData() : emptyData());
        // A hidden area wheel holds only the placeholder, as the city listener gives it.
        ivAreaWheel.setVisibility(isEnableArea() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new one-item list holding a placeholder ETPro, so every wheel has an item to select
     * even when a level has no data.
     */
    private List<ETPro> emptyData(){
        List<ETPro> pros = new ArrayList<>();
        ETPro data = new ETPro();
        data.regionName = "";
        pros.add(data);
        return pros;
    }

    /**
     * Null and empty both count as empty; each getDefault method calls this first, so later
     * lookups never start from a null province list.
     */
    private boolean isEmptyPro(){
        boolean empty = true;
        List<ETPro> data = getData();
        if (data == null){
            empty = true;
        }else {
            empty = getData().size() == 0;
        }
        return empty;
    }

    /**
     * Call only when isEmptyPro is false, because it indexes into provinces; a null children list
     * counts as empty.
     */
    private boolean isEmptyCity(){
        boolean empty = true;
        List<ETPro> children = getData().get(ivCityWheel.getSelection()).children;
        if (children == null){
            empty = true;
        }else {
            empty = getData().get(ivCityWheel.getSelection()).children.size() == 0;
        }
        return empty;
    }

    /**
     * Call only after isEmptyCity returns false, as getDefaultAreaData does, because it walks two
     * levels of children.
     */
    private boolean isEmptyArea(){
        boolean empty = true;
        List<ETPro> children = getData().get(ivCityWheel.getSelection()).children.get(ivAreaWheel.getSelection()).children;
        if (children == null){
            empty = true;
        }else {
            empty = getData().get(ivCityWheel.getSelection()).children.get(ivAreaWheel.getSelection()).children.size() == 0;
        }
        return empty;
    }

    private List<ETPro> getDefaultProData(){
        List<ETPro> data ;
        if (isEmptyPro()) {
            data = emptyData();
        }else {
            data = getData();
        }
        return data;
    }

    private List<ETPro> getDefaultCityData(){
        List<ETPro> data ;
        if (isEmptyPro()) {
            data = emptyData();
        }else {
           if (isEmptyCity()){
               data = emptyData();
           }else {
               data = getData().get(ivCityWheel.getSelection()).children;
           }
        }
        return data;
    }

    /**
     * Falls back to the placeholder as soon as any level it checks, from the top down, is empty;
     * for example, with no provinces all three wheels start on the placeholder.
     */
    private List<ETPro> getDefaultAreaData(){
        List<ETPro> data ;
        if (isEmptyPro()) {
            data = emptyData();
        }else {
            if (isEmptyCity()){
                data = emptyData();
            }else {
                if (isEmptyArea()) {
                    data = emptyData();
                }else {
                    data = getData().get(ivCityWheel.getSelection()).children.get(ivAreaWheel.getSelection()).children;
                }
            }
        }
        return data;
    }

    public List<ETPro> getData() {
        return provinces;
    }

    /**
     * Read in onInitView, so it must be set before the view is built.
     */
    public ProvinceCityPickerDialog setData(List<ETPro> data) {
        this.provinces = data;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ProvinceCityPickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isEnableArea() {
        return enableArea;
    }

    public ProvinceCityPickerDialog setEnableArea(boolean enableArea) {
        this.enableArea = enableArea;
        return this;
    }

    @Override
    protected int dialogGravity() {
        // Anchors the dialog to the bottom edge of the screen.
        return Gravity.BOTTOM;
    }

    public interface OnClickEventListener{
        void onConfirmButton(ProvinceCityPickerDialog dialog,ETPro province, ETPro city, ETPro area);
    }
}
