/*
 * Keeps a selected position and an ETWtHomeworkLibrary list in public fields, with no bounds check
 * linking the two.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETHomeworkLibraryContainer implements Serializable {
    public int currentSelectPosition;
    public List<ETWtHomeworkLibrary> homeworkLibraryList;
}
