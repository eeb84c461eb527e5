/*
 * Home screen reply holding banner and shortcut lists, plus titled modules for courses, news,
 * training systems, materials and school style. Each module is a HomeModule whose element type is
 * set by its field.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.entity.ETTrainingSystem;
import com.taltalio.commonsdk.entity.ETWtCourse;

import java.util.List;

public class ETRPCvecHome {
    public List<ETBanner> banners; //  轮播图列表
    public HomeModule<ETWtCourse> boutiqueContent; //  课程详情

    public List<ETFunction> sectionList; // 快捷入口
    public HomeModule<ETTraining.News> newsVo; //  大国工匠宣传片标题
    public HomeModule<ETTrainingSystem> noticeVo; //  推荐体系标题
    public HomeModule<ETTraining.Material> materialHomeVo; //   学习资料标题
    public HomeModule<ETSchool.Style> schoolIndexMienVo;// 学校风采标题

    /**
     * T is fixed per field, so boutiqueContent.list holds ETWtCourse items and newsVo.list holds
     * ETTraining.News items.
     */
    public static class HomeModule<T>{
        public String title;
        public List<T> list;//  课程列表
    }

}
