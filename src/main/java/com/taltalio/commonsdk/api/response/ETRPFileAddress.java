package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPFileAddress implements Serializable {
}
