package com.taltalio.commonsdk.entity;

/**
 * 考核
 */
public class ETAssessment {
}
