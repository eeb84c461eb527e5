package com.taltalio.module_px.event;

/**
 * 刷新列表oncreateViewHolder 的时候刷新一下,说明进入到下一个任务,刷新任务和考试详情页面
 */
public class RefreshListOnCreateEv {
}
