package com.taltalio.module_quanzi.event;

/**
 * Description : 统一刷新加关注，点赞等
 */
public class RefreshCommonEv {

    /**
     * 类型
     */
    public enum Type{
        /**
         * The outer class holds nothing but this enum. Each constant names one kind of change.
         */
        COMMENTADD,             //发表话题成功
        COMMENTDEL,                 //删除话题成功
        COMMENTDETAILSADD,         //新增评论或者评论回复成功
        COMMENTDETAILSDEL,            //删除评论或者评论回复成功
        COMMENTLIKEADD,             //点赞
        COMMENTLIKECANCLE,            //取消点赞

        COMMENTATTENTION,             //关注
        COMMENTATTENTIONCANCLE,        //取消关注

    }
}
