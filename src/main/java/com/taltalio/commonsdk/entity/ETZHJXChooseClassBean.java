/*
 * Pairs a class count with a list of chosen classes; nothing keeps classnum equal to the list
 * size.
 */
package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;

import java.io.Serializable;
import java.util.List;

public class ETZHJXChooseClassBean implements Serializable {
    public int classnum;
    public List<EtScoreWeightBaseList.ScoreWeightClassVosBean> chooseClass;
}
