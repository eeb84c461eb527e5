/*
 * Holds one organization record as seven plain fields, filled either all at once through the full
 * constructor or one by one through the setters, with no checks and no derived values.
 */
package com.taltalio.commonsdk.dao.et;

public class Organization {
    private Long id;
    private String enterpriseName;
    private String OrganizationId;
    private int isMainOrg;
    private Long uid;
    private int enterpriseType;
    private String majorName;

    /**
     * Stores each argument exactly as passed, so null strings or ids stay null.
     */
    public Organization(Long id, String enterpriseName, String OrganizationId, int isMainOrg, Long uid, int enterpriseType, String majorName) {
        this.id = id;
        this.enterpriseName = enterpriseName;
        this.OrganizationId = OrganizationId;
        this.isMainOrg = isMainOrg;
        this.uid = uid;
        this.enterpriseType = enterpriseType;
        this.majorName = majorName;
    }

    /**
     * Leaves the Long and String fields null and both int fields at zero until setters run, so
     * readers of getId or getUid must allow for null.
     */
    public Organization() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEnterpriseName() {
        return this.enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getOrganizationId() {
        return this.OrganizationId;
    }

    public void setOrganizationId(String OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    /**
     * Returns the raw int; this class gives no meaning to any particular value.
     */
    public int getIsMainOrg() {
        return this.isMainOrg;
    }

    public void setIsMainOrg(int isMainOrg) {
        this.isMainOrg = isMainOrg;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getEnterpriseType() {
        return this.enterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getMajorName() {
        return this.majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
