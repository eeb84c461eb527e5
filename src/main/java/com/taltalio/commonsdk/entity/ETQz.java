/*
 * Serializable data holder for a circle's profile: name, description, owner, cover, labels, counts
 * and the current user's follow, join and identity state. Most counts are Strings, while
 * discussNum and userIdentity are ints, so numeric use of the others needs parsing.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETQz implements Serializable
{
    public String circleName;
    public String circleRemark;
    public String browseNum;
    public String viceLimitNum;
    public String circleDesc;
    public String circleId;
    public String ifFocus;
    public String identity;
    public String ifJoin;
    public String coverUrl;
    public List<String> labels;
    public List<String> labelNameList;
    public String circleOwner;
    public String allNum;
    public String topicNum;
    public int discussNum;
    public String viceNum;
    public String memberNum;
    public String commentNum;
    public String publishTime;
    public int userIdentity;//=0 系统管理员  =1 管理员   =2成员
}
