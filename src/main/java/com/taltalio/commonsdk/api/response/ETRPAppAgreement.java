package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPAppAgreement implements Serializable {
}
