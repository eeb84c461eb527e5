package com.taltalio.module_px.event;

/**
 * @desc :开始做作业,刷新数据
 */
public class RefreshDoHomeWorkEv {
}
