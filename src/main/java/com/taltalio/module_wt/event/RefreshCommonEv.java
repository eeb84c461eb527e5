package com.taltalio.module_wt.event;

public class RefreshCommonEv {

    /**
     * Kinds of comment change, each add paired with its undo.
     */
    public enum Type {
        COMMENTADD, //新增评论
        COMMENTDEL, //删除评论
        COMMENTDETAILSADD, //评论详情新增一条评论
        COMMENTDETAILSDEL, //评论详情删除一条评论
        COMMENTLIKEADD, //评论新增点赞
        COMMENTLIKECANCLE, //评论取消点赞
        COMMENTATTENTION, //关注
        COMMENTATTENTIONCANCLE, //取关
    }

}
