/*
 * Entity for a logged-in user with scalar profile fields and a lazily loaded list of Organization
 * rows linked by this row's id. getOrganizationList needs a DaoSession attached through
 * __setDaoSession, queries OrganizationDao on the first call, and caches the result until
 * resetOrganizationList clears it.
 */
package com.taltalio.commonsdk.dao.et;

import com.taltalio.commonsdk.dao.DaoSession;
import com.taltalio.commonsdk.dao.OrganizationDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * 登录用户；organizationList 为 Organization.uid 指向本行 id 的组织
 */
public class User {
    private Long id;
    private String userId;
    private String userName;
    private String userToken;
    private String portraitId;
    private String identityId;
    private String telNum;
    private String authority;
    /**
     * null means not loaded yet; getOrganizationList fills it from the database.
     */
    private List<Organization> organizationList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves organizationList and daoSession null, so the relation needs a session attached before
     * use.
     */
    public User(Long id, String userId, String userName, String userToken, String portraitId, String identityId,
                String telNum, String authority) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userToken = userToken;
        this.portraitId = portraitId;
        this.identityId = identityId;
        this.telNum = telNum;
        this.authority = authority;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getPortraitId() {
        return this.portraitId;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }

    public String getIdentityId() {
        return this.identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getTelNum() {
        return this.telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getAuthority() {
        return this.authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Organization> getOrganizationList() {
        if (organizationList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown when no session was ever attached, for example for an entity built with
                // new.
                throw new DaoException("Entity is detached from DAO context");
            }
            OrganizationDao targetDao = daoSession.getOrganizationDao();
            // The query runs outside the lock; if two threads race, the first to enter the
            // synchronized block wins, the other result is dropped, and both return the same list.
            List<Organization> organizationListNew = targetDao._queryUser_OrganizationList(id);
            synchronized (this) {
                if (organizationList == null) {
                    organizationList = organizationListNew;
                }
            }
        }
        return organizationList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOrganizationList() {
        organizationList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
