/*
 * Search result holding matching news items and specials as lists of ETZx and ETZt.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.entity.ETZx;

import java.util.List;

public class ETRPZxSearch {
    public List<ETZx> news;
    public List<ETZt> specials;

    public static class SpecialsBean {
        /**
         * id : 1064
         * specialName : 特别关注
         * specialDesc : 正文
         * platform : ["1"]
         * createTime : 2020-11-11 19:07:18
         */

        public String id;
        public String specialName;
        public String specialImg;
        public String specialDesc;
        public String createTime;
        /**
         * Declared as Object, so whatever the parser produces here, such as a list for the JSON
         * array in the sample, must be checked and cast by the reader.
         */
        public Object platform;
    }

    public static class NewsBean {
        /**
         * id : 1104
         * newsTitle : 11事件
         * releaseTime : 2020-11-15 01:21:20
         */

        public String id;
        public String newsTitle;
        public String authorName;
        public String newsContentFont;
        public String newsContentImg;
        /**
         * releaseTime, like createTime in the specials, is kept as text in the sample's date-time
         * form and is not parsed here.
         */
        public String releaseTime;
    }

}
