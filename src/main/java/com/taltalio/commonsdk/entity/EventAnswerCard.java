/*
 * Bundles current ids, an answer card, an int flag and a review switch into one object.
 */
package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.api.response.ETRPAnswerCard;

public class EventAnswerCard {
    public ETCurrentIdInfo currentIdInfo;
    public ETRPAnswerCard answerCard;
    public int flag;
    public boolean isReview;
}
