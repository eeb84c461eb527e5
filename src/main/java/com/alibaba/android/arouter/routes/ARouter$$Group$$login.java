/*
 * Registers the 14 routes of the "login" group. loadInto puts into the given map one RouteMeta per
 * path, each an activity route in group "login". Every entry carries a lowercase copy of the path,
 * no parameter map, and the values -1 and Integer.MIN_VALUE. Because every map argument here is
 * null, this table declares no extras for any of these screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_login.AccountSecurityActivity;
import com.taltalio.module_login.EditPasswordResetActivity;
import com.taltalio.module_login.EditPasswordVerificationActivity;
import com.taltalio.module_login.EditPhoneVerificationActivity;
import com.taltalio.module_login.FeedbackActivity;
import com.taltalio.module_login.LoginActivity;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.NxModifyPasswordActivity;
import com.taltalio.module_login.NxModifyPasswordByResetActivity;
import com.taltalio.module_login.NxModifyPasswordBySMSActivity;
import com.taltalio.module_login.NxModifyPhoneActivity;
import com.taltalio.module_login.ResetPasswordActivity;
import com.taltalio.module_login.SFLoginActivity;
import com.taltalio.module_login.SettingActivity;

import java.util.Map;

/**
 * Keeps no fields; each loadInto call allocates new RouteMeta objects.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  /**
   * Only writes to atlas: a path already present is overwritten by Map.put, and entries under
   * other paths are left alone.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry below has the same shape, so adding a screen means one more put with a unique
    // "/login/..." key and its lowercase path.
    atlas.put("/login/AccountSecurityActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/login/accountsecurityactivity", "login", null, -1, -2147483648));
    atlas.put("/login/EditPasswordResetActivity", RouteMeta.build(RouteType.ACTIVITY, EditPasswordResetActivity.class, "/login/editpasswordresetactivity", "login", null, -1, -2147483648));
    atlas.put("/login/EditPasswordVerificationActivity", RouteMeta.build(RouteType.ACTIVITY, EditPasswordVerificationActivity.class, "/login/editpasswordverificationactivity", "login", null, -1, -2147483648));
    atlas.put("/login/EditPhoneVerificationActivity", RouteMeta.build(RouteType.ACTIVITY, EditPhoneVerificationActivity.class, "/login/editphoneverificationactivity", "login", null, -1, -2147483648));
    atlas.put("/login/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/login/feedbackactivity", "login", null, -1, -2147483648));
    atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginactivity", "login", null, -1, -2147483648));
    // LoginActivity and LoginActivity2 are separate keys and separate classes; the stored path
    // keeps the trailing 2.
    atlas.put("/login/LoginActivity2", RouteMeta.build(RouteType.ACTIVITY, LoginActivity2.class, "/login/loginactivity2", "login", null, -1, -2147483648));
    atlas.put("/login/NxModifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, NxModifyPasswordActivity.class, "/login/nxmodifypasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/NxModifyPasswordByResetActivity", RouteMeta.build(RouteType.ACTIVITY, NxModifyPasswordByResetActivity.class, "/login/nxmodifypasswordbyresetactivity", "login", null, -1, -2147483648));
    atlas.put("/login/NxModifyPasswordBySMSActivity", RouteMeta.build(RouteType.ACTIVITY, NxModifyPasswordBySMSActivity.class, "/login/nxmodifypasswordbysmsactivity", "login", null, -1, -2147483648));
    atlas.put("/login/NxModifyPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, NxModifyPhoneActivity.class, "/login/nxmodifyphoneactivity", "login", null, -1, -2147483648));
    atlas.put("/login/ResetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/login/resetpasswordactivity", "login", null, -1, -2147483648));
    // The only login key that drops the Activity suffix: "/login/SFLogin" opens SFLoginActivity
    // and stores "/login/sflogin".
    atlas.put("/login/SFLogin", RouteMeta.build(RouteType.ACTIVITY, SFLoginActivity.class, "/login/sflogin", "login", null, -1, -2147483648));
    // The puts follow sorted key order, but lookups go by key, so the order of these puts does not
    // change the result.
    atlas.put("/login/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/login/settingactivity", "login", null, -1, -2147483648));
  }
}
