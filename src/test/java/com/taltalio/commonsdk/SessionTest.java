/*
 * Calls UserManager, SPManager and DaoManager directly, with no server involved. The first test
 * inserts one user and links three organizations to it by row id: two to the user's row and one to
 * the row after it. It then checks the values derived from them and that the rows survive a
 * DaoManager re-init. The second test sets the login flag for a user id that has no row, and
 * expects the login screen to be started as simulated time passes.
 */
package com.taltalio.commonsdk;

import android.content.Intent;

import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.manager.DaoManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.host.AppHost;
import com.taltalio.module_login.LoginActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session store: login flag and current user in SPManager, user and organizations in greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final AppHost host = new AppHost();

    /**
     * uid links the organization to a user row; isMain 1 marks a main organization.
     */
    private static Organization organization(String id, String name, int isMain, long uid) {
        Organization organization = new Organization();
        organization.setOrganizationId(id);
        organization.setEnterpriseName(name);
        organization.setIsMainOrg(isMain);
        organization.setUid(uid);
        return organization;
    }

    @Test
    public void storesCurrentUserTokenAndOrganizations() {
        User user = new User();
        user.setUserId("u-teacher-1");
        user.setUserName("李明");
        user.setUserToken("token-1");
        // This identity id is the one the test expects to come back as ROLE.TEACHER.
        user.setIdentityId("3");
        // The row id that insertUser returns becomes the uid of the organizations.
        long row = UserManager.getInstance().insertUser(user);
        SPManager.setCurrentLoginUserId("u-teacher-1");
        SPManager.setLoginStatus(true);
        UserManager.getInstance().insertOrganization(organization("org-company-1", "启航职业培训中心", 0, row));
        UserManager.getInstance().insertOrganization(organization("org-school-1", "滨江职业技术学院", 1, row));
        // row + 1 matches no inserted user, so this organization is stored but not counted as the
        // current user's: three rows in all, two of them the user's.
        UserManager.getInstance().insertOrganization(organization("org-other", "他人机构", 1, row + 1));

        assertTrue(SPManager.getLoginStatus());
        assertEquals("token-1", UserManager.getInstance().getCurrentUserToken());
        assertEquals("李明", UserManager.getInstance().getCurrentUserName());
        assertEquals(UserManager.ROLE.TEACHER, UserManager.getInstance().getUserIdentity());
        List<Organization> mine = UserManager.getInstance().getCurrentUserOrganizations();
        assertEquals(2, mine.size());
        // org-other is also marked main, but only the user's own organizations are considered,
        // which leaves org-school-1.
        assertEquals("org-school-1", UserManager.getInstance().getMainOrganizationId());
        // The current organization follows this setting, even though the company is not the main
        // one.
        SPManager.setCurrentOrganizationId("org-company-1");
        assertEquals("启航职业培训中心", UserManager.getInstance().getCurrentUserOrganization().getEnterpriseName());

        // the rows are in the database: a new session (as after a restart) reads them
        DaoManager.getInstance().init(host.app());
        User stored = DaoManager.getInstance().getDaoSession().getUserDao().loadAll().get(0);
        assertEquals("token-1", stored.getUserToken());
        // loadAll sees all three rows, including the one belonging to no user.
        assertEquals(3, DaoManager.getInstance().getDaoSession().getOrganizationDao().loadAll().size());

        // logging out clears the organizations
        UserManager.getInstance().clearOrganization();
        // clearOrganization empties the whole list, not only the current user's part.
        assertEquals(0, UserManager.getInstance().getOrganizations().size());
    }

    @Test
    public void loggedInWithoutUserRowGoesBackToLogin() {
        SPManager.setLoginStatus(true);
        SPManager.setCurrentLoginUserId("u-gone");
        // Without a user row the token reads as empty and the user has no organizations.
        assertEquals("", UserManager.getInstance().getCurrentUserToken());
        assertEquals(0, UserManager.getInstance().getCurrentUserOrganizations().size());
        Intent started = null;
        // Time is advanced before each read, since nothing has been started yet when the loop
        // begins.
        for (long end = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < end; ) {
            host.passTime(50);
            started = shadowOf(host.app()).getNextStartedActivity();
        }
        assertNotNull("login screen not started", started);
        assertEquals(LoginActivity2.class.getName(), started.getComponent().getClassName());
    }
}
