/*
 * Serializable course catalog entry that adds nothing to its base catalog type.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseWtCatalog extends ETBaseCourseCatalog implements Serializable {
}
