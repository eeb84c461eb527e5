/*
 * Looks up five views of WtStartAnswerActivity inside a source view and assigns them to its
 * fields, on top of the bindings set up by the CommonTitleActivity_ViewBinding superclass, then
 * clears those fields again in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. unbind works once and throws on a second call.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.WaveView;
import com.taltalio.module_wt.R;

public class WtStartAnswerActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Kept only so unbind can null the fields; it becomes null after the first unbind, which is how
   * a repeated unbind is detected.
   */
  private WtStartAnswerActivity target;

  public WtStartAnswerActivity_ViewBinding(WtStartAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtStartAnswerActivity_ViewBinding(WtStartAnswerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the source view, and typed lookups also throw if
    // the view has another class; ivGoneLine is bound as a plain View.
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", WaveView.class);
    target.ivCenterButton = Utils.findRequiredViewAsType(source, R.id.iv_center_button, "field 'ivCenterButton'", FrameLayout.class);
    target.ivGoneLine = Utils.findRequiredView(source, R.id.iv_gone_line, "field 'ivGoneLine'");
    target.startActivntyTv = Utils.findRequiredViewAsType(source, R.id.start_activnty_tv, "field 'startActivntyTv'", TextView.class);
    target.ivAlarmClockText = Utils.findRequiredViewAsType(source, R.id.iv_alarm_clock_text, "field 'ivAlarmClockText'", TextView.class);
  }

  @Override
  public void unbind() {
    WtStartAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWave = null;
    target.ivCenterButton = null;
    target.ivGoneLine = null;
    target.startActivntyTv = null;
    target.ivAlarmClockText = null;

    // Subclass fields are cleared before the superclass releases its own bindings.
    super.unbind();
  }
}
