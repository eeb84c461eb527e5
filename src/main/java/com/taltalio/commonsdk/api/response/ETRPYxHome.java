/*
 * Home page payload holding a list of section modules and a list of banners.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETYxModule;

import java.util.List;

public class ETRPYxHome {
    public List<ETYxModule> sections;
    public List<ETBanner> banners;
}
