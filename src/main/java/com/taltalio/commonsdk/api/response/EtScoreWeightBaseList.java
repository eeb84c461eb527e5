/*
 * Score weighting setup: base indicators with their weight and full marks, the classes the weights
 * are distributed to with a check flag and sync status, and the overall sync state and full marks.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class EtScoreWeightBaseList implements Serializable {

    public static class ScoreWeightBaseVosBean implements Serializable {
        /**
         * id : 1256912737371374855
         * title : 参与指标
         * content : 话题和回复的总数 / 所有班级话题和回复的总和
         * publishTopicScore : 100
         * replyTopicScore : 100
         * assignButton : 0
         * scorePercentage : 100
         * isSync : null
         */

        public int scorePercentage;//权重值
        public int assignButton;//分发按钮：3选择班级分发（不可修改），2已分发，1立即分发（不可修改），0隐藏按钮
        public String content;//内容（提示文字）
        public String id;//主键id
        public String title;//标题，参与指标、发布话题质量指标、回复话题质量指标
        public int publishTopicScore;//发布话题满分
        public int replyTopicScore;//回复话题满分
        /**
         * isSync is an int on the outer object but Object here, where the sample shows it as null.
         */
        public Object isSync;
    }

    public List<ScoreWeightClassVosBean> scoreWeightClassVos;//分发的班级
    public List<ScoreWeightBaseVosBean> scoreWeightBaseVos;
    public int isSync;
    public int publishTopicScore;
    public int replyTopicScore;

    public static class ScoreWeightClassVosBean implements Serializable {
        public String id;//: "主键id"
        public String className;
        public boolean isCheck;
        /**
         * isCheck is public and also exposed through isCheck() and setCheck(), giving the bean
         * property name check for accessor-based binding while field-based binding sees isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int statsu;//1：未同步，2：未同步，3：已同步，4：同步失败
    }
}
