package com.taltalio.commonsdk.entity;

import android.view.View;
import java.io.Serializable;

/**
 * Pairs a layout type with an Android View through public fields that the sole constructor sets.
 */
public class ETErrorHandlingView implements Serializable {
    public int layoutType;
    public View errorView;

    public ETErrorHandlingView(int layoutType, View errorView) {
        this.layoutType = layoutType;
        this.errorView = errorView;
    }
}
