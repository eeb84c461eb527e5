/*
 * Extends the CommonTitleActivity binding, so the title views are bound by the superclass and only
 * the ZXingView field is added here. unbind clears that field and then hands over to the
 * superclass.
 */
package com.taltalio.module_px.page;

import android.view.View;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class QRCodeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private QRCodeActivity target;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    // The superclass binds the shared title views from the same root before this class binds
    // ivZxing.
    super(target, source);

    this.target = target;

    target.ivZxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'ivZxing'", ZXingView.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZxing = null;

    // Called last, after this class's own cleared check, so the superclass then clears its title
    // views.
    super.unbind();
  }
}
