/*
 * Looks up the logged-in user and their organizations in the local database, using the user id
 * stored in preferences as the key. The database session is fetched from DaoManager on first use
 * and reused after that. Most getters load the current user first. When none is found, they start
 * the login screen and return an empty string, an empty list or a default role. Each lookup loads
 * every stored user and compares ids, so each getter call repeats a full table read.
 */
package com.taltalio.commonsdk.manager;

import com.taltalio.commonsdk.dao.DaoSession;
import com.taltalio.commonsdk.dao.OrganizationDao;
import com.taltalio.commonsdk.dao.UserDao;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    private DaoSession daoSession;

    private static UserManager instance;

    private void UserManager() {
    }

    /**
     * 用户数据单例对象
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * The session is cached after the first call, and later calls reuse it.
     */
    private DaoSession getDaoSession() {
        if (null == daoSession) {
            daoSession = DaoManager.getInstance().getDaoSession();
        }
        return daoSession;
    }

    private OrganizationDao getOrganizationDao() {
        return getDaoSession().getOrganizationDao();
    }

    private UserDao getUserDao() {
        return getDaoSession().getUserDao();
    }

    /**
     * 插入一条用户信息数据。
     *
     * @param user  用户信息数据实体
     */
    public long insertUser(User user) {
        return getUserDao().insert(user);
    }

    /**
     * 更新一条用户信息数据。
     * @param user  用户信息数据实体
     */
    public void updateUser(User user) {
        getUserDao().update(user);
    }

    /**
     * 通过id查询一个用户。
     */
    public User queryUser(String userId) {
        // Scans every stored user and returns the first whose id equals userId. Returns null when
        // none match.
        List<User> items = getUserDao().loadAll();
        for (User item : items) {
            if (EmptyUtils.ifNullOrEmpty(item.getUserId()).equals(userId)) {
                return item;
            }
        }
        return null;
    }

    public void deleteAllUser() {
        getUserDao().deleteAll();
    }

    public void clearOrganization() {
        getOrganizationDao().deleteAll();
    }

    public void insertOrganization(Organization organization) {
        getOrganizationDao().insert(organization);
    }

    public String getCurrentUserId() {
        return SPManager.getCurrentLoginUserId();
    }

    /**
     * The id comes from preferences, not from the user record. The user record only decides
     * whether login must start first.
     */
    public String getCurrentOrganizationId() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        } else {
            return SPManager.getCurrentOrganizationId();
        }
    }

    /**
     * Returns the id of the first organization whose isMainOrg is 1. Returns an empty string when
     * none is flagged, or when the list is empty, which also happens when no user exists.
     */
    public String getMainOrganizationId() {
        List<Organization> organizationList = getCurrentUserOrganizations();
        if (organizationList.size() > 0) {
            for (Organization organization : organizationList) {
                if (organization.getIsMainOrg() == 1) {
                    return organization.getOrganizationId();
                }
            }
            return "";
        } else {
            return "";
        }
    }

    public User getCurrentUser() {
        // When the stored id fails the isNullOrEmpty check, this returns null without reading the
        // database.
        if (EmptyUtils.isNullOrEmpty(getCurrentUserId())) {
            return null;
        } else {
            List<User> items = getUserDao().loadAll();
            for (User item : items) {
                // The stored id is re-read from preferences on each loop pass. Matching is by
                // exact string equality.
                if (EmptyUtils.ifNullOrEmpty(item.getUserId()).equals(SPManager.getCurrentLoginUserId())) {
                    return item;
                }
            }
            return null;
        }
    }

    public List<Organization> getOrganizations() {
        return getOrganizationDao().loadAll();
    }

    /**
     * With no user, login is started and an empty list is returned, so loops over the result
     * simply do nothing.
     */
    public List<Organization> getCurrentUserOrganizations() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return new ArrayList<>();
        } else {
            return getCurrentUser().getOrganizationList();
        }
    }

    /**
     * Compares each organization's id with getCurrentOrganizationId, which is computed again for
     * each item. Returns null when none match, including when no user exists.
     */
    public Organization getCurrentUserOrganization() {
        Organization organization = null;
        for (Organization item : UserManager.getInstance().getCurrentUserOrganizations()) {
            if (item.getOrganizationId().equals(getCurrentOrganizationId())) {
                organization = item;
                break;
            }
        }
        return organization;
    }

    public String getCurrentUserAvatar() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        } else {
            return getCurrentUser().getPortraitId();
        }
    }

    public String getCurrentUserName() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        } else {
            return getCurrentUser().getUserName();
        }
    }

    public String getCurrentTelNum() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        } else {
            return getCurrentUser().getTelNum();
        }
    }

    public String getCurrentTelNumWithAccountNumber() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        } else {
            // When the stored telephone number contains "*", the account number saved in
            // preferences is returned instead. For example, "12**34" gives back the saved account
            // number, while "1234" is returned as is.
            if (getCurrentUser().getTelNum().contains("*")) {
                return SPManager.getCurrentLoginAccountNumber();
            } else {
                return getCurrentUser().getTelNum();
            }
        }
    }

    public String getCurrentUserToken() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        } else {
            return getCurrentUser().getUserToken();
        }
    }

    /**
     * 设置用户权限信息。
     * @param authorityString   权限字段信息
     */
    public void setAuthority(String authorityString) {
        // Writes the permission string onto the user record and saves it. With no current user,
        // nothing is stored and login is started.
        User user = getCurrentUser();
        if (user != null) {
            user.setAuthority(authorityString);
            UserManager.getInstance().updateUser(user);
        } else {
            StartManager.actionStartLogin();
        }
    }

    /**
     * 获取用户权限信息。
     */
    public String getAuthority() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        } else {
            return getCurrentUser().getAuthority();
        }
    }

    /**
     * Maps the identity id: "0" gives STUDENT, and "1" or "3" gives TEACHER. "2", null, any other
     * value, or no logged-in user gives PLATFORM_USER.
     */
    public ROLE getUserIdentity() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return ROLE.PLATFORM_USER;
        }
        if (getCurrentUser().getIdentityId() == null) {
            return ROLE.PLATFORM_USER;
        }

        switch (getCurrentUser().getIdentityId()) {
            case "0":
                return ROLE.STUDENT;
            case "1":
                return ROLE.TEACHER;
            case "2":
                return ROLE.PLATFORM_USER;
            case "3":
                return ROLE.TEACHER;
            default:
                return ROLE.PLATFORM_USER;
        }
    }

    /**
     * getUserIdentity returns only STUDENT, TEACHER and PLATFORM_USER. It never returns the other
     * constants.
     */
    public enum ROLE {
        STUDENT,
        TEACHER,
        MANAGE_ORI_MEMBER,
        MANAGER,
        PLATFORM_OPERATOR,
        GENERAL_USER,
        NORMAL,
        PLATFORM_USER
    }
}
