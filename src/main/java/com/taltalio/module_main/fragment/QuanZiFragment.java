/*
 * Hosts two child pages inside the iv_container frame and toggles between them with one switch
 * button; each page is looked up by ARouter path once and then cached. A boolean flag records
 * which page is showing. switchPage flips that flag, hides the current child, adds or shows the
 * other one, and then relabels the button with the page a tap would open. The flag starts false,
 * so the first switch, made from start(), opens the HTGCFragment route.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

/**
 * 圈子
 */
public class QuanZiFragment extends BaseLazyFragment {

    /**
     * Filled by QuanZiFragment_ViewBinding from the matching R ids and set back to null by its
     * unbind.
     */
    @BindView(R2.id.iv_title_container_qz)
    LinearLayout ivTitleContainerQz;
    @BindView(R2.id.iv_switch_img)
    ImageView ivSwitchImg;
    @BindView(R2.id.iv_switch_text)
    TextView ivSwitchText;
    @BindView(R2.id.iv_switch_button)
    LinearLayout ivSwitchButton;
    @BindView(R2.id.iv_search_rl)
    RelativeLayoutRoundView ivSearchRl;
    @BindView(R2.id.iv_search_button_qz)
    TextView ivSearchButtonQz;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;

    @BindView(R2.id.iv_container)
    FrameLayout ivContainer;

    /**
     * ====Fragment====
     **/
    private Fragment htgcFragment, qzgcFragment;
    /**
     * Child currently shown in iv_container. It stays null until the first switch, and
     * switchFragment treats that case as "add without hiding".
     */
    private Fragment currentFragment;

    /**
     * ====数据====
     **/
    private boolean isHt = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quanzi;
    }

    @Override
    protected void onInit() {
        StatusBarUtils.setTitleHeight(ivTitleContainerQz, getActivity());
    }

    @Override
    protected void onListener() {
        //点击切换按钮
        ivSwitchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                switchPage();
            }
        });

        //进入搜索页面
        ivSearchRl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartQzSearch();
            }
        });
    }

    @Override
    protected void start() {
        // isHt is still false here, so this first switch takes the loadHt branch.
        switchPage();
    }

    @Override
    protected void onResumeLazy() {
        // Redraws the avatar on every lazy resume, so an avatar changed while this fragment was
        // off screen appears when it comes back.
        super.onResumeLazy();
        //显示头像
        ImageManager.getInstance().displayImageDefaultHeader(getActivity(), DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()), ivAvatar);
    }

    /**
     * 切换页面
     */
    private void switchPage() {
        // The flag names the page now on screen, so the branch opens the other one: true leads to
        // loadQz and false to loadHt.
        if (isHt()) {
            loadQz();
        } else {
            loadHt();
        }
        // This runs after the load call, so the button reads the flag that setHt has already
        // flipped.
        updateSwitchButton();
    }

    /**
     * 加载圈子广场
     */
    private void loadQz() {
        setHt(false);

        switchFragment(getQzgcFragment());
    }

    /**
     * 加载话题广场
     */
    private void loadHt() {
        setHt(true);

        switchFragment(getHtgcFragment());
    }

    /**
     * 更新切换Button
     */
    private void updateSwitchButton() {
        // The label and icon name the page a tap would open, not the one on screen: with isHt
        // true, the button offers 圈子广场 with the ic_qz_qzgc icon.
        if (isHt()) {
            setSwitchText("圈子广场");
            setSwitchImg(R.drawable.ic_qz_qzgc);
        } else {
            setSwitchText("话题广场");
            setSwitchImg(R.drawable.ic_qz_htgc);
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Both children are cached, so after the first add a child is only hidden and shown, never
        // added a second time.
        if (!targetFragment.isAdded()) {
            if (currentFragment == null) {
                // First switch: nothing is on screen yet, so there is nothing to hide.
                transaction.add(R.id.iv_container, targetFragment).commit();
            } else {
                transaction.hide(currentFragment).add(R.id.iv_container, targetFragment).commit();
            }
        } else {
            transaction.hide(currentFragment).show(targetFragment).commit();
        }
        // Updated right away, even though commit only schedules the transaction, so the next
        // switch hides the fragment chosen here.
        currentFragment = targetFragment;
    }

    /**
     * 话题广场
     */
    public Fragment getHtgcFragment() {
        // Created through ARouter on first request and reused afterwards, which is why
        // switchFragment finds it already added on later switches.
        if (htgcFragment == null) {
            htgcFragment = (Fragment) ARouter.getInstance().build("/quanzi/HTGCFragment").navigation();
        }
        return htgcFragment;
    }

    /**
     * 圈子广场
     */
    public Fragment getQzgcFragment() {
        if (qzgcFragment == null) {
            qzgcFragment = (Fragment) ARouter.getInstance().build("/quanzi/QZGCFragment").navigation();
        }
        return qzgcFragment;
    }


    private void setSwitchText(String titleText) {
        ivSwitchText.setText(titleText);
    }

    private void setSwitchImg(int imageId) {
        ivSwitchImg.setImageResource(imageId);
    }

    public boolean isHt() {
        return isHt;
    }

    public void setHt(boolean ht) {
        isHt = ht;
    }
}
