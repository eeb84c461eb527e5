/*
 * Audio player page that adds nothing to BasePlayerAudioActivityHttps.
 */
package com.taltalio.module_player.page;

import com.taltalio.module_player.base.BasePlayerAudioActivityHttps;

public class PlayerAudioActivity extends BasePlayerAudioActivityHttps {

}
