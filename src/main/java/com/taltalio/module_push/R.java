package com.taltalio.module_push;

public final class R {
  private R() {
  }

  public static final class layout {
    public static final int activity_mipush = 2131558521;

    private layout() {
    }
  }

  public static final class string {
    public static final int jg_channel_name_p_default = 2131886179;

    public static final int jg_channel_name_p_high = 2131886180;

    public static final int jg_channel_name_p_low = 2131886181;

    public static final int jg_channel_name_p_min = 2131886182;

    private string() {
    }
  }

  public static final class style {
    public static final int MyDialogStyle = 2131951903;

    private style() {
    }
  }
}
