/*
 * Names the response for a student's answer paper but declares no fields or methods, so an
 * instance carries no data of its own; the payload it names is described only by the sample in its
 * comment.
 */
package com.taltalio.commonsdk.api.response;

/**
 * In that sample, paper nests answerCards whose answerAccuracyRate is a fraction string such as
 * 6/6, while score and passingScore arrive quoted and totalScore and realAnswerScore unquoted, so
 * reading them needs type handling per key.
 */
public class ETWtKsAnswerPaperOfStudent {

    /**
     * acceptViewPaper : false
     * acceptViewScore : false
     * paper : {"isRejected":1,"answerCards":[{"answerAccuracyRate":"0/0","answerId":"1301925876919713792","isAnswer":true,"isMarked":false,"isCorrect":false,"ifChoice":"0","subPayperId":"1295461436787277825","subjectId":"1287651346303602688","realAnswerScore":0},{"answerAccuracyRate":"1/1","answerId":"1301925276174368769","isAnswer":true,"isMarked":true,"isCorrect":true,"ifChoice":"0","subPayperId":"1295461449635442688","subjectId":"1287651360057896960","realAnswerScore":2},{"answerAccuracyRate":"10/10","answerId":"1301925561352208384","isAnswer":true,"isMarked":true,"isCorrect":true,"ifChoice":"1","subPayperId":"1295461421566656512","subjectId":"1287651329830195200","realAnswerScore":3},{"answerAccuracyRate":"6/6","answerId":"1301925855885680641","isAnswer":true,"isMarked":true,"isCorrect":true,"ifChoice":"1","subPayperId":"1295461473000071168","subjectId":"1287651382459703296","realAnswerScore":3},{"answerAccuracyRate":"10/10","answerId":"1301925545358266370","isAnswer":true,"isMarked":true,"isCorrect":true,"ifChoice":"1","subPayperId":"1295461502981730304","subjectId":"1287651414114709504","realAnswerScore":3}],"createTime":"2020-09-09 11:17:40.0","examPaperId":"1317983388788178944","usedTime":"00:00:00","submitType":"1","examName":"测试20200909","isDeleted":"2","uuid":"52fb86b31a1f4307b1feeed623f68c60","submitTime":"2020-09-09 11:17:40.0","isPassed":2,"endTime":"2020-09-09 12:00:00.0","passingScore":"0","examId":"1317983388300103680","startTime":"2020-09-09 00:00:00.0","isMarked":2,"id":"1317983545656979456","score":"5","totalScore":11},"isAllowEmpty":true}
     * msg : 操作成功
     * success : 0
     */

}
