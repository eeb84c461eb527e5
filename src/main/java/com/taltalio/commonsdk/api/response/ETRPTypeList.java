/*
 * A type option built from id and name; isCheck starts false because the constructor leaves it
 * unset.
 */
package com.taltalio.commonsdk.api.response;

public class ETRPTypeList {
    public String typeName;
    public String typeId;
    public boolean isCheck;
    public ETRPTypeList(String typeId,String typeName){
        this.typeId=typeId;
        this.typeName=typeName;
    }
}
