package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETResources;

import java.io.Serializable;
import java.util.List;

public class ETNotice implements Serializable {

    public String notisStuId;//通知id
    public String telNum;//手机
    public String userName;
    public String portraitId;//头像
    /**
     * Starts at 1, so a notice whose read state is never set counts as read.
     */
    public int isRead = 1;//是否已读   1是已读  0未读
    public String noticeId;//	通知id
    public String noticeName;//	通知名称
    public String noticeContent;//	通知内容
    public String createUserName;//	发起人
    /**
     * An unset int reads 0, which here means 管理员.
     */
    public int createUserRole;//	角色 1学生  2管理    0管理员    3老师
    public int noticeEnclosureNum;//	附件数
    public String createTime;//	发布时间
    public List<ETResources> attachmentList;
}
