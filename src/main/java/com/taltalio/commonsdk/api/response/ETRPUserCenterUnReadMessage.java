package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPUserCenterUnReadMessage implements Serializable {
}
