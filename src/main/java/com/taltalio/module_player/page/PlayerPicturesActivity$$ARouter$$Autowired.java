/*
 * Copies the launch extras from the target activity's intent into its fields: the picture URL
 * list, the start index and the max index. The two ints use the field's current value as the
 * default, so an absent extra leaves that field unchanged.
 */
package com.taltalio.module_player.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PlayerPicturesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayerPicturesActivity substitute = (PlayerPicturesActivity)target;
    // getSerializableExtra returns null when this key is absent, so pictures becomes null.
    substitute.pictures = (ArrayList<String>)substitute.getIntent().getSerializableExtra("course_resources_player_pictures_url_list");
    substitute.startPosition = substitute.getIntent().getIntExtra("course_resources_player_pictures_start_position", substitute.startPosition);
    substitute.maxPosition = substitute.getIntent().getIntExtra("course_resources_player_pictures_max_position", substitute.maxPosition);
  }
}
