/*
 * Pairs a second-level label with a Fragment instance; neither is set here.
 */
package com.taltalio.commonsdk.entity;

import androidx.fragment.app.Fragment;

public class ETZxTable {
    public ETZxLabelSecond labelInfo;
    public Fragment fragment;
}
