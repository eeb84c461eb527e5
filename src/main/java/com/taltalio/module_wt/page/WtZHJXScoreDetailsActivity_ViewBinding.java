/*
 * Binds the score-details screen's four views after the superclass has bound the shared title-bar
 * views from the same root. unbind clears its own fields and then passes on to the superclass.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_wt.R;

public class WtZHJXScoreDetailsActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private WtZHJXScoreDetailsActivity target;

    public WtZHJXScoreDetailsActivity_ViewBinding(WtZHJXScoreDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WtZHJXScoreDetailsActivity_ViewBinding(WtZHJXScoreDetailsActivity target, View source) {
        // The superclass binding runs first, so the title fields such as the container used in
        // onInit are set before this class's lookups.
        super(target, source);

        this.target = target;

        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WtZHJXScoreDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second call throws here, before the superclass unbind is reached.
        this.target = null;

        target.ivUserAvatar = null;
        target.ivList = null;
        target.ivRefresh = null;
        target.ivPageContainer = null;

        // Runs after this class's fields are cleared, so the title-bar views are released last.
        super.unbind();
    }
}
