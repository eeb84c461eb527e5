/*
 * Holds one exam question, both as loaded and as tracked locally while it is answered: options,
 * answers, scores and review state. A composite question also carries nested sub-questions of the
 * same type. The TYPE_ constants are text labels for question kinds. STATUS_ values fill
 * reviewStatus and OPTION_STATUS_ values fill Option.status. A constructor flag marks an instance
 * as a section header, and the overridden isHeader reports that flag.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETQuestion extends DGJSectionEntity implements Serializable
{
    /*单选题*/
    public final static String TYPE_DX = "单选题";
    /*多选题*/
    public final static String TYPE_DXS = "多选题";
    /*判断题*/
    public final static String TYPE_PD = "判断题";
    /*填空题*/
    public final static String TYPE_TK = "填空题";
    /*简答题*/
    public final static String TYPE_JD = "简答题";
    /*综合题*/
    public final static String TYPE_ZH = "综合题";

    /*题目状态 0未批阅 1正确 2错误 3已选择*/
    public static final int STATUS_UNREVIEWED = 0;
    public static final int STATUS_CORRECT = 1;
    public static final int STATUS_WRONG = 2;
    public static final int STATUS_SELECT= 3;

    /*选项状态 0默认 1正确选项 2自己选择的错误选项*/
    public static final int OPTION_STATUS_WRONG= 0;
    public static final int OPTION_STATUS_CORRECT= 1;
    public static final int OPTION_STATUS_SELECT_WRONG= 2;

    public String questionType;
    public String paperId;
    public String paperSectionId;
    public String questionStem;
    public String answer;
    public String answerAnalysis;
    public String options;
    public String questionId;
    public String standardAnswer;
    public int isCorrect;
    public double type;
    /**
     * A new question starts unreviewed (0) and stays so until a review result of 1, 2 or 3 is
     * assigned.
     */
    public int reviewStatus = STATUS_UNREVIEWED;
    public String id;
    public Float score;
    public Float localScore;
    public int blanksCount;
    public Float totalScore;
    public int ignoreOrder;//判断是否有序排列  0-有序,1-无序
    public int ignoreCase;//判断是否可以忽略大小写 0-不,1-可忽略
    public int difficultyLevel;//难度等级
    public String localAnswer; //答案本地记录
    public boolean localIsWrong; //答案对错本地记录
    public double subquestionCount;//综合题下的小题个数
    /**
     * Sub-questions are full ETQuestion objects, so a composite question can nest further levels
     * through the same field.
     */
    public List<ETQuestion> examAnswerSubquestionVOS;//综合题下的小题
    public String subquestionType;
    public String subquestionStem;//小题题干
    public double questionCount;
    public int differenceNum;//填空题的空数
    public List<Option> localOptions;//本地算的选项选对选错时使用
    public int optionsCount;
    public List<String> localFillBlankAnswers;//本地算的填空题，显示时使用
    public List<List<String>> localFillBlankCorrectAnswers;//本地算的填空题，计算对错时使用
    public String localStandardAnswer; //本地记录的标准答案
    public ETQuestion answerQuestionVO;
    public List<ETQuestion> examAnswerQuestionVOS;


    public boolean isHeader;

    /**
     * Only the header flag is set here, so a header row carries no question data unless other
     * fields are filled separately.
     */
    public ETQuestion(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public ETQuestion() {
        // Delegates with false, so an instance built without arguments is never a header.
        this(false);
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }



    /**
     * One answer choice. Its status starts at OPTION_STATUS_WRONG (0), which the constants'
     * comment treats as the untouched default rather than a marked wrong pick.
     */
    public static class Option implements Serializable {
        /*选项索引*/
        public int tag;
        public String tagLetter;
        /*选项状态*/
        public int status = OPTION_STATUS_WRONG;
        public String subtitle;
        public String content;
        public String questionType;

    }
}
