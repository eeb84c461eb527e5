package com.taltalio.module_px.event;

public class RefreshCommonEv {
    /**
     * Only the enum is declared; the event class itself carries no fields.
     */
    public enum Type{
        COMMENTADD,//添加了评论
        COMMENTDEL,//删除了评论
        COMMENTDETAILSADD, //添加了评论回复
        COMMENTDETAILSDEL, //删除了评论回复
        COMMENTLIKEADD,//评论点赞增加
        COMMENTLIKECANCLE,//评论点赞取消
        COMMENTATTENTION,//关注
        COMMENTATTENTIONCANCLE,//取消关注
    }
}
