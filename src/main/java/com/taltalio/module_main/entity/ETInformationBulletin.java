/*
 * Holds a notice title; toString returns it, so the marquee shows the title.
 */
package com.taltalio.module_main.entity;

/**
 * 首页资讯公告条目，跑马灯显示其标题
 */
public class ETInformationBulletin {
    public String title;

    @Override
    public String toString() {
        return title;
    }
}
