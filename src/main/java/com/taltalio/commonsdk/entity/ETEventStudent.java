package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps a selected position beside an ETWtStudent list; nothing checks that the position lies
 * within the list's bounds.
 */
public class ETEventStudent implements Serializable {
    public int currentSelectPosition;
    public List<ETWtStudent> studentList;
}
